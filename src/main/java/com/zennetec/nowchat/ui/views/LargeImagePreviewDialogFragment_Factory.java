/*
 * Constructs LargeImagePreviewDialogFragment objects and injects them in place: the no-argument
 * constructor runs first, then the Android injector is set through
 * DaggerDialogFragment_MembersInjector, then the image loader and theming manager through this
 * fragment's MembersInjector helpers. This matches the sequence of injectMembers in
 * LargeImagePreviewDialogFragment_MembersInjector, so fragments built here and fragments injected
 * there end up with the same fields set. Injected fields are still null while the fragment's
 * constructor runs.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LargeImagePreviewDialogFragment_Factory implements Factory<LargeImagePreviewDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public LargeImagePreviewDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public LargeImagePreviewDialogFragment get() {
    // A new fragment on every get call; this factory caches nothing.
    LargeImagePreviewDialogFragment instance = newInstance();
    // Each dependency comes from a fresh provider lookup; sharing between fragments depends on
    // each provider's scope.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    return instance;
  }

  /**
   * Wraps javax.inject providers so they fit the Dagger-provider constructor.
   */
  public static LargeImagePreviewDialogFragment_Factory create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new LargeImagePreviewDialogFragment_Factory(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(themingManagerProvider));
  }

  public static LargeImagePreviewDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider) {
    return new LargeImagePreviewDialogFragment_Factory(androidInjectorProvider, imageLoaderProvider, themingManagerProvider);
  }

  /**
   * Does no injection, so fields stay unset until a MembersInjector or get fills them.
   */
  public static LargeImagePreviewDialogFragment newInstance() {
    return new LargeImagePreviewDialogFragment();
  }
}
