/*
 * Builds PickerAnchoredButtonsControl objects from stored providers of a ThemingManager and a
 * ListPickerRepo. Construction is split into two steps: create or the constructor keeps the
 * providers, and get() resolves them and passes both to newInstance, which invokes the control's
 * constructor.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ListPickerRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of PickerAnchoredButtonsControl.
 */
public final class PickerAnchoredButtonsControl_Factory implements Factory<PickerAnchoredButtonsControl> {
  private final Provider<ThemingManager> themingManagerProvider;
  private final Provider<ListPickerRepo> listPickerRepoProvider;

  @Override
  public PickerAnchoredButtonsControl get() {
    // Each call resolves both dependencies again, theming manager first, and returns a new
    // control. Whether controls share a manager or repo depends on what the providers return.
    return newInstance(themingManagerProvider.get(),
        listPickerRepoProvider.get());
  }

  public PickerAnchoredButtonsControl_Factory(Provider<ThemingManager> themingManagerProvider,
                                              Provider<ListPickerRepo> listPickerRepoProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.listPickerRepoProvider = listPickerRepoProvider;
  }

  public static PickerAnchoredButtonsControl_Factory create(
        javax.inject.Provider<ThemingManager> themingManagerProvider,
        javax.inject.Provider<ListPickerRepo> listPickerRepoProvider) {
    // Both javax.inject providers are converted, so the fields hold one provider type.
    return new PickerAnchoredButtonsControl_Factory(Providers.asDaggerProvider(themingManagerProvider),
        Providers.asDaggerProvider(listPickerRepoProvider));
  }

  public static PickerAnchoredButtonsControl_Factory create(
        Provider<ThemingManager> themingManagerProvider,
        Provider<ListPickerRepo> listPickerRepoProvider) {
    return new PickerAnchoredButtonsControl_Factory(themingManagerProvider, listPickerRepoProvider);
  }

  public static PickerAnchoredButtonsControl newInstance(
      ThemingManager themingManager, ListPickerRepo listPickerRepo) {
    return new PickerAnchoredButtonsControl(themingManager, listPickerRepo);
  }
}
