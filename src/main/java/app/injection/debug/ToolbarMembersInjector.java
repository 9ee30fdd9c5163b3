package app.injection.debug;

import app.model.ThemeColors;

import dagger.MembersInjector;
/**
 * Members injector for the bottom sheet fragment; it only assigns the theme colors field.
 */
public final class ToolbarMembersInjector implements MembersInjector<MoreActionsBottomSheetFragment> {
  public static void injectState(MoreActionsBottomSheetFragment instance, ThemeColors state) {
    instance.themeColors = state;
  }
}
