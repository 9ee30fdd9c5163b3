/*
 * Shows a title, a description and an icon in a dialog fragment with a close button. newInstance
 * stores the three values in a safe-arguments bundle, with the icon wrapped by Parceler.
 * onCreateView inflates the data-bound layout, binds the injected theme colours and reads the
 * values back from that bundle. onResume widens the window to 90% of the screen width, and
 * onDismiss releases the binding.
 */
package app.alertdialog;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.zennetec.sdk.rest.models.general.IconModel;

import org.parceler.Parcels;

import app.databinding.IconDialogBinding;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import safeargs.SafeArgsDaggerFragment;

import javax.inject.Inject;

/**
 * A dialog that displays an icon with a title and description.
 */
public class IconDialogFragment extends SafeArgsDaggerFragment {
  /**
   * Keys shared by newInstance, which writes the values, and the getters, which read them back.
   */
  private static final String KEY_TITLE = "title";
  private static final String KEY_ICON = "icon";
  private static final String KEY_DESCRIPTION = "description";

  @Inject ThemeColors viewModel;

  private IconDialogBinding binding;

  public static void showDialog(FragmentManager fragmentManager, String title, IconModel icon, String description) {
    // The tag is the class's simple name, so the fragment manager can find this dialog by that
    // tag.
    IconDialogFragment dialog = newInstance(title, icon, description);
    dialog.show(fragmentManager, IconDialogFragment.class.getSimpleName());
  }

  private String getTitle() {
    return getSafeArguments().getString(KEY_TITLE);
  }

  private String getDescription() {
    return getSafeArguments().getString(KEY_DESCRIPTION);
  }

  private IconModel getIcon() {
    // Reverses the Parcels.wrap done in newInstance. bindViews handles a null result.
    return Parcels.unwrap(getSafeArguments().getParcelable(KEY_ICON));
  }

  private void bindViews() {
    binding.title.setText(getTitle());
    binding.description.setText(getDescription());

    IconModel icon = getIcon();
    // A null icon falls back to the legacy default. Otherwise the icon's colourful variant is
    // shown.
    binding.icon.setIcon(icon == null ? IconModel.legacyDefaultIcon() : icon.colorfulIcon());
    binding.closeButton.setOnClickListener(this::onCloseClicked);
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  /**
   * Instantiate a new dialog with title, icon and description
   *
   * @param title       Title text to be displayed in the dialog.
   * @param icon        Icon that is displayed in the dialog.
   * @param description Description to be displayed in the dialog.
   */
  public static IconDialogFragment newInstance(String title, IconModel icon, String description) {
    IconDialogFragment dialog = new IconDialogFragment();

    Bundle args = new Bundle();
    args.putString(KEY_TITLE, title);
    args.putParcelable(KEY_ICON, Parcels.wrap(icon));
    args.putString(KEY_DESCRIPTION, description);
    dialog.setSafeArguments(args);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, com.zennetec.mobilesky.R.layout.icon_dialog, container, false);
    // The theme colours are bound first. bindViews then fills in the text, the icon and the close
    // handler.
    binding.setThemeColors(viewModel);
    bindViews();

    return binding.getRoot();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The null check covers a dismiss that comes before the view was created, or a second dismiss.
    if (binding != null) {
      binding.unbind();
      binding = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // make the window 90% of the screen width
    Window window = getDialog().getWindow();
    if (window != null) {
      Display d = window.getWindowManager().getDefaultDisplay();
      Point displaySize = new Point();
      d.getSize(displaySize);
      // The width is truncated to an int: a display 1080 px wide gives (int) 972.0 = 972 px. The
      // height wraps the content.
      window.setLayout((int) (displaySize.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }
}
