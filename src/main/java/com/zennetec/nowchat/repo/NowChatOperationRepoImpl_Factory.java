/*
 * Dagger factory that builds a new NowChatOperationRepoImpl on each get, resolving NowChat from
 * its provider each time. The create overload for javax.inject providers wraps them with
 * Providers.asDaggerProvider, and the other create stores a Dagger provider directly. newInstance
 * skips providers entirely.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NowChatOperationRepoImpl_Factory implements Factory<NowChatOperationRepoImpl> {
  private final Provider<NowChat> nowChatProvider;

  public NowChatOperationRepoImpl_Factory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public NowChatOperationRepoImpl get() {
    return newInstance(nowChatProvider.get());
  }

  public static NowChatOperationRepoImpl_Factory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new NowChatOperationRepoImpl_Factory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static NowChatOperationRepoImpl_Factory create(Provider<NowChat> nowChatProvider) {
    return new NowChatOperationRepoImpl_Factory(nowChatProvider);
  }

  public static NowChatOperationRepoImpl newInstance(NowChat nowChat) {
    return new NowChatOperationRepoImpl(nowChat);
  }
}
