/*
 * Static setters, one per dependency, each write a single object into a field of a given
 * LaunchActivity, so the activity can be filled field by field from outside. The writes come from
 * package app.res into a class in another package, so every target field in LaunchActivity has to
 * be public. The methods share no state of their own, check nothing and need no fixed order among
 * themselves; the activity sees a value only once its setter has run.
 */
package app.res;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.LaunchActivity;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.deeplink.InstallReferrerChecker;
import app.debugdrawer.PerformanceTraceReporter;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import support.SupportHelper;
import bridge.AppBridge;
import javax.inject.Provider;

/**
 * Each call overwrites the field it sets, so calling a setter twice keeps the last value, and
 * passing null stores null with no error until the activity uses that field.
 */
public final class LaunchActivityMembersInjector {
	public static void injectAppBridge(LaunchActivity instance, AppBridge appBridge) {
		instance.appBridge = appBridge;
	}

	public static void injectUtilsDependency(LaunchActivity instance, AppPreferenceManager utils) {
		instance.appUtils = utils;
	}

	/**
	 * Stores the Provider itself rather than a tracker, so the activity obtains an
	 * AppseeAnalyticsTracker only when it calls get, which can happen well after injection.
	 */
	public static void injectAnalyticsProvider(LaunchActivity instance, Provider<AppseeAnalyticsTracker> analyticsProvider) {
		instance.appseeAnalyticsTracker = analyticsProvider;
	}

	public static void injectSupportHelper(LaunchActivity instance, SupportHelper supportHelper) {
		instance.supportHelper = supportHelper;
	}

	public static void injectSdkUtils(LaunchActivity instance, NetworkMonitor sdkUtils) {
		instance.sdkUtils = sdkUtils;
	}

	public static void injectInstallReferrerChecker(LaunchActivity instance, InstallReferrerChecker installReferrerChecker) {
		instance.installReferrerChecker = installReferrerChecker;
	}

	public static void injectDeepLinkHandler(LaunchActivity instance, DeepLinkNavigator deepLinkHandler) {
		instance.deepLinkHandler = deepLinkHandler;
	}

	public static void injectUtilsHelper(LaunchActivity instance, UrlLinkHandler utilsHelper) {
		instance.urlLinkHandler = utilsHelper;
	}

	public static void injectOfflineModeTracker(LaunchActivity instance, OfflineModeManager offlineModeTracker) {
		instance.offlineModeTracker = offlineModeTracker;
	}

	public static void injectPerformanceTraceReporter(LaunchActivity instance, PerformanceTraceReporter performanceTraceReporter) {
		instance.performanceTraceRepository = performanceTraceReporter;
	}

	public static void injectPinLockManager(LaunchActivity instance, PinLockManager pinLockManager) {
		instance.pinManager = pinLockManager;
	}

	/**
	 * The EnvironmentManager goes into the field named serviceNow, not into a field matching the
	 * method or parameter name.
	 */
	public static void injectSdkHelper(LaunchActivity instance, EnvironmentManager sdkHelper) {
		instance.serviceNow = sdkHelper;
	}

	/**
	 * Only the reference is stored, so the activity observes the very same LiveData object as
	 * every other holder of it.
	 */
	public static void injectLiveData(LaunchActivity instance, LiveData<ThemeColors> themeColorsLiveData) {
		instance.instanceLiveData = themeColorsLiveData;
	}

	public static void injectThemedActivityHelper(LaunchActivity instance, ThemedActivityHelper themedActivityHelper) {
		instance.themedActivityHelper = themedActivityHelper;
	}

	public static void injectViewModelFactory(LaunchActivity instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
