package app.factory2;

import app.core.EventHandler;
import app.core.MultiLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class that provides instances of {@link EventHandler} built from a {@link MultiLogger}.
 */
public final class PreferencesFactory2 implements Factory<EventHandler> {

  /**
   * Supplies a MultiLogger despite the field name.
   */
  private final Provider<MultiLogger> retrofitProvider;

  public PreferencesFactory2(Provider<MultiLogger> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /** Creates an instance of {@link PreferencesFactory2}. */
  public static PreferencesFactory2 create(Provider<MultiLogger> retrofitProvider) {
    return new PreferencesFactory2(retrofitProvider);
  }

  /**
   * Provides an instance of {@link EventHandler}.
   *
   * @param retrofit The {@link MultiLogger} instance the handler is built from.
   * @return A new instance of {@link EventHandler}.
   */
  public static EventHandler provideNetwork(MultiLogger retrofit) {
    // Delegates to IndoorMapModule rather than the offline storage module; result passes through
    // j.f.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapLogger(retrofit));
  }

  @Override
  public EventHandler get() {
    // Resolves the logger afresh on each call.
    return provideNetwork(retrofitProvider.get());
  }
}
