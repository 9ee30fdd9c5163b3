package app.offline4;

import androidx.annotation.NonNull;

import app.res.AlertDialogFactory;

import dagger.MembersInjector;

/**
 * Assigns detailScreen directly on the ColorOption instance, overwriting any earlier value.
 */
public final class TabSettingsInjector implements MembersInjector<ColorOption> {
  public static void injectSettings(@NonNull ColorOption instance, AlertDialogFactory detailScreen) {
    instance.detailScreen = detailScreen;
  }
}
