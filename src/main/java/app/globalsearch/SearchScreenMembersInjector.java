/*
 * Sets three fields of a SourceButtonsSheet: a deep link navigator, a URL link handler and theme
 * colors, each by its own static assignment.
 */
package app.globalsearch;

import app.model.ThemeColors;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.ui.search.SourceButtonsSheet;
import com.zennetec.mobilesky.utils.UrlLinkHandler;


public final class SearchScreenMembersInjector {
  public static void injectLinks(SourceButtonsSheet instance,
      DeepLinkNavigator linkHandlingResultRouter) {
    instance.linkHandlingResultRouter = linkHandlingResultRouter;
  }

  public static void injectRouter(SourceButtonsSheet instance, UrlLinkHandler linkManager) {
    instance.linkManager = linkManager;
  }

  /**
   * Takes a ThemeColors value, not the LiveData that the fragment injectors in this package use.
   */
  public static void injectState(SourceButtonsSheet instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
