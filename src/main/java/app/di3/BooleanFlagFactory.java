/*
 * Exposes AppModule.isFeatureDisabled() as a boxed Boolean binding through one shared factory
 * instance.
 */
package app.di3;

import dagger.internal.Factory;

public final class BooleanFlagFactory implements Factory<Boolean> {
  public static BooleanFlagFactory create() {
    return Holder.INSTANCE;
  }

  /**
   * Re-reads AppModule.isFeatureDisabled() on every call; nothing is cached.
   */
  public static boolean provideFlag() {
    return AppModule.isFeatureDisabled();
  }

  @Override
  public Boolean get() {
    // Autoboxing turns the primitive into Boolean.TRUE or Boolean.FALSE, so the result is never
    // null.
    return provideFlag();
  }

  private static final class Holder {
    static final BooleanFlagFactory INSTANCE = new BooleanFlagFactory();
  }
}
