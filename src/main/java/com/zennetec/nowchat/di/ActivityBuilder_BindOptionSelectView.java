/*
 * Wires OptionSelectView into dagger.android injection through a subcomponent whose factory makes
 * an injector for each view instance passed to create.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.views.OptionSelectView;

public abstract class ActivityBuilder_BindOptionSelectView {
  private ActivityBuilder_BindOptionSelectView() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionSelectViewSubcomponent.Factory builder);

  /**
   * This subcomponent carries no scope annotation, unlike the activity subcomponents beside it.
   */
  public interface OptionSelectViewSubcomponent extends AndroidInjector<OptionSelectView> {
    @Override
    void inject(OptionSelectView instance);

    interface Factory extends AndroidInjector.Factory<OptionSelectView> {
      @Override
      AndroidInjector<OptionSelectView> create(OptionSelectView instance);
    }
  }
}
