/*
 * Fills the injectable fields of an existing Handshake from five providers it holds. injectMembers
 * resolves the AMB client, the session context DAO and the message identifier once, at injection
 * time. The channel-id and session-id providers are stored unresolved, so those strings are read
 * whenever the handshake calls get() on them. Each static inject method writes one field, and
 * StartLiveAgentHandshake's factory and injector reuse them, so the field-setting code lives in
 * one place.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import dagger.internal.Providers;
import dagger.internal.Provider;


public final class Handshake_MembersInjector implements MembersInjector<Handshake> {
  /**
   * Resolved with get() on each injectMembers call; whether repeated calls return the same client
   * depends on how this provider is bound.
   */
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public Handshake_MembersInjector(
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
  public static MembersInjector<Handshake> create(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new Handshake_MembersInjector(
        ambClientProvider,
        channelIdProvider,
        sessionIdProvider,
        sessionContextDaoProvider,
        messageIdentifierProvider);
  }

  /**
   * Overload for plain javax.inject providers: each one is wrapped with Providers.asDaggerProvider
   * so the fields keep a single type, and Java picks this overload by the declared argument types.
   */
  public static MembersInjector<Handshake> create(
      javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> sessionIdProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider) {
    return new Handshake_MembersInjector(
        Providers.asDaggerProvider(ambClientProvider),
        Providers.asDaggerProvider(channelIdProvider),
        Providers.asDaggerProvider(sessionIdProvider),
        Providers.asDaggerProvider(sessionContextDaoProvider),
        Providers.asDaggerProvider(messageIdentifierProvider));
  }

  @Override
  public void injectMembers(Handshake instance) {
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }

  /**
   * Writes straight into the field, so the field must be visible from this package; there is no
   * null check, so a null argument is stored as null.
   */
  public static void injectAmbClient(Handshake instance, AMBClient ambClient) {
    instance.ambClient = ambClient;
  }

  /**
   * The parameter is javax.inject.Provider, and the stored dagger.internal.Provider fields are
   * passed in directly, which works because they are subtypes of it.
   */
  public static void injectChannelIdProvider(Handshake instance, javax.inject.Provider<String> channelIdProvider) {
    instance.channelIdProvider = channelIdProvider;
  }

  public static void injectSessionIdProvider(Handshake instance, javax.inject.Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  public static void injectSessionContextDao(Handshake instance,
      SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  public static void injectMessageIdentifier(Handshake instance,
      MessageIdentifier messageIdentifier) {
    instance.messageIdentifier = messageIdentifier;
  }
}
