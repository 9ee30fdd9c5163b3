/*
 * Shows a themed confirm/cancel alert for a write-back action and reports a confirm to a Listener.
 * newInstance puts the action, any non-null title, message and button texts, and a non-zero theme
 * id into the arguments, then shows the fragment; onAttach finds the Listener on the parent
 * fragment or the host context. onCreateDialog requires the action to carry a Redirection, builds
 * the alert from the argument strings in a light or dark style, and when the alert is shown
 * applies ripples and button text colours from the injected theme supplier.
 */
package viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.alertdialog.ThemedDialogFragment;
import app.model.AlertDialogThemes;
import app.model.ThemeColorsSupplier;
import app.res.AlertDialogFactory;

import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.PickerThemer;
import com.zennetec.sdk.rest.models.general.Redirection;

import org.parceler.Parcels;

import javax.inject.Inject;

public class ConfirmDialogFragment extends ThemedDialogFragment {
  public static final String TAG = "c";

  @Inject AlertDialogFactory presenter;
  @Inject ThemeColorsSupplier themeProvider;
  /**
   * Only its current value is read, when the dialog is built; null counts as light mode.
   */
  @Inject LiveData<Boolean> darkModeEnabled;
  private Listener listener;

  public ConfirmDialogFragment() {
  }

  public interface Listener {
    void onWriteBack(ActionManager.WriteBackAction writeBackAction);
  }

  /**
   * A 20-character label becomes its first 12 characters plus an ellipsis. Null passes through, so
   * a missing button text stays null.
   */
  private String truncateLabel(String text) {
    if (text != null && text.length() > 12) {
      return text.substring(0, 12) + "\u2026";
    } else {
      return text;
    }
  }

  private ActionManager.WriteBackAction getWriteBackAction() {
    Bundle bundle = getSafeArguments();
    if (bundle == null) {
      return null;
    }
    return Parcels.unwrap(bundle.getParcelable("writeBackAction"));
  }

  /**
   * Dismisses whether or not a listener is set.
   */
  private void onPositiveClicked(final ActionManager.WriteBackAction writeBackAction, DialogInterface dialog,
                                 int which) {
    if (listener != null) {
      listener.onWriteBack(writeBackAction);
    }
    dialog.dismiss();
  }

  private static void onNegativeClicked(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Null texts and a theme id of 0 are left out of the bundle, so getString returns null for them
   * later. The fragment is shown before it is returned.
   */
  public static ConfirmDialogFragment newInstance(FragmentManager manager, ActionManager.WriteBackAction writeBackAction,
                                                  String title, String message, String positiveText, String negativeText,
                                                  @StyleRes int themeResId) {
    ConfirmDialogFragment fragment = new ConfirmDialogFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable("writeBackAction", Parcels.wrap(writeBackAction));
    if (title != null) {
      bundle.putString("TITLE", title);
    }
    if (message != null) {
      bundle.putString("MESSAGE", message);
    }
    if (positiveText != null) {
      bundle.putString("POSITIVE_MESSAGE", positiveText);
    }
    if (negativeText != null) {
      bundle.putString("NEGATIVE_MESSAGE", negativeText);
    }
    if (themeResId != 0) {
      bundle.putInt("THEME", themeResId);
    }
    fragment.setSafeArguments(bundle);
    fragment.show(manager, TAG);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    Fragment parent = getParentFragment();
    // The parent fragment is checked before the host context. If neither implements Listener,
    // attaching throws.
    if (parent instanceof Listener) {
      listener = (Listener) parent;
    } else if (context instanceof Listener) {
      listener = (Listener) context;
    } else {
      throw new RuntimeException("Listener not found!");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = requireContext();
    final ActionManager.WriteBackAction mWriteBackAction = getWriteBackAction();
    Redirection redirection = mWriteBackAction != null ? mWriteBackAction.getRedirection() : null;
    // Fails when the action or its redirection is missing, even though the alert's texts come from
    // the arguments.
    if (redirection == null) {
      throw new RuntimeException("Redirection not found");
    }


    Bundle args = getSafeArguments();
    // The dark style applies only when the LiveData value is true; null or false builds the light
    // variant.
    Dialog dialog = new AlertDialogFactory.ThemedAlertDialogBuilder(context, Boolean.TRUE.equals(darkModeEnabled.getValue()))
            .setTitle(args.getString("TITLE"))
            .setMessage(args.getString("MESSAGE"))
            .setPositiveButton(truncateLabel(args.getString("POSITIVE_MESSAGE")), (dialog1, which) -> onPositiveClicked(mWriteBackAction, dialog1, which))
            .setNegativeButton(truncateLabel(args.getString("NEGATIVE_MESSAGE")), (dialog12, which) -> onNegativeClicked(dialog12, which))
            .create();

    Window window = dialog.getWindow();
    if (window != null) {
      window.getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }

    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // Theming waits until the dialog is shown, because AlertDialog's buttons exist only then.
        // A null theme leaves the buttons with their default look.
        if (themeProvider.get() != null) {
          AlertDialog alertDialog = (AlertDialog) dialog;
          PickerThemer.RippleHelper.applyBackgroundRipple(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), themeProvider.get());
          PickerThemer.RippleHelper.applyBackgroundRipple(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), themeProvider.get());
          AlertDialogThemes.applyButtonTextColors(alertDialog, themeProvider.get());
        }
      }
    });

    return dialog;
  }
}
