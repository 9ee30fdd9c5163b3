/*
 * Creates a StringInputEventUseCase from an OfflineModeManager, a ParameterLanviToRepository and a
 * MultiLogger. The constructor or create() stores the three providers. get() resolves each in turn
 * and hands them to the static provideUploader, which builds a new use case per call.
 */
package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.res.OfflineModeManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploaderFactory implements Factory<StringInputEventUseCase> {
  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<ParameterLanviToRepository> loggerProvider;

  private final Provider<MultiLogger> multiLoggerProvider;

  public UploaderFactory(
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<MultiLogger> multiLoggerProvider) {
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static UploaderFactory create(
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ParameterLanviToRepository> loggerProvider,
      Provider<MultiLogger> multiLoggerProvider) {
    return new UploaderFactory(offlineModeManagerProvider, loggerProvider, multiLoggerProvider);
  }

  /**
   * The offline manager comes first here, while the other factories in this package that take the
   * repository lead with it. Keep this order in step with the use case constructor.
   */
  public static StringInputEventUseCase provideUploader(
      OfflineModeManager offlineModeManager,
      ParameterLanviToRepository logger,
      MultiLogger multiLogger) {
    return new StringInputEventUseCase(offlineModeManager, logger, multiLogger);
  }

  @Override
  public StringInputEventUseCase get() {
    return provideUploader(
        offlineModeManagerProvider.get(), loggerProvider.get(), multiLoggerProvider.get());
  }
}
