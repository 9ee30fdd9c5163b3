/*
 * Supplies a dependency-free ResetStateUseCase through a lazily created shared factory; every
 * get() builds a fresh use case rather than reusing one.
 */
package app.analytics.providers;

import dagger.internal.Factory;

public final class ReporterFactory implements Factory<ResetStateUseCase> {
  public static ReporterFactory create() {
    return Holder.INSTANCE;
  }

  public static ResetStateUseCase provideReporter() {
    return new ResetStateUseCase();
  }

  @Override
  public ResetStateUseCase get() {
    return provideReporter();
  }

  private static final class Holder {
    static final ReporterFactory INSTANCE = new ReporterFactory();
  }
}
