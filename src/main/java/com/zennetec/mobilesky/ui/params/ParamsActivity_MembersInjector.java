/*
 * Assigns ParamsActivity's injected dependencies, one static method per field. Each method stores
 * the given object in the package-private field of that name without any check, so a null argument
 * leaves the field null. The fields stay null until these methods run, so the activity can use
 * them only after injection. Two fields take a Provider rather than an instance, and the activity
 * gets the object from it on demand.
 */
package com.zennetec.mobilesky.ui.params;

import alerts.AlertTextFormatter;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.offline4.TabStateHolder;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import javax.inject.Provider;

/**
 * Field injector for ParamsActivity: each method assigns the package-private field of the same
 * name.
 */
public final class ParamsActivity_MembersInjector {
  /**
   * The windowHelper field holds a SecurityPolicy, the type this method takes.
   */
  public static void injectWindowHelper(ParamsActivity instance, SecurityPolicy windowHelper) {
    instance.windowHelper = windowHelper;
  }

  public static void injectViewModelFactory(ParamsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionHelper(ParamsActivity instance, ThemedActivityHelper sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  public static void injectDynamicMenuController(ParamsActivity instance, TabBarViewModel dynamicMenuController) {
    instance.dynamicMenuController = dynamicMenuController;
  }

  public static void injectParamsRepository(ParamsActivity instance, TabStateHolder paramsRepository) {
    instance.paramsRepository = paramsRepository;
  }

  /**
   * Stores the provider itself, not a tracker; the activity receives a tracker instance only when
   * it calls get() on it.
   */
  public static void injectAnalyticsTracker(ParamsActivity instance,
      Provider<AppseeAnalyticsTracker> analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAlertFormatter(ParamsActivity instance, AlertTextFormatter alertFormatter) {
    instance.alertFormatter = alertFormatter;
  }

  public static void injectUserSession(ParamsActivity instance, OfflineModeManager userSession) {
    instance.userSession = userSession;
  }

  /**
   * This is also a provider: the activity gets theme colours from it on each call of get() rather
   * than holding one value.
   */
  public static void injectMessageProvider(ParamsActivity instance, Provider<ThemeColors> messageProvider) {
    instance.messageProvider = messageProvider;
  }
}
