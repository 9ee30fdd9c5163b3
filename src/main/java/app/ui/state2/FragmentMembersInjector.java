package app.ui.state2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import app.notifications2.NotificationAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field setters for NotificationPreferencesFragment; each one writes a single non-private field,
 * with no checks.
 */
public final class FragmentMembersInjector implements MembersInjector<NotificationPreferencesFragment> {
    public static void injectSession(NotificationPreferencesFragment instance, LiveData<Boolean> isDark) {
        // Stored under isDark even though the method name says session.
        instance.isDark = isDark;
    }

    /**
     * Stores the analytics tracker; the method name says router.
     */
    public static void injectRouter(NotificationPreferencesFragment instance, NotificationAnalyticsTracker notificationAppseeTracker) {
        instance.notificationAppseeTracker = notificationAppseeTracker;
    }
    public static void injectSessionProvider(NotificationPreferencesFragment instance, Provider<ThemeColors> themeColors) {
        // Keeps a provider rather than a value, so the fragment reads the theme colors when it
        // needs them.
        instance.themeColors = themeColors;
    }

    public static void injectLoading(NotificationPreferencesFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
        // Stores the theme colors as LiveData, next to the provider-based field set above.
        instance.themeColorsLiveData = themeColorsLiveData;
    }

    public static void injectViewModelFactory(NotificationPreferencesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
