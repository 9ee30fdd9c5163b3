/*
 * Creates a TopicCancel with its no-argument constructor, then sets its four injectable fields
 * through TopicCancel_MembersInjector's static setters. The session context DAO and AMB client are
 * resolved on every get() call. The session-id and channel-id providers are stored unresolved, for
 * the object to read later. Unlike the handshake types, this involves no message identifier and no
 * Resources.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Providers;
import dagger.internal.Provider;


public final class TopicCancel_Factory implements Factory<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  public TopicCancel_Factory(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
  }

  @Override
  public TopicCancel get() {
    TopicCancel instance = newInstance();
    TopicCancel_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    TopicCancel_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    TopicCancel_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    TopicCancel_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    return instance;
  }

  /**
   * Overload for Dagger's internal Provider type; the providers are stored as given.
   */
  public static TopicCancel_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider, Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    return new TopicCancel_Factory(sessionContextDaoProvider, sessionIdProvider, ambClientProvider, channelIdProvider);
  }

  /**
   * Overload for javax.inject providers, each adapted with Providers.asDaggerProvider before being
   * stored.
   */
  public static TopicCancel_Factory create(
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<String> sessionIdProvider, javax.inject.Provider<AMBClient> ambClientProvider,
      javax.inject.Provider<String> channelIdProvider) {
    return new TopicCancel_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(sessionIdProvider), Providers.asDaggerProvider(ambClientProvider), Providers.asDaggerProvider(channelIdProvider));
  }

  /**
   * Bare construction that leaves every injected field unset.
   */
  public static TopicCancel newInstance() {
    return new TopicCancel();
  }
}
