/*
 * Static setters that write each injected dependency of MapTemplateFragment into the matching
 * fragment field, one method per field, so an injector can fill the fragment after it is created.
 * Each method only assigns: none checks for null or call order, and a later call replaces an
 * earlier value. Some parameter names differ from the fields they fill. For example, intentFactory
 * goes to intentFactory4, viewModelFactory goes to viewModelFactory5, and the NotificationSettings
 * instance goes to resourceProvider.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.offline3.OfflineMapVisibilityUpdater;
import app.permission.PermissionController;
import app.res.OfflineModeManager;
import obrelia.NotificationSettings;
import wiring.CarouselAdapterFactory;

import com.zennetec.mobilesky.utils.IntentFactory;

/**
 * MembersInjector implementation for MapTemplateFragment.
 */
public final class MapFragmentInjector {

  public static void injectDocumentsPresenter(
      MapTemplateFragment fragment, CarouselAdapterFactory documentsPresenter) {
        fragment.documentsPresenter = documentsPresenter;
      }

  public static void injectStateBinder(
      MapTemplateFragment fragment, OfflineMapVisibilityUpdater stateBinder) {
        fragment.stateBinder = stateBinder;
      }

  public static void injectIntentFactory(
      MapTemplateFragment fragment, IntentFactory intentFactory) {
        fragment.intentFactory4 = intentFactory;
      }

  public static void injectDarkMode(
      MapTemplateFragment fragment, LiveData<Boolean> darkMode) {
        fragment.darkMode = darkMode;
      }

  public static void injectResourceProvider(
      MapTemplateFragment fragment, NotificationSettings resourceProvider) {
        fragment.resourceProvider = resourceProvider;
      }

  public static void injectConnectivity(
      MapTemplateFragment fragment, OfflineModeManager connectivity) {
        fragment.connectivity = connectivity;
      }

  public static void injectPermissionManager(
      MapTemplateFragment fragment, PermissionController permissionManager) {
        fragment.permissionManager = permissionManager;
      }

  public static void injectViewModelFactory(
      MapTemplateFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory5 = viewModelFactory;
      }
}
