/*
 * Fills the dependency fields of a CitationsBottomSheetFragment from six providers that are stored
 * at construction and not called until injection. A component gets this injector through one of
 * the two create overloads, then calls injectMembers on each fragment; that method pulls one value
 * from every provider and passes it either to the DaggerFragment base-class setter or to one of
 * the static inject methods here, which assign the matching field directly.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CitationsBottomSheetFragment_MembersInjector implements MembersInjector<CitationsBottomSheetFragment> {
  /**
   * Supplies the dispatching injector kept by the DaggerFragment base class; it is set through
   * DaggerFragment_MembersInjector, not through a setter in this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Only stores the providers; no value is resolved until injectMembers runs, so building the
   * injector has no side effects on the dependencies.
   */
  public CitationsBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LinkLauncher> linkLauncherProvider, Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<Moshi> moshiProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Takes providers that are already of the dagger.internal type and stores them as they are, with
   * no wrapping.
   */
  public static MembersInjector<CitationsBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LinkLauncher> linkLauncherProvider, Provider<ThemingManager> themingManagerProvider,
      Provider<Picasso> picassoProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<Moshi> moshiProvider) {
    return new CitationsBottomSheetFragment_MembersInjector(androidInjectorProvider, linkLauncherProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, moshiProvider);
  }

  /**
   * Overload for javax.inject providers: each one is wrapped by Providers.asDaggerProvider so that
   * every field keeps a single provider type, and the argument order must stay the same as the
   * constructor's.
   */
  public static MembersInjector<CitationsBottomSheetFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<LinkLauncher> linkLauncherProvider, javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new CitationsBottomSheetFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(linkLauncherProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(moshiProvider));
  }

  @Override
  public void injectMembers(CitationsBottomSheetFragment instance) {
    // The base-class injector field is set first, then the fragment's own fields. get() is called
    // on every injection, so whether two fragments share one instance depends on how each provider
    // was bound, not on this class.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLinkLauncher(instance, linkLauncherProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUrlUtils(instance, urlUtilsProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  /**
   * Assigns the field directly, which requires the field to be visible from this package; no null
   * check is made here.
   */
  public static void injectLinkLauncher(CitationsBottomSheetFragment instance,
      LinkLauncher linkLauncher) {
    instance.linkLauncher = linkLauncher;
  }

  public static void injectThemingManager(CitationsBottomSheetFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectPicasso(CitationsBottomSheetFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUrlUtils(CitationsBottomSheetFragment instance, UrlUtils urlUtils) {
    instance.urlUtils = urlUtils;
  }

  /**
   * Like the other setters, it can be called alone to replace a single field without running the
   * full injection.
   */
  public static void injectMoshi(CitationsBottomSheetFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
