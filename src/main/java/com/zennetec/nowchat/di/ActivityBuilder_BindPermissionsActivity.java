/*
 * Wires PermissionsActivity into dagger.android injection: a subcomponent factory builds an
 * injector for each activity instance, and inject then fills that activity's injected members.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.PermissionsActivity;

public abstract class ActivityBuilder_BindPermissionsActivity {
  private ActivityBuilder_BindPermissionsActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PermissionsActivitySubcomponent.Factory builder);

  /**
   * ActivityScope bindings live as long as the subcomponent, one per injected PermissionsActivity.
   */
  @ActivityScope
  public interface PermissionsActivitySubcomponent extends AndroidInjector<PermissionsActivity> {
    @Override
    void inject(PermissionsActivity instance);

    interface Factory extends AndroidInjector.Factory<PermissionsActivity> {
      @Override
      AndroidInjector<PermissionsActivity> create(PermissionsActivity instance);
    }
  }
}
