/*
 * Supplies StreamingResponseTransformer objects to Dagger from a StreamingMessageRepo and a
 * SessionContextDao, with no Android Resources involved. Both providers are stored by the
 * constructor or a create overload. They are resolved together in get() and passed to newInstance
 * in the order the StreamingResponseTransformer constructor takes them.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.StreamingMessageRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamingResponseTransformer_Factory implements Factory<StreamingResponseTransformer> {
  private final Provider<StreamingMessageRepo> streamingMessageRepoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public StreamingResponseTransformer_Factory(
      Provider<StreamingMessageRepo> streamingMessageRepoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.streamingMessageRepoProvider = streamingMessageRepoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public StreamingResponseTransformer get() {
    // Both dependencies are fetched on every call, so whether transformers share a repository or
    // DAO depends on how those providers are scoped.
    return newInstance(streamingMessageRepoProvider.get(), sessionContextDaoProvider.get());
  }

  public static StreamingResponseTransformer_Factory create(
      javax.inject.Provider<StreamingMessageRepo> streamingMessageRepoProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider) {
    return new StreamingResponseTransformer_Factory(Providers.asDaggerProvider(streamingMessageRepoProvider), Providers.asDaggerProvider(sessionContextDaoProvider));
  }

  public static StreamingResponseTransformer_Factory create(
      Provider<StreamingMessageRepo> streamingMessageRepoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new StreamingResponseTransformer_Factory(streamingMessageRepoProvider, sessionContextDaoProvider);
  }

  public static StreamingResponseTransformer newInstance(
      StreamingMessageRepo streamingMessageRepo, SessionContextDao sessionContextDao) {
    // Callable directly when both values are already in hand; no provider is involved.
    return new StreamingResponseTransformer(streamingMessageRepo, sessionContextDao);
  }
}
