package app.errors3;

import app.res.AlertDialogFactory;

import cw.MembersInjector;

/**
 * Sets the dialog factory directly on the field, so that field cannot be private.
 */
public final class FolderReportViewHolder_MembersInjector implements MembersInjector<ErrorDetailDialog> {
  public static void injectThemedAlertDialog(ErrorDetailDialog instance,
      AlertDialogFactory themedAlertDialog) {
    instance.themedAlertDialog = themedAlertDialog;
  }
}
