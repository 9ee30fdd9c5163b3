package app.offline4;

import androidx.annotation.NonNull;

import app.res.AlertDialogFactory;


/**
 * Assigns detailScreen directly on the ColorOption instance, overwriting any earlier value.
 */
public final class TabSettingsInjector {
  public static void injectSettings(@NonNull ColorOption instance, AlertDialogFactory detailScreen) {
    instance.detailScreen = detailScreen;
  }
}
