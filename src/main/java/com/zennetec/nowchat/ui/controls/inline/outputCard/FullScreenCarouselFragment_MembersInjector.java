/*
 * Fills nine dependency fields of a FullScreenCarouselFragment, among them a view-model factory,
 * image loading, menus, the carousel control and accessibility monitoring. The providers are
 * handed over once through a create overload and kept unread; injectMembers then resolves each
 * provider in a fixed order and writes the result into the fragment. The first value goes to the
 * DaggerFragment base class through its own injector, and the rest go through the static inject
 * methods of this class, which assign the fields directly. Each static setter can also be called
 * alone to replace one field.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor;
import com.zennetec.nowchat.utilities.MenuHider;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FullScreenCarouselFragment_MembersInjector implements MembersInjector<FullScreenCarouselFragment> {
  /**
   * Source of the dispatching injector held by the DaggerFragment base class, which the fragment
   * type must extend for the base-class setter call to compile.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the ViewModelProvider.Factory that the fragment stores; this class only injects it
   * and never creates view models itself.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  /**
   * The carousel control comes from a provider too, so each injection may get a new
   * CardCarouselInlineControl or a shared one, depending on how that type is bound.
   */
  private final Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider;

  private final Provider<MenuHider> menuHiderProvider;

  private final Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider;

  /**
   * Stores the nine providers without calling any of them; values are first fetched in
   * injectMembers, so a provider that fails surfaces there rather than here.
   */
  public FullScreenCarouselFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      Provider<MenuHider> menuHiderProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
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

  /**
   * Takes dagger.internal providers and passes them straight to the constructor in the same order.
   */
  public static MembersInjector<FullScreenCarouselFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      Provider<MenuHider> menuHiderProvider,
      Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new FullScreenCarouselFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, longClickMenuManagerProvider, cardCarouselInlineControlProvider, menuHiderProvider, accessibilityStateMonitorProvider);
  }

  /**
   * Overload for javax.inject providers: all nine are wrapped by Providers.asDaggerProvider, and
   * the positions must match the constructor's parameter list, because several share no type check
   * beyond their generic argument.
   */
  public static MembersInjector<FullScreenCarouselFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<CardCarouselInlineControl> cardCarouselInlineControlProvider,
      javax.inject.Provider<MenuHider> menuHiderProvider,
      javax.inject.Provider<AccessibilityStateMonitor> accessibilityStateMonitorProvider) {
    return new FullScreenCarouselFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(cardCarouselInlineControlProvider), Providers.asDaggerProvider(menuHiderProvider), Providers.asDaggerProvider(accessibilityStateMonitorProvider));
  }

  @Override
  public void injectMembers(FullScreenCarouselFragment instance) {
    // The base-class field is set before the fragment's own fields. Every get() runs again for
    // each fragment injected, so injecting the same fragment twice replaces every field with
    // whatever the providers return the second time.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUrlUtils(instance, urlUtilsProvider.get());
    injectLongClickMenuManager(instance, longClickMenuManagerProvider.get());
    // If resolving this control needs other bindings, they are resolved here, after the earlier
    // fields are already set; a failure leaves the fragment partly injected.
    injectCardCarouselInlineControl(instance, cardCarouselInlineControlProvider.get());
    injectMenuHider(instance, menuHiderProvider.get());
    injectAccessibilityStateMonitor(instance, accessibilityStateMonitorProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private; no null check is made here.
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
   * Last setter in the injection order; like the others, it only assigns the field and does no
   * other work.
   */
  public static void injectAccessibilityStateMonitor(FullScreenCarouselFragment instance,
      AccessibilityStateMonitor accessibilityStateMonitor) {
    instance.accessibilityStateMonitor = accessibilityStateMonitor;
  }
}
