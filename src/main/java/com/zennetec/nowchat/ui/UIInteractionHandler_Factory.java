/*
 * Creates UIInteractionHandler objects from eleven dependency providers, following Dagger's
 * Factory contract. Either create overload or the constructor stores the providers in final fields
 * without resolving any of them. Each get call then resolves every provider once and passes the
 * results to newInstance, which is the only place the handler's constructor is called. newInstance
 * can also be called directly with objects that are already resolved.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


/**
 * Each field matches one UIInteractionHandler constructor parameter. Adding a parameter there
 * means adding a matching field, constructor argument, create argument in both overloads, and
 * newInstance argument here, all in the same position.
 */
public final class UIInteractionHandler_Factory implements Factory<UIInteractionHandler> {
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatMessagePublisher> chatMessagePublisherProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MediaUploader> mediaUploaderProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  /**
   * This resolves to a RandomUUIDProvider helper object, not to a UUID value. The helper is handed
   * to the handler as an ordinary dependency.
   */
  private final Provider<RandomUUIDProvider> uuidProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<ListPickerRepo> listPickerRepoProvider;

  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  /**
   * Only assigns fields, so building the factory never touches a dependency. Nothing is checked
   * for null, so a null provider fails later inside get with a NullPointerException.
   */
  public UIInteractionHandler_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<RandomUUIDProvider> uuidProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ListPickerRepo> listPickerRepoProvider,
      Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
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
    // Provider arguments are evaluated left to right in parameter order. If one throws, the
    // earlier ones have already been resolved and no handler is built. Each call returns a new
    // UIInteractionHandler because newInstance always uses new. Whether the dependencies inside it
    // are shared between calls depends on how each provider is bound.
    return newInstance(chatRepoProvider.get(), moshiProvider.get(), chatMessagePublisherProvider.get(), sessionContextDaoProvider.get(), mediaUploaderProvider.get(), systemTopicStarterProvider.get(), uuidProvider.get(), chatServiceProvider.get(), fragmentManagerProvider.get(), listPickerRepoProvider.get(), fileUploadUIActionRepoProvider.get());
  }

  // Adapts each given provider with l.a before building the factory.
  public static UIInteractionHandler_Factory create(javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<ChatMessagePublisher> chatMessagePublisherProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<MediaUploader> mediaUploaderProvider,
      javax.inject.Provider<SystemTopicStarter> systemTopicStarterProvider,
      javax.inject.Provider<RandomUUIDProvider> uuidProvider, javax.inject.Provider<ChatService> chatServiceProvider,
      javax.inject.Provider<FragmentManager> fragmentManagerProvider,
      javax.inject.Provider<ListPickerRepo> listPickerRepoProvider,
      javax.inject.Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    // Providers.asDaggerProvider turns each javax.inject.Provider into Dagger's internal Provider
    // type, so both create overloads end at the same constructor. Only the argument position ties
    // each adapted provider to its field.
    return new UIInteractionHandler_Factory(Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(chatMessagePublisherProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(mediaUploaderProvider), Providers.asDaggerProvider(systemTopicStarterProvider), Providers.asDaggerProvider(uuidProvider), Providers.asDaggerProvider(chatServiceProvider), Providers.asDaggerProvider(fragmentManagerProvider), Providers.asDaggerProvider(listPickerRepoProvider), Providers.asDaggerProvider(fileUploadUIActionRepoProvider));
  }

  /**
   * Overload for callers that already hold Dagger internal providers. It skips adaptation and
   * passes them straight through.
   */
  public static UIInteractionHandler_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<RandomUUIDProvider> uuidProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ListPickerRepo> listPickerRepoProvider,
      Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    return new UIInteractionHandler_Factory(chatRepoProvider, moshiProvider, chatMessagePublisherProvider, sessionContextDaoProvider, mediaUploaderProvider, systemTopicStarterProvider, uuidProvider, chatServiceProvider, fragmentManagerProvider, listPickerRepoProvider, fileUploadUIActionRepoProvider);
  }

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of silently mixing up dependencies.
   */
  public static UIInteractionHandler newInstance(ChatRepo chatRepo, Moshi moshi,
      ChatMessagePublisher chatMessagePublisher, SessionContextDao sessionContextDao,
      MediaUploader mediaUploader, SystemTopicStarter systemTopicStarter,
      RandomUUIDProvider uuidProvider, ChatService chatService, FragmentManager fragmentManager,
      ListPickerRepo listPickerRepo, FileUploadUIActionRepo fileUploadUIActionRepo) {
    return new UIInteractionHandler(chatRepo, moshi, chatMessagePublisher, sessionContextDao, mediaUploader, systemTopicStarter, uuidProvider, chatService, fragmentManager, listPickerRepo, fileUploadUIActionRepo);
  }
}
