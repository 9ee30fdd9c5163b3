package app.analytics.providers;

import app.core.MultiLogger;
import app.lanvito.actions.ParameterLanviToRepository;
import app.res.OfflineModeManager;
import ew.e_2;
import ew.k_2;

/**
 * Builds a StringInputEventUseCase from the offline manager, the repository and the MultiLogger.
 */
public final class UploaderFactory implements e_2<StringInputEventUseCase> {
  private final k_2<OfflineModeManager> offlineModeManagerProvider;

  private final k_2<ParameterLanviToRepository> loggerProvider;

  private final k_2<MultiLogger> multiLoggerProvider;

  public UploaderFactory(
      k_2<OfflineModeManager> offlineModeManagerProvider,
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<MultiLogger> multiLoggerProvider) {
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.multiLoggerProvider = multiLoggerProvider;
  }

  public static UploaderFactory create(
      k_2<OfflineModeManager> offlineModeManagerProvider,
      k_2<ParameterLanviToRepository> loggerProvider,
      k_2<MultiLogger> multiLoggerProvider) {
    return new UploaderFactory(offlineModeManagerProvider, loggerProvider, multiLoggerProvider);
  }

  /**
   * The argument order must match the StringInputEventUseCase constructor.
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
