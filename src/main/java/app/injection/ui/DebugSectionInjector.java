package app.injection.ui;

import amb.AmbServiceHolder;
import app.model.ThemeColors;

/**
 * Static setters for the debug section.
 */
public final class DebugSectionInjector implements dagger.MembersInjector<DebugSection> {
  /**
   * Goes through the setter rather than a field, so any logic in setAmbServiceHolder runs.
   */
  public static void injectDetails(DebugSection instance, AmbServiceHolder details) {
    instance.setAmbServiceHolder(details);
  }

  public static void injectState(DebugSection instance, ThemeColors state) {
    instance.themeColors = state;
  }
}
