package com.zennetec.nowchat.ui.controls.inline.outputCard;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.MenuHider;
import com.squareup.picasso.Picasso;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.j;

import ew.k_2;
import ew.l;

/**
 * Sets nine field dependencies on a FullScreenCarouselFragment; the fragment must already exist
 * before injectMembers is called.
 */
public final class FullScreenCarouselFragment_MembersInjector implements b<FullScreenCarouselFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<Picasso> picassoProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  private final k_2<LongClickMenuManager> longClickMenuManagerProvider;

  private final k_2<CardCarouselInlineControl> cardCarouselInlineControlProvider;

  private final k_2<MenuHider> menuHiderProvider;

  private final k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Only stores the providers; none is called here, so building this injector fetches nothing.
   */
  public FullScreenCarouselFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Picasso> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      k_2<MenuHider> menuHiderProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.cardCarouselInlineControlProvider = cardCarouselInlineControlProvider;
    this.menuHiderProvider = menuHiderProvider;
    this.accessibilityStateMonitorProvider = accessibilityStateMonitorProvider;
  }

  public static b<FullScreenCarouselFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Picasso> picassoProvider,
      k_2<UrlUtils> urlUtilsProvider,
      k_2<LongClickMenuManager> longClickMenuManagerProvider,
      k_2<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      k_2<MenuHider> menuHiderProvider,
      k_2<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new FullScreenCarouselFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, longClickMenuManagerProvider, cardCarouselInlineControlProvider, menuHiderProvider, accessibilityStateMonitorProvider);
  }

  /**
   * Same as the other create, but takes vx.b providers and passes each through l.a. The parameter
   * order must match the constructor exactly; swapping two providers of the same kind would still
   * compile and inject the wrong one.
   */
  public static b<FullScreenCarouselFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<ViewModelProvider.Factory> viewModelFactoryProvider,
      vx.b<ThemingManager> themingManagerProvider, vx.b<Picasso> picassoProvider,
      vx.b<UrlUtils> urlUtilsProvider,
      vx.b<LongClickMenuManager> longClickMenuManagerProvider,
      vx.b<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      vx.b<MenuHider> menuHiderProvider,
      vx.b<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new FullScreenCarouselFragment_MembersInjector(l.a(androidInjectorProvider), l.a(viewModelFactoryProvider), l.a(themingManagerProvider), l.a(picassoProvider), l.a(urlUtilsProvider), l.a(longClickMenuManagerProvider), l.a(cardCarouselInlineControlProvider), l.a(menuHiderProvider), l.a(accessibilityStateMonitorProvider));
  }

  /**
   * Each dependency is fetched with its own get during this call, in the order written. A fragment
   * injected twice gets whatever those providers return at that moment.
   */
  @Override
  public void injectMembers(FullScreenCarouselFragment instance) {
    // Runs before the local inject methods. It is a separate call rather than a field write made
    // here.
    j.a(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUrlUtils(instance, urlUtilsProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    // CardCarouselInlineControl comes from a provider like the other dependencies. Whether two
    // fragments share one control depends on that provider, not on this class.
    injectCardCarouselInlineControl(instance, cardCarouselInlineControlProvider.get());
    injectMenuHider(instance, menuHiderProvider.get());
    injectAccessibilityStateMonitor(instance, accessibilityStateMonitorProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory and the other injected fields must stay
   * reachable from this package.
   */
  public static void injectViewModelFactory(FullScreenCarouselFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemingManager(FullScreenCarouselFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectPicasso(FullScreenCarouselFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUrlUtils(FullScreenCarouselFragment instance, UrlUtils urlUtils) {
    instance.urlUtils = urlUtils;
  }

  public static void injectLongClickMenuManager(FullScreenCarouselFragment instance,
      LongClickMenuManager longClickMenuManager) {
    instance.longClickMenuManager = longClickMenuManager;
  }

  public static void injectCardCarouselInlineControl(FullScreenCarouselFragment instance,
      CardCarouselInlineControl cardCarouselInlineControl) {
    instance.cardCarouselInlineControl = cardCarouselInlineControl;
  }

  public static void injectMenuHider(FullScreenCarouselFragment instance, MenuHider menuHider) {
    instance.menuHider = menuHider;
  }

  /**
   * The static inject methods can be called on their own, for example to set a single field in a
   * test without running the other providers.
   */
  public static void injectAccessibilityStateMonitor(FullScreenCarouselFragment instance,
      AccessibilityStateMonitor accessibilityStateMonitor) {
    instance.accessibilityStateMonitor = accessibilityStateMonitor;
  }
}
