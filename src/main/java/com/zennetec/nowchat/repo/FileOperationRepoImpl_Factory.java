/*
 * Dagger factory that builds a new FileOperationRepoImpl on each get, fetching a NowChat from its
 * provider every time. One create overload wraps a javax.inject.Provider with
 * Providers.asDaggerProvider, and the other takes a Dagger provider as is. newInstance builds a
 * repo directly from a given NowChat.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileOperationRepoImpl_Factory implements Factory<FileOperationRepoImpl> {
  private final Provider<NowChat> nowChatProvider;

  public FileOperationRepoImpl_Factory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public FileOperationRepoImpl get() {
    return newInstance(nowChatProvider.get());
  }

  public static FileOperationRepoImpl_Factory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new FileOperationRepoImpl_Factory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static FileOperationRepoImpl_Factory create(Provider<NowChat> nowChatProvider) {
    return new FileOperationRepoImpl_Factory(nowChatProvider);
  }

  public static FileOperationRepoImpl newInstance(NowChat nowChat) {
    return new FileOperationRepoImpl(nowChat);
  }
}
