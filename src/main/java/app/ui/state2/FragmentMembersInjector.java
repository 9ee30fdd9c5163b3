/*
 * Field injector for NotificationPreferencesFragment that fills six members from Dagger providers.
 * injectMembers first sets the Android injector through the DaggerFragment helper. It then sets
 * the theme colors LiveData, the theme colors provider itself, the isDark LiveData, the ViewModel
 * factory and the notification tracker. Every provider except the theme colors one is resolved
 * once per injectMembers call. Each static inject method assigns one field and can be used on its
 * own.
 */
package app.ui.state2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import app.notifications2.NotificationAnalyticsTracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<NotificationPreferencesFragment> {
    /**
     * Supplies the DispatchingAndroidInjector, which is stored through the DaggerFragment helper
     * rather than a setter in this class.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider;

    /**
     * Kept as a provider and never resolved by this class.
     */
    private final Provider<ThemeColors> themeColorsProvider;

    /**
     * Resolved and stored into the fragment's isDark field by injectSession.
     */
    private final Provider<LiveData<Boolean>> isDarkProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Resolved in injectMembers and stored by injectRouter into notificationAppseeTracker.
     */
    private final Provider<NotificationAnalyticsTracker> notificationAppseeTrackerProvider;

    public FragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
            Provider<ThemeColors> themeColorsProvider,
            Provider<LiveData<Boolean>> isDarkProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<NotificationAnalyticsTracker> notificationAppseeTrackerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
        this.themeColorsProvider = themeColorsProvider;
        this.isDarkProvider = isDarkProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.notificationAppseeTrackerProvider = notificationAppseeTrackerProvider;
    }

    public static MembersInjector<NotificationPreferencesFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
            Provider<ThemeColors> themeColorsProvider,
            Provider<LiveData<Boolean>> isDarkProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<NotificationAnalyticsTracker> notificationAppseeTrackerProvider) {
        return new FragmentMembersInjector(androidInjectorProvider, themeColorsLiveDataProvider, themeColorsProvider, isDarkProvider, viewModelFactoryProvider, notificationAppseeTrackerProvider);
    }

    @Override
    public void injectMembers(NotificationPreferencesFragment instance) {
        // Sets the base class member first, before the fragment's own fields.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // Resolved LiveData of theme colors, stored as themeColorsLiveData by injectLoading.
        injectLoading(instance, themeColorsLiveDataProvider.get());
        // The fragment keeps the provider itself and reads the colors when it binds a row.
        injectSessionProvider(instance, themeColorsProvider);
        // injectSession stores the resolved isDark LiveData, not theme colors.
        injectSession(instance, isDarkProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectRouter(instance, notificationAppseeTrackerProvider.get());
    }

    /**
     * Assigns the Boolean LiveData to the fragment's isDark field, overwriting any earlier value.
     */
    public static void injectSession(NotificationPreferencesFragment instance, LiveData<Boolean> isDark) {
        instance.isDark = isDark;
    }

    /**
     * Stores the tracker into notificationAppseeTracker.
     */
    public static void injectRouter(NotificationPreferencesFragment instance, NotificationAnalyticsTracker notificationAppseeTracker) {
        instance.notificationAppseeTracker = notificationAppseeTracker;
    }
    /**
     * Stores the provider itself, so the fragment resolves the colors each time it calls get().
     */
    public static void injectSessionProvider(NotificationPreferencesFragment instance, Provider<ThemeColors> themeColors) {
        instance.themeColors = themeColors;
    }

    /**
     * Assigns the LiveData of theme colors to themeColorsLiveData.
     */
    public static void injectLoading(NotificationPreferencesFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
        instance.themeColorsLiveData = themeColorsLiveData;
    }

    /**
     * Assigns the ViewModelProvider.Factory to the fragment's viewModelFactory field.
     */
    public static void injectViewModelFactory(NotificationPreferencesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
