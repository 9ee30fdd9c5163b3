package com.zennetec.nowchat;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.di.OkHttpClientProvider;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.repo.StreamingMessageRepo;

import dagger.Lazy;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes the injected fields of a NowChat built by its Builder, which Dagger cannot construct.
 */
public final class NowChat_MembersInjector {
  private NowChat_MembersInjector() {
  }

  public static void injectAndroidInjector(NowChat instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectChatService(NowChat instance, Lazy<ChatService> chatService) {
    instance.chatService = chatService;
  }

  public static void injectAuthManager(NowChat instance, Lazy<AuthManager> authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkChangeHandler(NowChat instance,
      Lazy<NetworkChangeHandler> networkChangeHandler) {
    instance.networkChangeHandler = networkChangeHandler;
  }

  public static void injectChatDatabase(NowChat instance, ChatDatabase chatDatabase) {
    instance.chatDatabase = chatDatabase;
  }

  public static void injectMoshi(NowChat instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectMessageSyncMonitor(NowChat instance,
      MessageSyncMonitor messageSyncMonitor) {
    instance.messageSyncMonitor = messageSyncMonitor;
  }

  public static void injectUnreadMessageCountPoller(NowChat instance,
      UnreadMessageCountPoller unreadMessageCountPoller) {
    instance.unreadMessageCountPoller = unreadMessageCountPoller;
  }

  public static void injectThemingManager(NowChat instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectStandardSearchResultRepo(NowChat instance,
      Lazy<StandardSearchResultRepo> standardSearchResultRepo) {
    instance.standardSearchResultRepo = standardSearchResultRepo;
  }

  public static void injectStreamingMessageRepo(NowChat instance,
      Lazy<StreamingMessageRepo> streamingMessageRepo) {
    instance.streamingMessageRepo = streamingMessageRepo;
  }

  public static void injectOkHttpClientProvider(NowChat instance,
      Lazy<OkHttpClientProvider> okHttpClientProvider) {
    instance.okHttpClientProvider = okHttpClientProvider;
  }
}
