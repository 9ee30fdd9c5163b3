package com.zennetec.nowchat.ui.controls.inline.outputCard;

import androidx.fragment.app.Fragment;

import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds a BottomSheetLauncher from a Moshi provider and a Fragment provider. Each get() creates a
 * new launcher.
 */
public final class BottomSheetLauncher_Factory implements e_2<BottomSheetLauncher> {
  private final k_2<Moshi> moshiProvider;

  private final k_2<Fragment> fragmentProvider;

  public BottomSheetLauncher_Factory(k_2<Moshi> moshiProvider,
      k_2<Fragment> fragmentProvider) {
    this.moshiProvider = moshiProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BottomSheetLauncher get() {
    // Both providers are read once per launcher, Moshi first and then the Fragment.
    return newInstance(moshiProvider.get(), fragmentProvider.get());
  }

  public static BottomSheetLauncher_Factory create(vx.b<Moshi> moshiProvider,
      vx.b<Fragment> fragmentProvider) {
    // Each vx.b provider is passed through l.a to produce the k_2 the constructor expects.
    return new BottomSheetLauncher_Factory(l.a(moshiProvider), l.a(fragmentProvider));
  }

  public static BottomSheetLauncher_Factory create(k_2<Moshi> moshiProvider,
      k_2<Fragment> fragmentProvider) {
    return new BottomSheetLauncher_Factory(moshiProvider, fragmentProvider);
  }

  /**
   * Argument order matches the launcher's constructor: moshi, then fragment.
   */
  public static BottomSheetLauncher newInstance(Moshi moshi, Fragment fragment) {
    return new BottomSheetLauncher(moshi, fragment);
  }
}
