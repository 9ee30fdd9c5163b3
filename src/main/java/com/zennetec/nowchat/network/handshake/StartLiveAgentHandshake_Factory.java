/*
 * Builds a fully wired StartLiveAgentHandshake on each get() call. It first constructs the object
 * from Resources, then fills the inherited Handshake fields through Handshake_MembersInjector's
 * static setters. Of the six providers held, four are resolved per call; the channel-id and
 * session-id providers are handed over unresolved. Construction happens before the field writes,
 * so the StartLiveAgentHandshake constructor runs while those fields are still unset and cannot
 * rely on them.
 */
package com.zennetec.nowchat.network.handshake;

import android.content.res.Resources;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Providers;
import dagger.internal.Provider;


public final class StartLiveAgentHandshake_Factory implements Factory<StartLiveAgentHandshake> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public StartLiveAgentHandshake_Factory(
      Provider<Resources> resourcesProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    this.resourcesProvider = resourcesProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public StartLiveAgentHandshake get() {
    StartLiveAgentHandshake instance = newInstance(resourcesProvider.get());
    // Handshake_MembersInjector's setters accept this subclass instance, so the parent's
    // field-filling code is reused rather than copied.
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
    return instance;
  }

  /**
   * Overload taking Dagger's internal Provider type; the providers are stored as given.
   */
  public static StartLiveAgentHandshake_Factory create(Provider<Resources> resourcesProvider,
      Provider<AMBClient> ambClientProvider, Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider, Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_Factory(resourcesProvider, ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, messageIdentifierProvider);
  }

  /**
   * Overload taking javax.inject providers, each adapted with Providers.asDaggerProvider before
   * being stored.
   */
  public static StartLiveAgentHandshake_Factory create(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<AMBClient> ambClientProvider, javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> sessionIdProvider, javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(ambClientProvider), Providers.asDaggerProvider(channelIdProvider), Providers.asDaggerProvider(sessionIdProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(messageIdentifierProvider));
  }

  /**
   * Only runs the constructor, without the field injection done in get(), so an object built here
   * has its Handshake fields unset until something fills them.
   */
  public static StartLiveAgentHandshake newInstance(Resources resources) {
    return new StartLiveAgentHandshake(resources);
  }
}
