/*
 * Supplies a boolean from ApplicationModule.provideIsDebugFlag, boxed to Boolean by get(), through
 * one shared factory instance.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideIsDebugFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsDebugFlag();
  }

  public static ApplicationModule_ProvideIsDebugFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsDebugFlag() {
    // The primitive return type means no null check is needed here.
    return ApplicationModule.INSTANCE.provideIsDebugFlag();
  }

  private static final class InstanceHolder {
    static final ApplicationModule_ProvideIsDebugFlagFactory INSTANCE = new ApplicationModule_ProvideIsDebugFlagFactory();
  }
}
