/*
 * Static setters that each write one dependency into one field of ListTemplateFragment2 during
 * member injection. Each method assigns exactly one field and does nothing else, so the calls can
 * run in any order. Calling one again simply overwrites its field. Several fields carry names
 * unlike their parameters, so the target field should be checked when changing a method.
 */
package app.di4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.search.GlobalSearchViewModel;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppScopeResolver;

import dagger.MembersInjector;
import app.res.OfflineModeManager;
import app.debugdrawer.PerformanceTraceReporter;
import obrelia.NotificationSettings;

/**
 * A convenience class to help inject members.
 */
public final class MenuFragmentMembersInjector implements MembersInjector<ListTemplateFragment2> {
    /**
     * The ApiVersion value is stored in the sdkClient field.
     */
    public static void injectSdkSession(ListTemplateFragment2 instance, ApiVersion sdkSession) {
        instance.sdkClient = sdkSession;
    }

    /**
     * The provider itself is stored in analyticsProvider2, so the fragment obtains an
     * AppScopeResolver only when it calls get() on it.
     */
    public static void injectAnalyticsTracker(ListTemplateFragment2 instance,
            javax.inject.Provider<AppScopeResolver> analyticsTracker) {
        instance.analyticsProvider2 = analyticsTracker;
    }

    public static void injectDynamicMenuPresenter(ListTemplateFragment2 instance,
            TabBarViewModel dynamicMenuPresenter) {
        // The TabBarViewModel is stored in the destinationNavigator field.
        instance.destinationNavigator = dynamicMenuPresenter;
    }

    public static void injectDocumentRepository(ListTemplateFragment2 instance,
            DocumentRepository documentRepository) {
        instance.documentRepository3 = documentRepository;
    }

    public static void injectNavigator(ListTemplateFragment2 instance,
            GlobalSearchViewModel navigator) {
        // The GlobalSearchViewModel passed as navigator lands in footerLoader.
        instance.footerLoader = navigator;
    }

    public static void injectIntentFactory(ListTemplateFragment2 instance,
            IntentFactory intentFactory) {
        instance.intentFactory3 = intentFactory;
    }

    /**
     * The LiveData object is stored rather than its current value, so the fragment sees later
     * loading-state changes through it.
     */
    public static void injectLoadingState(ListTemplateFragment2 instance,
            LiveData<Boolean> isLoading) {
        instance.isLoading = isLoading;
    }

    public static void injectErrorHandler(ListTemplateFragment2 instance,
            NotificationSettings errorHandler) {
        // The NotificationSettings value is written to the imageLoader field.
        instance.imageLoader = errorHandler;
    }

    public static void injectPreferences(ListTemplateFragment2 instance,
            OfflineModeManager preferences) {
        instance.offlineMode = preferences;
    }

    public static void injectCallbacks(ListTemplateFragment2 instance,
            PerformanceTraceReporter callbacks) {
        // The PerformanceTraceReporter is written to the dataSource field.
        instance.dataSource = callbacks;
    }

    public static void injectSdk(ListTemplateFragment2 instance, EnvironmentManager sdk) {
        // The EnvironmentManager is stored in the session field.
        instance.session = sdk;
    }

    public static void injectViewModelFactory(ListTemplateFragment2 instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory4 = viewModelFactory;
    }
}
