/*
 * Fills the injectable fields of a StandardSearchResultsFragment after the fragment already
 * exists, since a fragment object is not built through a Dagger factory. The constructor only
 * stores twelve providers. injectMembers then resolves them in a fixed order and hands each result
 * to a static inject method that writes one field. The first step goes through the DaggerFragment
 * base injector and sets the Android injector; the other steps set fields declared on the fragment
 * itself. Session context is handled differently from the rest: the fragment receives the provider
 * itself, not a resolved value.
 */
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
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StandardSearchResultsFragment_MembersInjector implements MembersInjector<StandardSearchResultsFragment> {
  /**
   * Its value goes into the field that DaggerFragment owns, so it is written through
   * DaggerFragment_MembersInjector and not through a method of this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

  /**
   * Held as a provider and passed on unresolved by injectMembers, so this class never calls get()
   * on it.
   */
  private final Provider<SessionContext> sessionContextProvider;

  private final Provider<MenuHider> menuHiderProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<SearchUrlResolver> searchUrlResolverProvider;

  private final Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Nothing is resolved here, so a provider that fails to produce its value shows up only when
   * injectMembers runs.
   */
  public StandardSearchResultsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      Provider<SessionContext> sessionContextProvider,
      Provider<MenuHider> menuHiderProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<SearchUrlResolver> searchUrlResolverProvider,
      Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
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

  /**
   * Each provider except the session one is called once per injection. If the same fragment is
   * injected twice, every field is overwritten with whatever the providers return the second time.
   * If any get() throws, the fields later in this sequence stay unset.
   */
  @Override
  public void injectMembers(StandardSearchResultsFragment instance) {
    // The base-class field is set first, before any field declared on the fragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectStandardSearchResultRepo(instance, standardSearchResultRepoProvider.get());
    // Passes the provider itself and not a value, so the fragment can resolve SessionContext
    // later, on each of its own get() calls, and is not tied to one value fixed at injection. This
    // compiles only because dagger.internal.Provider is a subtype of the javax.inject.Provider
    // that the parameter asks for.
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

  /**
   * Stores the Dagger-typed providers as given, in constructor order.
   */
  public static MembersInjector<StandardSearchResultsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      Provider<SessionContext> sessionContextProvider,
      Provider<MenuHider> menuHiderProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<SearchUrlResolver> searchUrlResolverProvider,
      Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new StandardSearchResultsFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, standardSearchResultRepoProvider, sessionContextProvider, menuHiderProvider, linkLauncherProvider, longClickMenuManagerProvider, picassoProvider, urlUtilsProvider, searchUrlResolverProvider, auxiliaryMessageHandlerProvider, accessibilityStateMonitorProvider);
  }

  /**
   * Each javax.inject provider is wrapped by Providers.asDaggerProvider, so the fields keep one
   * provider type whichever overload is used.
   */
  public static MembersInjector<StandardSearchResultsFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      javax.inject.Provider<SessionContext> sessionContextProvider,
      javax.inject.Provider<MenuHider> menuHiderProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<SearchUrlResolver> searchUrlResolverProvider,
      javax.inject.Provider<AuxiliaryMessageHandler> auxiliaryMessageHandlerProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new StandardSearchResultsFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(standardSearchResultRepoProvider), Providers.asDaggerProvider(sessionContextProvider), Providers.asDaggerProvider(menuHiderProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(searchUrlResolverProvider), Providers.asDaggerProvider(auxiliaryMessageHandlerProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider));
  }

  /**
   * Because it is static, it can set the field without an injector object. It stores the argument
   * as given, with no null check. These direct writes need the fragment's fields to be reachable
   * from this class, so making any of them private would break compilation.
   */
  public static void injectThemingManager(StandardSearchResultsFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectStandardSearchResultRepo(StandardSearchResultsFragment instance,
      StandardSearchResultRepo standardSearchResultRepo) {
    instance.standardSearchResultRepo = standardSearchResultRepo;
  }

  /**
   * The fragment field is a javax.inject.Provider<SessionContext>, so code in the fragment must
   * call get() on it to obtain a session context, and each call goes to whatever binding backs
   * that provider.
   */
  public static void injectSessionContext(StandardSearchResultsFragment instance,
      javax.inject.Provider<SessionContext> sessionContext) {
    instance.sessionContext = sessionContext;
  }

  /**
   * A single field write, like its siblings; the order of calls in injectMembers decides which
   * fields are already set if an earlier provider fails.
   */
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
   * The field is typed Picasso; the parameter name is the only hint to what it holds.
   */
  public static void injectPicasso(StandardSearchResultsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUrlUtils(StandardSearchResultsFragment instance, UrlUtils urlUtils) {
    instance.urlUtils = urlUtils;
  }

  public static void injectSearchUrlResolver(StandardSearchResultsFragment instance,
      SearchUrlResolver searchUrlResolver) {
    // Only the resolver object is stored here; no URL work happens during injection.
    instance.searchUrlResolver = searchUrlResolver;
  }

  public static void injectAuxiliaryMessageHandler(StandardSearchResultsFragment instance,
      AuxiliaryMessageHandler auxiliaryMessageHandler) {
    instance.auxiliaryMessageHandler = auxiliaryMessageHandler;
  }

  public static void injectAccessibilityStateMonitor(StandardSearchResultsFragment instance,
      AccessibilityStateMonitor accessibilityStateMonitor) {
    // This is the last write in injectMembers, so once it is set, every earlier injection step has
    // completed.
    instance.accessibilityStateMonitor = accessibilityStateMonitor;
  }
}
