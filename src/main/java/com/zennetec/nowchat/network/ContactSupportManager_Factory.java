/*
 * Builds ContactSupportManager objects from five injected providers: a SessionInformationDao, an
 * AMBClient, a BrandSettingManager, Android Resources and a Context. A create overload or the
 * constructor stores the providers. get() resolves every provider once per call and hands the five
 * values to newInstance, which runs the ContactSupportManager constructor. The factory keeps no
 * built instance, so each get() returns a new manager.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import android.content.res.Resources;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContactSupportManager_Factory implements Factory<ContactSupportManager> {
  /**
   * The five provider fields are final and set once in the constructor, and their order matches
   * the parameter order of ContactSupportManager's constructor.
   */
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<BrandSettingManager> brandSettingManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  public ContactSupportManager_Factory(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<AMBClient> ambClientProvider, Provider<BrandSettingManager> brandSettingManagerProvider,
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.ambClientProvider = ambClientProvider;
    this.brandSettingManagerProvider = brandSettingManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactSupportManager get() {
    // Java evaluates arguments left to right, so the DAO provider is queried first and the Context
    // provider last. If any provider throws, the providers before it have already run but no
    // manager is created.
    return newInstance(sessionInformationDaoProvider.get(), ambClientProvider.get(), brandSettingManagerProvider.get(), resourcesProvider.get(), contextProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers: each one is adapted with
   * Providers.asDaggerProvider before the regular constructor stores it.
   */
  public static ContactSupportManager_Factory create(
      javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider,
      javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<BrandSettingManager> brandSettingManagerProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new ContactSupportManager_Factory(Providers.asDaggerProvider(sessionInformationDaoProvider), Providers.asDaggerProvider(ambClientProvider), Providers.asDaggerProvider(brandSettingManagerProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static ContactSupportManager_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<BrandSettingManager> brandSettingManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider) {
    return new ContactSupportManager_Factory(sessionInformationDaoProvider, ambClientProvider, brandSettingManagerProvider, resourcesProvider, contextProvider);
  }

  /**
   * Static path that skips providers entirely, for callers that already hold all five
   * dependencies. The argument order must match the ContactSupportManager constructor.
   */
  public static ContactSupportManager newInstance(SessionInformationDao sessionInformationDao,
      AMBClient ambClient, BrandSettingManager brandSettingManager, Resources resources,
      Context c) {
    return new ContactSupportManager(sessionInformationDao, ambClient, brandSettingManager, resources, c);
  }
}
