/*
 * Base class for alert dialogs built from a safe-arguments bundle. setDialogArguments stores the
 * title, message, button labels, theme id and optional custom theme properties under fixed keys.
 * onCreateDialog reads them back and builds an AlertDialog whose buttons call the overridable
 * click hooks. Night mode overrides any stored theme. When the dialog is shown, its buttons are
 * coloured from the custom properties or the injected theme colours and get ripple backgrounds.
 * Arguments must be set before the dialog is created.
 */
package app.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.dialogs.CustomThemeProperties;
import com.zennetec.mobilesky.utils.PickerThemer;

import app.model.AlertDialogThemes;
import app.model.ThemeColorsSupplier;
import app.res.ResourceIdsF;

import safeargs.SafeArgsDaggerFragment;

import javax.inject.Inject;

public abstract class ThemedDialogFragment extends SafeArgsDaggerFragment {
  @Inject ThemeColorsSupplier themeColors;
  @Inject LiveData<Boolean> nightMode;

  /**
   * The button keeps its default colour when no colour is given or the button is not found.
   */
  private void tintButton(AlertDialog dialog, int whichButton, Integer color) {
    TextView button = dialog.getButton(whichButton);
    if (color != null && button != null) {
      button.setTextColor(color);
    }
  }

  private void applyThemeOnShow(final Bundle args, final DialogInterface dialogInterface) {
    // This early return also skips the custom button colours and the ripples.
    if (themeColors.get() == null) {
      // nothing to apply without theme colors
      return;
    }
    // When custom properties are present they replace the full theme: only the two button text
    // colours come from them.
    final CustomThemeProperties properties = args.getParcelable("extra_dialog_custom_theme_properties");
    if (properties != null) {
      final AlertDialog dialog = (AlertDialog) dialogInterface;
      tintButton(dialog, DialogInterface.BUTTON_POSITIVE, properties.getPositiveButtonTextColour());
      tintButton(dialog, DialogInterface.BUTTON_NEGATIVE, properties.getNegativeButtonTextColour());
    } else {
      AlertDialogThemes.applyTheme((AlertDialog) dialogInterface, themeColors.get());
    }

    // The ripple backgrounds are applied in both branches above.
    final AlertDialog dialog = (AlertDialog) dialogInterface;
    PickerThemer.RippleHelper.applyBackgroundRipple(dialog.getButton(DialogInterface.BUTTON_POSITIVE), themeColors.get());
    PickerThemer.RippleHelper.applyBackgroundRipple(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), themeColors.get());
  }

  /**
   * Subclasses override these hooks. The defaults do nothing, so a click only gets AlertDialog's
   * own dismissal.
   */
  protected void onPositiveClick(DialogInterface dialog, int id) {
  }

  protected void onNeutralClick(DialogInterface dialog, int id) {
  }

  protected void onNegativeClick(DialogInterface dialog, int id) {
  }

  /**
   * Null strings and a theme of 0 are left out of the bundle, so onCreateDialog skips them. For
   * example, a message plus a positive label gives a two-entry bundle and a dialog with no title
   * and no negative button.
   */
  public void setDialogArguments(String title, String message, String positiveMessage, String negativeMessage, CustomThemeProperties properties, int theme) {
    Bundle bundle = new Bundle();
    if (title != null) {
      bundle.putString("TITLE", title);
    }
    if (message != null) {
      bundle.putString("MESSAGE", message);
    }
    if (positiveMessage != null) {
      bundle.putString("POSITIVE_MESSAGE", positiveMessage);
    }
    if (negativeMessage != null) {
      bundle.putString("NEGATIVE_MESSAGE", negativeMessage);
    }
    if (theme != 0) {
      bundle.putInt("THEME", theme);
    }
    if (properties != null) {
      bundle.putParcelable("extra_dialog_custom_theme_properties", properties);
    }
    // This replaces any earlier arguments, so every value must be passed in the one call.
    setSafeArguments(bundle);
  }

  public void setDialogArgumentsWithTheme(String title, String message, String positiveMessage, String negativeMessage, int theme) {
    setDialogArguments(title, message, positiveMessage, negativeMessage, null, theme);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    Bundle args = getSafeArguments();
    // A missing THEME reads as 0, which leads to the default-theme builder below.
    int theme = args.getInt("THEME");
    // Night mode beats the stored theme. The LiveData must hold a value, because unboxing a null
    // Boolean throws.
    if (nightMode.getValue()) {
      theme = ResourceIdsF.DialogThemeNight;
    }
    AlertDialog.Builder builder;
    Context requireContext = requireContext();
    if (theme != 0) {
      builder = new AlertDialog.Builder(requireContext, theme);
    } else {
      builder = new AlertDialog.Builder(requireContext);
    }

    // Only the keys that are present are applied, so a button appears only when its label was
    // stored. Each key sets a different part, so the order of iteration does not matter.
    for (String argumentKey : args.keySet()) {
      switch (argumentKey) {
        case "TITLE":
          builder.setTitle(args.getString("TITLE"));
          break;
        case "MESSAGE":
          builder.setMessage(args.getString("MESSAGE"));
          break;
        case "POSITIVE_MESSAGE":
          builder.setPositiveButton(args.getString("POSITIVE_MESSAGE"), this::onPositiveClick);
          break;
        case "NEGATIVE_MESSAGE":
          builder.setNegativeButton(args.getString("NEGATIVE_MESSAGE"), this::onNegativeClick);
          break;
        case "NEUTRAL_MESSAGE":
          builder.setNeutralButton(args.getString("NEUTRAL_MESSAGE"), this::onNeutralClick);
          break;
        default:
          break;
      }
    }

    final Dialog dialog = builder.create();
    if (dialog.getWindow() != null) {
      // Text direction follows the locale, so right-to-left languages lay out from the right.
      dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }
    // Theming waits until show, when the buttons exist. It uses the same args the dialog was built
    // from.
    dialog.setOnShowListener(dialogInterface -> this.applyThemeOnShow(args, dialogInterface));
    return dialog;
  }
}
