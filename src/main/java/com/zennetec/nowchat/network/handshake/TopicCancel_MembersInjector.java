/*
 * Fills the four injectable fields of an existing TopicCancel. injectMembers takes the DAO and the
 * AMB client from their providers at call time. It stores the session-id and channel-id providers
 * themselves, so TopicCancel reads those strings later. TopicCancel_Factory also calls these
 * static setters, so a change to TopicCancel's injected fields has to be mirrored both in
 * injectMembers here and in the factory's get().
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import dagger.internal.Providers;
import dagger.internal.Provider;


public final class TopicCancel_MembersInjector implements MembersInjector<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  public TopicCancel_MembersInjector(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
  }

  /**
   * Overload for Dagger's internal Provider type; the providers are passed through unchanged.
   */
  public static MembersInjector<TopicCancel> create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    return new TopicCancel_MembersInjector(
        sessionContextDaoProvider,
        sessionIdProvider,
        ambClientProvider,
        channelIdProvider);
  }

  /**
   * Overload for javax.inject providers, each wrapped with Providers.asDaggerProvider so both
   * overloads build the same field types.
   */
  public static MembersInjector<TopicCancel> create(
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<String> sessionIdProvider,
      javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<String> channelIdProvider) {
    return new TopicCancel_MembersInjector(
        Providers.asDaggerProvider(sessionContextDaoProvider),
        Providers.asDaggerProvider(sessionIdProvider),
        Providers.asDaggerProvider(ambClientProvider),
        Providers.asDaggerProvider(channelIdProvider));
  }

  @Override
  public void injectMembers(TopicCancel instance) {
    TopicCancel_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    TopicCancel_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    TopicCancel_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    TopicCancel_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
  }

  /**
   * Writes straight into the field, which must therefore be visible from this package; a null
   * argument is stored as null.
   */
  public static void injectSessionContextDao(TopicCancel instance,
      SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  /**
   * Stores a provider rather than a String, so the session id is not fixed at injection time and
   * is taken whenever TopicCancel calls get().
   */
  public static void injectSessionIdProvider(TopicCancel instance,
      javax.inject.Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  public static void injectAmbClient(TopicCancel instance, AMBClient ambClient) {
    instance.ambClient = ambClient;
  }

  /**
   * Like the session-id setter, this keeps the provider itself, so the channel id is looked up
   * each time TopicCancel asks for it.
   */
  public static void injectChannelIdProvider(TopicCancel instance,
      javax.inject.Provider<String> channelIdProvider) {
    instance.channelIdProvider = channelIdProvider;
  }
}
