/*
 * Supplies a long from ApplicationModule.provideCurrentMilliseconds, boxed to Long by get();
 * nothing is stored, so each get() calls the module again and may return a different value.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCurrentMillisecondsFactory implements Factory<Long> {
  @Override
  public Long get() {
    return provideCurrentMilliseconds();
  }

  public static ApplicationModule_ProvideCurrentMillisecondsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static long provideCurrentMilliseconds() {
    return ApplicationModule.INSTANCE.provideCurrentMilliseconds();
  }

  private static final class InstanceHolder {
    static final ApplicationModule_ProvideCurrentMillisecondsFactory INSTANCE = new ApplicationModule_ProvideCurrentMillisecondsFactory();
  }
}
