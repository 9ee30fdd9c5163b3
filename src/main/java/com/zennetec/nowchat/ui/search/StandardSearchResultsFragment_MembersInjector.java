package com.zennetec.nowchat.ui.search;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MenuHider;
import com.zennetec.nowchat.utilities.SearchUrlResolver;
import com.squareup.picasso.u;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.j;

import ew.k_2;
import ew.l;

/**
 * Sets the injected fields of a StandardSearchResultsFragment from twelve providers held since
 * construction.
 */
public final class StandardSearchResultsFragment_MembersInjector implements b<StandardSearchResultsFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<StandardSearchResultRepo> standardSearchResultRepoProvider;

  private final k_2<SessionContext> sessionContextProvider;

  private final k_2<MenuHider> menuHiderProvider;

  private final k_2<LinkLauncher> linkLauncherProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<u> picassoProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  private final k_2<SearchUrlResolver> searchUrlResolverProvider;

  private final k_2<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

  private final k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Argument order must match the create overloads and the field order used in injectMembers;
   * swapping two of the same type would compile silently.
   */
  public StandardSearchResultsFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<StandardSearchResultRepo> standardSearchResultRepoProvider,
      k_2<SessionContext> sessionContextProvider,
      k_2<MenuHider> menuHiderProvider,
      k_2<LinkLauncher> linkLauncherProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<u> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider,
      k_2<SearchUrlResolver> searchUrlResolverProvider,
      k_2<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.standardSearchResultRepoProvider = standardSearchResultRepoProvider;
    this.sessionContextProvider = sessionContextProvider;
    this.menuHiderProvider = menuHiderProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.searchUrlResolverProvider = searchUrlResolverProvider;
    this.auxiliaryMessageHandlerProvider = auxiliaryMessageHandlerProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
  }

  @Override
  public void injectMembers(StandardSearchResultsFragment instance) {
    // This runs before the fragment's own fields are assigned, keeping the android injector step
    // ahead of the rest.
    j.a(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectStandardSearchResultRepo(instance, standardSearchResultRepoProvider.get());
    // Unlike every other field, the provider itself is passed instead of calling get(), so no
    // SessionContext is obtained during injection and the fragment resolves it only when it asks.
    injectSessionContext(instance, sessionContextProvider);
    injectMenuHider(instance, menuHiderProvider.get());
    injectLinkLauncher(instance, linkLauncherProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUrlUtils(instance, urlUtilsProvider.get());
    injectSearchUrlResolver(instance, searchUrlResolverProvider.get());
    injectAuxiliaryMessageHandler(instance, auxiliaryMessageHandlerProvider.get());
    injectAccessibilityStateMonitor(instance, accessibilityStateMonitorProvider.get());
  }

  public static b<StandardSearchResultsFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ThemingManager> themingManagerProvider,
      k_2<StandardSearchResultRepo> standardSearchResultRepoProvider,
      k_2<SessionContext> sessionContextProvider,
      k_2<MenuHider> menuHiderProvider,
      k_2<LinkLauncher> linkLauncherProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<u> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider,
      k_2<SearchUrlResolver> searchUrlResolverProvider,
      k_2<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    // Builds a new injector on each call; nothing is cached here.
    return new StandardSearchResultsFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, standardSearchResultRepoProvider, sessionContextProvider, menuHiderProvider, linkLauncherProvider, longClickMenuManagerProvider, picassoProvider, urlUtilsProvider, searchUrlResolverProvider, auxiliaryMessageHandlerProvider, accessibilityStateMonitorProvider);
  }

  public static b<StandardSearchResultsFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<StandardSearchResultRepo> standardSearchResultRepoProvider,
      vx.b<SessionContext> sessionContextProvider,
      vx.b<MenuHider> menuHiderProvider,
      vx.b<LinkLauncher> linkLauncherProvider,
      vx.b<LongClickMenuManager> longClickMenuManagerProvider,
      vx.b<u> picassoProvider,
      vx.b<UrlUtils> urlUtilsProvider,
      vx.b<SearchUrlResolver> searchUrlResolverProvider,
      vx.b<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      vx.b<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    // Each argument is wrapped by l.a so this overload produces the same injector as the one
    // above.
    return new StandardSearchResultsFragment_MembersInjector(l.a(androidInjectorProvider), l.a(themingManagerProvider), l.a(standardSearchResultRepoProvider), l.a(sessionContextProvider), l.a(menuHiderProvider), l.a(linkLauncherProvider), l.a(longClickMenuManagerProvider), l.a(picassoProvider), l.a(urlUtilsProvider), l.a(searchUrlResolverProvider), l.a(auxiliaryMessageHandlerProvider), l.a(accessibilityStateMonitorProvider));
  }

  public static void injectThemingManager(StandardSearchResultsFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectStandardSearchResultRepo(StandardSearchResultsFragment instance,
      StandardSearchResultRepo standardSearchResultRepo) {
    instance.standardSearchResultRepo = standardSearchResultRepo;
  }

  /**
   * Takes the provider rather than a SessionContext, matching the call in injectMembers; changing
   * it to a plain value would resolve the session at injection time.
   */
  public static void injectSessionContext(StandardSearchResultsFragment instance,
      vx.b<SessionContext> sessionContext) {
    instance.sessionContext = sessionContext;
  }

  public static void injectMenuHider(StandardSearchResultsFragment instance, MenuHider menuHider) {
    instance.menuHider = menuHider;
  }

  public static void injectLinkLauncher(StandardSearchResultsFragment instance,
      LinkLauncher linkLauncher) {
    instance.linkLauncher = linkLauncher;
  }

  public static void injectLongClickMenuManager(StandardSearchResultsFragment instance,
      LongClickMenuManager longClickMenuManager) {
    instance.longClickMenuManager = longClickMenuManager;
  }

  /**
   * The field is typed u; the parameter name is the only hint to what it holds.
   */
  public static void injectPicasso(StandardSearchResultsFragment instance, u picasso) {
    instance.picasso = picasso;
  }

  public static void injectUrlUtils(StandardSearchResultsFragment instance, UrlUtils urlUtils) {
    instance.urlUtils = urlUtils;
  }

  public static void injectSearchUrlResolver(StandardSearchResultsFragment instance,
      SearchUrlResolver searchUrlResolver) {
    instance.searchUrlResolver = searchUrlResolver;
  }

  public static void injectAuxiliaryMessageHandler(StandardSearchResultsFragment instance,
      AuxiliaryMessageHandler auxiliaryMessageHandler) {
    instance.auxiliaryMessageHandler = auxiliaryMessageHandler;
  }

  public static void injectAccessibilityStateMonitor(StandardSearchResultsFragment instance,
      AccessibilityStateMonitor accessibilityStateMonitor) {
    instance.accessibilityStateMonitor = accessibilityStateMonitor;
  }
}
