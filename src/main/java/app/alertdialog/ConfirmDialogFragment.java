/*
 * A confirm dialog that has only a message and a positive button, styled with the confirm theme.
 * Cancelling and tapping the button take the same path. With a listener set, only the listener
 * runs and the dialog is not dismissed here. Without one, the dialog dismisses itself and then
 * starts the optional TaskStackBuilder's activities.
 */
package app.alertdialog;

import android.content.DialogInterface;

import androidx.core.app.TaskStackBuilder;

import app.res.ResourceIdsF;

/**
 * A dialog for confirming an action via a positive button.
 */
public class ConfirmDialogFragment extends ThemedDialogFragment {
  private ConfirmListener listener;
  /**
   * Null unless the dialog was built with newInstanceWithBackStack. It is used only when no
   * listener is set.
   */
  TaskStackBuilder backStack;

  public static ConfirmDialogFragment newInstance(String message, String positiveMessage) {
    return ConfirmDialogFragment.newInstanceWithBackStack(message, positiveMessage, null);
  }

  public static ConfirmDialogFragment newInstanceWithBackStack(String message, String positiveMessage, TaskStackBuilder taskStackBuilder) {
    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
    dialog.backStack = taskStackBuilder;
    // No title and no negative button. Only the message, the positive label and the confirm theme
    // id go into the argument bundle.
    dialog.setDialogArgumentsWithTheme(null, message, positiveMessage, null, ResourceIdsF.DialogThemeConfirm);
    return dialog;
  }

  private void handleDismiss(DialogInterface dialog) {
    if (listener != null) {
      listener.onConfirm(dialog);
    } else {
      // Without a listener, the dialog closes before any back stack is started.
      dialog.dismiss();
      // launching backstack activities if required
      if (backStack != null) {
        backStack.startActivities();
      }
    }
  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    handleDismiss(dialog);
  }

  @Override
  protected void onPositiveClick(DialogInterface dialog, int id) {
    handleDismiss(dialog);
  }

  /**
   * Confirmation listener.
   */
  public interface ConfirmListener {
    /**
     * Notifies about the dialog being confirmed or cancelled.
     */
    void onConfirm(DialogInterface dialog);
  }
}
