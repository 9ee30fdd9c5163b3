/*
 * Assigns a ThemeColors value straight into a MoreActionsBottomSheetFragment's themeColors field,
 * with no checks.
 */
package app.injection.debug;

import app.model.ThemeColors;

public final class ToolbarMembersInjector {
  public static void injectState(MoreActionsBottomSheetFragment instance, ThemeColors state) {
    instance.themeColors = state;
  }
}
