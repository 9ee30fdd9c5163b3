package app.di5;

import config.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless; a single lazily created instance is shared through the holder class.
 */
public final class DefaultConfigFactory implements Factory<Config> {
  private static final class SingletonHolder {
    static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();
  }

  public static DefaultConfigFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Value comes from static AppModule.createDispatcher and goes through Preconditions.f.
   */
  public static Config provideDefaultConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.createDispatcher());
  }

  @Override
  public Config get() {
    return provideDefaultConfig();
  }
}
