/*
 * Injects the Handshake fields into a StartLiveAgentHandshake that was constructed by other means.
 * It holds the same five providers as the Handshake injector and hands each field write to
 * Handshake_MembersInjector's static setters, so this class declares no setters of its own. The
 * Resources value is not handled here, because it goes only through the constructor.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import dagger.internal.Providers;
import dagger.internal.Provider;


public final class StartLiveAgentHandshake_MembersInjector implements MembersInjector<StartLiveAgentHandshake> {
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public StartLiveAgentHandshake_MembersInjector(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  /**
   * Overload for Dagger's internal Provider type; the providers are passed through unchanged.
   */
  public static MembersInjector<StartLiveAgentHandshake> create(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_MembersInjector(
        ambClientProvider,
        channelIdProvider,
        sessionIdProvider,
        sessionContextDaoProvider,
        messageIdentifierProvider);
  }

  /**
   * Overload for javax.inject providers, each wrapped with Providers.asDaggerProvider so the
   * fields keep one type.
   */
  public static MembersInjector<StartLiveAgentHandshake> create(
      javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> sessionIdProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_MembersInjector(
        Providers.asDaggerProvider(ambClientProvider),
        Providers.asDaggerProvider(channelIdProvider),
        Providers.asDaggerProvider(sessionIdProvider),
        Providers.asDaggerProvider(sessionContextDaoProvider),
        Providers.asDaggerProvider(messageIdentifierProvider));
  }

  @Override
  public void injectMembers(StartLiveAgentHandshake instance) {
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }
}
