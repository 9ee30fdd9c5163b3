/*
 * Static helpers that each write one dependency straight into the matching package-visible field
 * of ActivityStreamFragment. The fragment reads these fields from onCreateView onward, so they
 * must be filled before the view is created.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.NetworkMonitor;

import activitystream.ActivityStreamAdapter;

import dagger.MembersInjector;
import app.res.OfflineModeManager;

import app.model.ThemeColors;

public final class ActivityStreamFragmentMembersInjector {

	/**
	 * Plain assignment with no checks, as in every helper here; a null argument leaves the field
	 * null.
	 */
	public static void injectAdapter(ActivityStreamFragment instance, ActivityStreamAdapter adapter) {
		instance.adapter = adapter;
	}

	public static void injectSdkConfig(ActivityStreamFragment instance, ApiVersion sdkConfig) {
		instance.sdkConfig = sdkConfig;
	}

	public static void injectAnalyticsProvider(ActivityStreamFragment instance, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider) {
		instance.analyticsProvider = analyticsProvider;
	}

	public static void injectConnectivity(ActivityStreamFragment instance, NetworkMonitor connectivity) {
		instance.connectivity = connectivity;
	}

	public static void injectGson(ActivityStreamFragment instance, Gson gson) {
		instance.gson = gson;
	}

	public static void injectFeatureChecker(ActivityStreamFragment instance, OfflineModeManager featureChecker) {
		instance.featureChecker = featureChecker;
	}

	public static void injectDocumentRepository(ActivityStreamFragment instance, EnvironmentManager documentRepository) {
		instance.documentRepository = documentRepository;
	}

	public static void injectThemeState(ActivityStreamFragment instance, LiveData<ThemeColors> themeState) {
		instance.themeState = themeState;
	}
}
