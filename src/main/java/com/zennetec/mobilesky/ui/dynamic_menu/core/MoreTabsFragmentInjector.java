/*
 * Static setters that each assign one injected dependency straight to the matching package-private
 * field of a MoreTabsFragment. There is one setter for each injected field. They only work because
 * this class shares the fragment's package. Nothing here checks for null or enforces an order. The
 * fragment's onCreateView reads navigationState and menuRepository, so at least those must be set
 * before its view is created.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.MembersInjector;
import app.environment.EnvironmentLauncherHost;
import app.model.ThemeColors;
import app.mivara.OfflineTabDecorator;
import app.res.OfflineModeManager;

import javax.inject.Provider;
public final class MoreTabsFragmentInjector {
    public static void setAnalyticsTracker(MoreTabsFragment instance, AnalyticsManager analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * Stores the provider itself, not a tracker; the fragment calls get() on each use and skips
     * tracking when that returns null.
     */
    public static void setAnalyticsProvider(MoreTabsFragment instance, Provider<AppseeAnalyticsTracker> analyticsProvider) {
        instance.analyticsProvider = analyticsProvider;
    }

    public static void setTabListener(MoreTabsFragment instance, TabBarViewModel tabListener) {
        instance.tabListener = tabListener;
    }

    public static void setAccessibilityHelper(MoreTabsFragment instance,
        OfflineTabDecorator accessibilityHelper) {
        instance.accessibilityHelper = accessibilityHelper;
    }

    public static void setDocumentRepository(MoreTabsFragment instance,
        DocumentRepository documentRepository) {
        instance.documentRepository = documentRepository;
    }

    public static void setEnvironmentLauncher(MoreTabsFragment instance,
        EnvironmentLauncherHost environmentLauncher) {
        instance.environmentLauncher = environmentLauncher;
    }

    public static void setMenuRepository(MoreTabsFragment instance, SessionRepository menuRepository) {
        instance.menuRepository = menuRepository;
    }

    /**
     * If this stays null, bindTab skips the settings badge observer and falls back to the tab's
     * stored count.
     */
    public static void setSettingsBadgeSource(MoreTabsFragment instance,
        OutboxViewModel settingsBadgeSource) {
        instance.settingsBadgeSource = settingsBadgeSource;
    }

    public static void setNotificationRepository(MoreTabsFragment instance,
        PushNotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    /**
     * The same LiveData is bound to the fragment layout and to every row, and each change rebinds
     * all rows.
     */
    public static void setNavigationState(MoreTabsFragment instance,
        LiveData<ThemeColors> navigationState) {
        instance.navigationState = navigationState;
    }

    public static void setFeatureFlags(MoreTabsFragment instance,
        OfflineModeManager featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
