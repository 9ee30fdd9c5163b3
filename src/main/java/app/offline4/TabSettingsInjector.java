package app.offline4;

import androidx.annotation.NonNull;

import app.res.AlertDialogFactory;


/**
 * Assigns detailScreen directly on the ThemedAlertDialogFragment instance, overwriting any earlier value.
 */
public final class TabSettingsInjector {
  public static void injectSettings(@NonNull ThemedAlertDialogFragment instance, AlertDialogFactory detailScreen) {
    instance.themedAlertDialog = detailScreen;
  }
}
