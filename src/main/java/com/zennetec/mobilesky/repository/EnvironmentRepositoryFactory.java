/*
 * Builds EnvironmentRepository instances for Dagger from seven stored providers. Each get call
 * resolves the context, DAO, app config manager, device trust manager and hash utilities at once.
 * It wraps the status repository and preference manager providers in DoubleCheck.lazy, so those
 * two are obtained only when the repository first uses them. newInstance is the single place that
 * calls the constructor, with arguments in its parameter order.
 */
package com.zennetec.mobilesky.repository;

import android.content.Context;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.utils.HashUtils;

import app.environment.EnvironmentStatusRepository;
import app.environments.DeviceTrustUIManager;

import config.AppConfigManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import db.ItemDao;

public final class EnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ItemDao> itemDaoProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider;

  private final Provider<HashUtils> hashUtilsProvider;

  /**
   * Resolved only through a Lazy made in get, never directly by this factory.
   */
  private final Provider<EnvironmentStatusRepository> environmentStatusRepositoryProvider;

  private final Provider<AppPreferenceManager> appPreferenceManagerProvider;

  public EnvironmentRepositoryFactory(Provider<Context> contextProvider,
      Provider<ItemDao> itemDaoProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider,
      Provider<HashUtils> hashUtilsProvider,
      Provider<EnvironmentStatusRepository> environmentStatusRepositoryProvider,
      Provider<AppPreferenceManager> appPreferenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.itemDaoProvider = itemDaoProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.deviceTrustUIManagerProvider = deviceTrustUIManagerProvider;
    this.hashUtilsProvider = hashUtilsProvider;
    this.environmentStatusRepositoryProvider = environmentStatusRepositoryProvider;
    this.appPreferenceManagerProvider = appPreferenceManagerProvider;
  }

  @Override
  public EnvironmentRepository get() {
    // A new Lazy is made per call, so repositories built by separate get calls do not share a
    // cache through these wrappers; each Lazy keeps its own first result.
    return newInstance(contextProvider.get(), itemDaoProvider.get(), appConfigManagerProvider.get(), deviceTrustUIManagerProvider.get(), hashUtilsProvider.get(), DoubleCheck.lazy(environmentStatusRepositoryProvider), DoubleCheck.lazy(appPreferenceManagerProvider));
  }

  /**
   * Static counterpart of the constructor; no checks or caching.
   */
  public static EnvironmentRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ItemDao> itemDaoProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider,
      Provider<HashUtils> hashUtilsProvider,
      Provider<EnvironmentStatusRepository> environmentStatusRepositoryProvider,
      Provider<AppPreferenceManager> appPreferenceManagerProvider) {
    return new EnvironmentRepositoryFactory(contextProvider, itemDaoProvider, appConfigManagerProvider, deviceTrustUIManagerProvider, hashUtilsProvider, environmentStatusRepositoryProvider, appPreferenceManagerProvider);
  }

  /**
   * Takes Lazy values rather than instances for the last two dependencies, matching
   * EnvironmentRepository's constructor.
   */
  public static EnvironmentRepository newInstance(Context context, ItemDao itemDao,
      AppConfigManager appConfigManager, DeviceTrustUIManager deviceTrustUIManager,
      HashUtils hashUtils,
      Lazy<EnvironmentStatusRepository> environmentStatusRepositoryProvider,
      Lazy<AppPreferenceManager> appPreferenceManagerProvider) {
    return new EnvironmentRepository(context, itemDao, appConfigManager, deviceTrustUIManager, hashUtils, environmentStatusRepositoryProvider, appPreferenceManagerProvider);
  }
}
