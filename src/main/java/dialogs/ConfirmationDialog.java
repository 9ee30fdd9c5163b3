package dialogs;

import android.content.DialogInterface;

import app.alertdialog.ThemedDialogFragment;
import app.res.ResourceIdsF;

import com.zennetec.sdk.EnvironmentManager;

import javax.inject.Inject;

/**
 * The settings screen's logout confirmation while offline: title, message and the two buttons
 * come from the caller; the positive button logs out of the active environment, the negative
 * one only closes the dialog.
 */
public class ConfirmationDialog extends ThemedDialogFragment {
  @Inject EnvironmentManager environmentManager;

  public static ConfirmationDialog newInstance(String title, String message, String positiveText, String negativeText) {
    ConfirmationDialog fragment = new ConfirmationDialog();
    fragment.setDialogArgumentsWithTheme(title, message, positiveText, negativeText, ResourceIdsF.A);
    return fragment;
  }

  @Override
  protected void onPositiveClick(DialogInterface dialog, int id) {
    environmentManager.logoutActive();
  }
}
