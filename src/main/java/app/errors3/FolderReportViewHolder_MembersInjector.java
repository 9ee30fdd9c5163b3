/*
 * Writes the given AlertDialogFactory into an ErrorDetailDialog's themedAlertDialog field.
 */
package app.errors3;

import app.res.AlertDialogFactory;


public final class FolderReportViewHolder_MembersInjector {
  public static void injectThemedAlertDialog(ErrorDetailDialog instance,
      AlertDialogFactory themedAlertDialog) {
    instance.themedAlertDialog = themedAlertDialog;
  }
}
