/*
 * Supplies CustomPropertiesRepo from RxHelpers.getProperties. It takes no dependencies, so one
 * shared factory instance serves every request.
 */
package app.di3;

import com.zennetec.sdk.properties.CustomPropertiesRepo;

import dagger.internal.Factory;

public final class AppPropertiesFactory  implements Factory<CustomPropertiesRepo>{
  @Override
  public CustomPropertiesRepo get() {
    return provideAppProperties( );
  }

  public static AppPropertiesFactory create() {
    return HOLDER.INSTANCE;
  }

  public static CustomPropertiesRepo provideAppProperties() {
    return RxHelpers.getProperties();
  }

  /**
   * The holder class delays building the shared instance until create first touches it, and class
   * initialization runs only once.
   */
  private static final class HOLDER {
    static final AppPropertiesFactory INSTANCE = new AppPropertiesFactory();
  }
}
