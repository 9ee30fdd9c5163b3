package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import cw.b;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.j;

import ew.k_2;
import ew.l;

/**
 * Sets the dependencies of a CitationsBottomSheetFragment after it exists, since the fragment
 * receives them through fields rather than through its constructor.
 */
public final class CitationsBottomSheetFragment_MembersInjector implements b<CitationsBottomSheetFragment> {
  private final k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final k_2<LinkLauncher> linkLauncherProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<Picasso> picassoProvider;

  private final k_2<UrlUtils> urlUtilsProvider;

  private final k_2<Moshi> moshiProvider;

  /**
   * Keeps the six providers and does not call them; no dependency is fetched until injectMembers
   * runs.
   */
  public CitationsBottomSheetFragment_MembersInjector(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<LinkLauncher> linkLauncherProvider, k_2<ThemingManager> themingManagerProvider,
      k_2<Picasso> picassoProvider, k_2<UrlUtils> urlUtilsProvider,
      k_2<Moshi> moshiProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.moshiProvider = moshiProvider;
  }

  public static b<CitationsBottomSheetFragment> create(
      k_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      k_2<LinkLauncher> linkLauncherProvider, k_2<ThemingManager> themingManagerProvider,
      k_2<Picasso> picassoProvider, k_2<UrlUtils> urlUtilsProvider,
      k_2<Moshi> moshiProvider) {
    return new CitationsBottomSheetFragment_MembersInjector(androidInjectorProvider, linkLauncherProvider, themingManagerProvider, picassoProvider, urlUtilsProvider, moshiProvider);
  }

  /**
   * Overload for callers that hold vx.b providers; each one is passed through l.a so the
   * constructor receives the same k_2 type as the other overload.
   */
  public static b<CitationsBottomSheetFragment> create(
      vx.b<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      vx.b<LinkLauncher> linkLauncherProvider, vx.b<ThemingManager> themingManagerProvider,
      vx.b<Picasso> picassoProvider, vx.b<UrlUtils> urlUtilsProvider,
      vx.b<Moshi> moshiProvider) {
    return new CitationsBottomSheetFragment_MembersInjector(l.a(androidInjectorProvider), l.a(linkLauncherProvider), l.a(themingManagerProvider), l.a(picassoProvider), l.a(urlUtilsProvider), l.a(moshiProvider));
  }

  /**
   * Calls each provider's get once per call, in the order written, so every injection asks the
   * providers again rather than reusing values from an earlier fragment.
   */
  @Override
  public void injectMembers(CitationsBottomSheetFragment instance) {
    // This first step goes through j.a instead of a local inject method, so the android injector
    // field is not set by this class directly.
    j.a(instance, androidInjectorProvider.get());
    injectLinkLauncher(instance, linkLauncherProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUrlUtils(instance, urlUtilsProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  /**
   * Writes the field straight from another class, so linkLauncher must stay visible within this
   * package; making it private breaks this line.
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

  public static void injectMoshi(CitationsBottomSheetFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
