/*
 * Dagger factory for NotificationPreferencesViewModel that resolves a
 * NotificationPreferenceManager and passes it to the constructor. Each get() call produces a new
 * view model, with no caching here.
 */
package app.ui.state2;

import app.favorites.NotificationPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateViewModelProvider implements Factory<NotificationPreferencesViewModel> {
    private final Provider<NotificationPreferenceManager> repositoryProvider;

    public StateViewModelProvider(Provider<NotificationPreferenceManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StateViewModelProvider createProvider(Provider<NotificationPreferenceManager> repositoryProvider) {
        return new StateViewModelProvider(repositoryProvider);
    }

    public static NotificationPreferencesViewModel provideViewModel(NotificationPreferenceManager repository) {
        return new NotificationPreferencesViewModel(repository);
    }

    @Override
    public NotificationPreferencesViewModel get() {
        // Resolves the manager on every call, so that provider's scope decides whether view models
        // share one manager instance.
        return provideViewModel(repositoryProvider.get());
    }
}
