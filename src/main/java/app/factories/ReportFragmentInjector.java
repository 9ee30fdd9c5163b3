/*
 * Static injection helpers that each assign one argument to one field of a
 * NotificationSettingsFragment: injectLoading stores its LiveData<Boolean> in darkMode,
 * injectItems sets themeColors and injectFactory sets viewModelFactory, with no checks.
 */
package app.factories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class ReportFragmentInjector {
    public static void injectLoading(NotificationSettingsFragment instance, LiveData<Boolean> loading) {
        instance.darkMode = loading;
    }

    public static void injectItems(NotificationSettingsFragment instance, LiveData<ThemeColors> items) {
        instance.themeColors = items;
    }

    public static void injectFactory(NotificationSettingsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
