/*
 * Builds NotificationPreferenceManager objects for Dagger from a NotificationSettingsRepository.
 * get() resolves the repository provider on each call and passes the result to newInstance, which
 * constructs a new manager, so nothing is cached here. create() and newInstance() give callers the
 * factory or a direct instance without a component.
 */
package app.favorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

import push.NotificationSettingsRepository;

public final class RepositoryFactory implements Factory<NotificationPreferenceManager> {
  private final Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  public RepositoryFactory(
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider) {
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public NotificationPreferenceManager get() {
    return newInstance(notificationSettingsRepositoryProvider.get());
  }

  public static RepositoryFactory create(
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider) {
    return new RepositoryFactory(notificationSettingsRepositoryProvider);
  }

  public static NotificationPreferenceManager newInstance(
      NotificationSettingsRepository notificationSettingsRepository) {
    return new NotificationPreferenceManager(notificationSettingsRepository);
  }
}
