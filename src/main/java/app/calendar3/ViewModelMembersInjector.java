/*
 * Static setters that write injected values straight into CalendarTemplateFragment fields, one
 * field per method. Several setters write a field with a different name: injectMenuPresenter sets
 * dynamicMenu, injectDataLiveData sets isDarkTheme and injectNotificationSettings sets itemSource.
 */
package app.calendar3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import javax.inject.Provider;

import obrelia.NotificationSettings;

public final class ViewModelMembersInjector {
    public static void injectAnalytics(CalendarTemplateFragment calendarTemplateFragment, Provider<AppseeAnalyticsTracker> analytics) {
        calendarTemplateFragment.analyticsProvider = analytics;
    }

    public static void injectMenuPresenter(CalendarTemplateFragment calendarTemplateFragment, TabBarViewModel dynamicMenu) {
        calendarTemplateFragment.dynamicMenu = dynamicMenu;
    }

    public static void injectDataLiveData(CalendarTemplateFragment calendarTemplateFragment, LiveData<Boolean> isDarkTheme) {
        calendarTemplateFragment.isDarkTheme = isDarkTheme;
    }

    public static void injectNotificationSettings(CalendarTemplateFragment calendarTemplateFragment, NotificationSettings notificationSettings) {
        calendarTemplateFragment.itemSource = notificationSettings;
    }

    /**
     * The fragment keeps this factory in viewModelFactory, its own field, set here with no check
     * on the value.
     */
    public static void injectViewModelFactory(CalendarTemplateFragment calendarTemplateFragment, ViewModelProvider.Factory viewModelFactory) {
        calendarTemplateFragment.viewModelFactory = viewModelFactory;
    }
}
