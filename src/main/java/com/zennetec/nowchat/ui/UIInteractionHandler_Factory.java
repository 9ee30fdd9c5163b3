package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentManager;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Builds a UIInteractionHandler from eleven dependency sources held in fields; nothing is resolved
 * until get() is called.
 */
public final class UIInteractionHandler_Factory implements e_2<UIInteractionHandler> {
  private final k_2<ChatRepo> chatRepoProvider;

  private final k_2<Moshi> moshiProvider;

  private final k_2<ChatMessagePublisher> chatMessagePublisherProvider;

  private final k_2<SessionContextDao> sessionContextDaoProvider;

  private final k_2<MediaUploader> mediaUploaderProvider;

  private final k_2<SystemTopicStarter> systemTopicStarterProvider;

  private final k_2<RandomUUIDProvider> uuidProvider;

  private final k_2<ChatService> chatServiceProvider;

  private final k_2<FragmentManager> fragmentManagerProvider;

  private final k_2<ListPickerRepo> listPickerRepoProvider;

  private final k_2<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  /**
   * Stores the sources only, without calling get() on any of them, so building the factory never
   * creates a dependency.
   */
  public UIInteractionHandler_Factory(k_2<ChatRepo> chatRepoProvider,
      k_2<Moshi> moshiProvider, k_2<ChatMessagePublisher> chatMessagePublisherProvider,
      k_2<SessionContextDao> sessionContextDaoProvider,
      k_2<MediaUploader> mediaUploaderProvider,
      k_2<SystemTopicStarter> systemTopicStarterProvider,
      k_2<RandomUUIDProvider> uuidProvider, k_2<ChatService> chatServiceProvider,
      k_2<FragmentManager> fragmentManagerProvider,
      k_2<ListPickerRepo> listPickerRepoProvider,
      k_2<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.moshiProvider = moshiProvider;
    this.chatMessagePublisherProvider = chatMessagePublisherProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.mediaUploaderProvider = mediaUploaderProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
    this.uuidProvider = uuidProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.listPickerRepoProvider = listPickerRepoProvider;
    this.fileUploadUIActionRepoProvider = fileUploadUIActionRepoProvider;
  }

  @Override
  public UIInteractionHandler get() {
    // Every call resolves all eleven sources again and constructs a new handler, so two calls
    // never share one handler instance. The argument order must match newInstance's parameter
    // order.
    return newInstance(chatRepoProvider.get(), moshiProvider.get(), chatMessagePublisherProvider.get(), sessionContextDaoProvider.get(), mediaUploaderProvider.get(), systemTopicStarterProvider.get(), uuidProvider.get(), chatServiceProvider.get(), fragmentManagerProvider.get(), listPickerRepoProvider.get(), fileUploadUIActionRepoProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static UIInteractionHandler_Factory create(b<ChatRepo> chatRepoProvider,
      b<Moshi> moshiProvider, b<ChatMessagePublisher> chatMessagePublisherProvider,
      b<SessionContextDao> sessionContextDaoProvider,
      b<MediaUploader> mediaUploaderProvider,
      b<SystemTopicStarter> systemTopicStarterProvider,
      b<RandomUUIDProvider> uuidProvider, b<ChatService> chatServiceProvider,
      b<FragmentManager> fragmentManagerProvider,
      b<ListPickerRepo> listPickerRepoProvider,
      b<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    // Same as the k_2 overload below, except that each argument is first passed through l.a so the
    // fields keep their declared k_2 type.
    return new UIInteractionHandler_Factory(l.a(chatRepoProvider), l.a(moshiProvider), l.a(chatMessagePublisherProvider), l.a(sessionContextDaoProvider), l.a(mediaUploaderProvider), l.a(systemTopicStarterProvider), l.a(uuidProvider), l.a(chatServiceProvider), l.a(fragmentManagerProvider), l.a(listPickerRepoProvider), l.a(fileUploadUIActionRepoProvider));
  }

  /**
   * Stores the given sources unchanged.
   */
  public static UIInteractionHandler_Factory create(k_2<ChatRepo> chatRepoProvider,
      k_2<Moshi> moshiProvider, k_2<ChatMessagePublisher> chatMessagePublisherProvider,
      k_2<SessionContextDao> sessionContextDaoProvider,
      k_2<MediaUploader> mediaUploaderProvider,
      k_2<SystemTopicStarter> systemTopicStarterProvider,
      k_2<RandomUUIDProvider> uuidProvider, k_2<ChatService> chatServiceProvider,
      k_2<FragmentManager> fragmentManagerProvider,
      k_2<ListPickerRepo> listPickerRepoProvider,
      k_2<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    return new UIInteractionHandler_Factory(chatRepoProvider, moshiProvider, chatMessagePublisherProvider, sessionContextDaoProvider, mediaUploaderProvider, systemTopicStarterProvider, uuidProvider, chatServiceProvider, fragmentManagerProvider, listPickerRepoProvider, fileUploadUIActionRepoProvider);
  }

  /**
   * Builds a handler straight from resolved values, with no sources involved. The parameter order
   * mirrors the UIInteractionHandler constructor, so reordering either one means changing the
   * other to match.
   */
  public static UIInteractionHandler newInstance(ChatRepo chatRepo, Moshi moshi,
      ChatMessagePublisher chatMessagePublisher, SessionContextDao sessionContextDao,
      MediaUploader mediaUploader, SystemTopicStarter systemTopicStarter,
      RandomUUIDProvider uuidProvider, ChatService chatService, FragmentManager fragmentManager,
      ListPickerRepo listPickerRepo, FileUploadUIActionRepo fileUploadUIActionRepo) {
    return new UIInteractionHandler(chatRepo, moshi, chatMessagePublisher, sessionContextDao, mediaUploader, systemTopicStarter, uuidProvider, chatService, fragmentManager, listPickerRepo, fileUploadUIActionRepo);
  }
}
