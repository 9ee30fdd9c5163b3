/*
 * Builds BottomSheetLauncher objects from a Moshi instance and a Fragment, each taken from a
 * provider on every get() call. newInstance does the construction, and the create overloads choose
 * between javax.inject and dagger.internal providers. CardCarouselInlineControl_Factory takes a
 * BottomSheetLauncher provider.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import androidx.fragment.app.Fragment;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BottomSheetLauncher_Factory implements Factory<BottomSheetLauncher> {
  private final Provider<Moshi> moshiProvider;

  /**
   * The Fragment comes from this provider on each get() call, so each launcher is tied to
   * whichever fragment the provider returns at that time.
   */
  private final Provider<Fragment> fragmentProvider;

  public BottomSheetLauncher_Factory(Provider<Moshi> moshiProvider,
      Provider<Fragment> fragmentProvider) {
    this.moshiProvider = moshiProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BottomSheetLauncher get() {
    // Moshi is resolved before the fragment, following Java's left-to-right argument evaluation.
    return newInstance(moshiProvider.get(), fragmentProvider.get());
  }

  public static BottomSheetLauncher_Factory create(javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<Fragment> fragmentProvider) {
    return new BottomSheetLauncher_Factory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(fragmentProvider));
  }

  public static BottomSheetLauncher_Factory create(Provider<Moshi> moshiProvider,
      Provider<Fragment> fragmentProvider) {
    return new BottomSheetLauncher_Factory(moshiProvider, fragmentProvider);
  }

  /**
   * Builds a launcher from values the caller already holds, without providers.
   */
  public static BottomSheetLauncher newInstance(Moshi moshi, Fragment fragment) {
    return new BottomSheetLauncher(moshi, fragment);
  }
}
