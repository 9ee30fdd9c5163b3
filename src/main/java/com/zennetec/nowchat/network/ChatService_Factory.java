/*
 * Builds ChatService objects from thirteen inputs, each passed in one of three forms. PlatformRepo
 * and AMBClient are wrapped in Lazy, so they are created only when first requested through that
 * wrapper. The two channel-id providers and the nassEnabled provider are handed over unresolved,
 * so the service reads their current value each time. The remaining seven objects and the
 * disable-branding flag are resolved when get() runs. Every get() produces a new service with new
 * Lazy wrappers, and the create overloads differ only in whether providers must first be adapted
 * from javax.inject form.
 */
package com.zennetec.nowchat.network;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatService_Factory implements Factory<ChatService> {
  private final Provider<PlatformRepo> platformRepoProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

  private final Provider<SessionInformationDao> sessionInformationProvider;

  private final Provider<BrandingSettingsDao> brandingSettingsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * channelIdProvider and auxiliaryChannelIdProvider are both Provider<String> and adjacent in
   * every signature; swapping them compiles without error, so their order must match the
   * ChatService constructor.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<String> auxiliaryChannelIdProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  /**
   * Resolved once per get() and unboxed into the boolean parameter of newInstance, so the flag is
   * fixed for the life of that service, and a null from the provider would throw
   * NullPointerException at that point.
   */
  private final Provider<Boolean> disableBrandingSettingsProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<MessageSyncService> messageSyncServiceProvider;

  /**
   * Unlike the branding flag, this Boolean stays behind its provider, so the service can see a
   * different value on each read.
   */
  private final Provider<Boolean> nassEnabledProvider;

  /**
   * Stores the providers without calling any of them, so nothing is resolved until get() runs, and
   * each get() resolves again.
   */
  public ChatService_Factory(Provider<PlatformRepo> platformRepoProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider,
      Provider<SessionInformationDao> sessionInformationProvider,
      Provider<BrandingSettingsDao> brandingSettingsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProvider,
      Provider<String> auxiliaryChannelIdProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<MessageSyncService> messageSyncServiceProvider,
      Provider<Boolean> nassEnabledProvider) {
    this.platformRepoProvider = platformRepoProvider;
    this.ambClientProvider = ambClientProvider;
    this.incomingMessageDispatcherProvider = incomingMessageDispatcherProvider;
    this.sessionInformationProvider = sessionInformationProvider;
    this.brandingSettingsProvider = brandingSettingsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.channelIdProvider = channelIdProvider;
    this.auxiliaryChannelIdProvider = auxiliaryChannelIdProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.disableBrandingSettingsProvider = disableBrandingSettingsProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.messageSyncServiceProvider = messageSyncServiceProvider;
    this.nassEnabledProvider = nassEnabledProvider;
  }

  @Override
  public ChatService get() {
    // DoubleCheck.lazy defers calling platformRepoProvider and ambClientProvider until get() is
    // first called on each Lazy, then caches the result for that service, so this call itself does
    // not build either of them.
    return newInstance(DoubleCheck.lazy(platformRepoProvider), DoubleCheck.lazy(ambClientProvider), incomingMessageDispatcherProvider.get(), sessionInformationProvider.get(), brandingSettingsProvider.get(), sessionContextDaoProvider.get(), channelIdProvider, auxiliaryChannelIdProvider, contactSupportManagerProvider.get(), disableBrandingSettingsProvider.get(), chatRepoProvider.get(), messageSyncServiceProvider.get(), nassEnabledProvider);
  }

  public static ChatService_Factory create(javax.inject.Provider<PlatformRepo> platformRepoProvider,
      javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider,
      javax.inject.Provider<SessionInformationDao> sessionInformationProvider,
      javax.inject.Provider<BrandingSettingsDao> brandingSettingsProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> auxiliaryChannelIdProvider,
      javax.inject.Provider<ContactSupportManager> contactSupportManagerProvider,
      javax.inject.Provider<Boolean> disableBrandingSettingsProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<MessageSyncService> messageSyncServiceProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    // Adapts all thirteen javax.inject providers with Providers.asDaggerProvider and keeps the
    // argument order unchanged.
    return new ChatService_Factory(Providers.asDaggerProvider(platformRepoProvider), Providers.asDaggerProvider(ambClientProvider), Providers.asDaggerProvider(incomingMessageDispatcherProvider), Providers.asDaggerProvider(sessionInformationProvider), Providers.asDaggerProvider(brandingSettingsProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(channelIdProvider), Providers.asDaggerProvider(auxiliaryChannelIdProvider), Providers.asDaggerProvider(contactSupportManagerProvider), Providers.asDaggerProvider(disableBrandingSettingsProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(messageSyncServiceProvider), Providers.asDaggerProvider(nassEnabledProvider));
  }

  /**
   * Takes Dagger providers and stores them as given, with no wrapping.
   */
  public static ChatService_Factory create(Provider<PlatformRepo> platformRepoProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider,
      Provider<SessionInformationDao> sessionInformationProvider,
      Provider<BrandingSettingsDao> brandingSettingsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProvider,
      Provider<String> auxiliaryChannelIdProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<MessageSyncService> messageSyncServiceProvider,
      Provider<Boolean> nassEnabledProvider) {
    return new ChatService_Factory(platformRepoProvider, ambClientProvider, incomingMessageDispatcherProvider, sessionInformationProvider, brandingSettingsProvider, sessionContextDaoProvider, channelIdProvider, auxiliaryChannelIdProvider, contactSupportManagerProvider, disableBrandingSettingsProvider, chatRepoProvider, messageSyncServiceProvider, nassEnabledProvider);
  }

  /**
   * Several parameters keep Provider in their names but receive resolved objects; only the three
   * javax.inject.Provider parameters and the two Lazy ones defer lookup.
   */
  public static ChatService newInstance(Lazy<PlatformRepo> platformRepo,
      Lazy<AMBClient> ambClient,
      IncomingMessageDispatcher incomingMessageDispatcherProvider,
      SessionInformationDao sessionInformationProvider,
      BrandingSettingsDao brandingSettingsProvider, SessionContextDao sessionContextDaoProvider,
      javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> auxiliaryChannelIdProvider,
      ContactSupportManager contactSupportManagerProvider, boolean disableBrandingSettingsProvider,
      ChatRepo chatRepoProvider, MessageSyncService messageSyncService,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    // Arguments are forwarded in exactly the order received, so this constructor call is the
    // single place where the two Lazy wrappers, the seven objects, the flag and the three
    // providers must line up with the ChatService signature.
    return new ChatService(platformRepo, ambClient, incomingMessageDispatcherProvider, sessionInformationProvider, brandingSettingsProvider, sessionContextDaoProvider, channelIdProvider, auxiliaryChannelIdProvider, contactSupportManagerProvider, disableBrandingSettingsProvider, chatRepoProvider, messageSyncService, nassEnabledProvider);
  }
}
