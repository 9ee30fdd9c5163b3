/*
 * Builds an IndoorMapUseCase from an IndoorMapRepository and NotificationSettings through
 * IndoorMapModule.INSTANCE.provideIndoorMapUseCase. get() resolves both providers on every call
 * and keeps nothing.
 */
package app.factory2;

import app.indoormap.usecase.IndoorMapUseCase;
import app.indoormap.repository.IndoorMapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import obrelia.NotificationSettings;

public final class ProvidedIndoorMapUseCaseFactory implements Factory<IndoorMapUseCase> {
  private final Provider<IndoorMapRepository> indoorMapRepositoryProvider;

  private final Provider<NotificationSettings> notificationSettingsProvider;

  /**
   * Providers are stored without being called, so the repository is not built until get() runs.
   */
  public ProvidedIndoorMapUseCaseFactory(Provider<IndoorMapRepository> indoorMapRepositoryProvider,
      Provider<NotificationSettings> notificationSettingsProvider) {
    this.indoorMapRepositoryProvider = indoorMapRepositoryProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
  }

  @Override
  public IndoorMapUseCase get() {
    // The repository is resolved first, then the notification settings.
    return proxyProvide(indoorMapRepositoryProvider.get(), notificationSettingsProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedIndoorMapUseCaseFactory create(Provider<IndoorMapRepository> indoorMapRepositoryProvider,
      Provider<NotificationSettings> notificationSettingsProvider) {
    return new ProvidedIndoorMapUseCaseFactory(indoorMapRepositoryProvider, notificationSettingsProvider);
  }

  public static IndoorMapUseCase proxyProvide(IndoorMapRepository indoorMapRepository,
      NotificationSettings notificationSettings) {
    // A null from the module raises NullPointerException rather than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapUseCase(indoorMapRepository, notificationSettings));
  }
}
