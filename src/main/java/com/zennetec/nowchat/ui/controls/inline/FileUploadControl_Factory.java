/*
 * Builds FileUploadControl objects from seven stored providers: a UIInteractionHandler, a
 * PermissionHelper, a FileUploadActionRepo, a FileUploadUIActionRepo, a FileOperationRepo, a
 * NowChatOperationRepo and a FileUploadControlFileHandler. Either create overload reaches the
 * constructor, which only keeps the providers. get() resolves all seven and passes them to
 * newInstance, which calls the control's constructor. The file handler is itself built from a
 * FileOperationRepo and a FileUploadUIActionRepo, so the control and its handler each receive one
 * of those repos. Whether they share the same object depends on what the injector's providers
 * return.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of FileUploadControl.
 */
public final class FileUploadControl_Factory implements Factory<FileUploadControl> {
  /**
   * The seven fields are final and set once in the constructor; no method replaces them.
   */
  private final Provider<UIInteractionHandler> interactionHandlerProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<FileUploadActionRepo> fileUploadActionRepoProvider;
  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;
  private final Provider<FileOperationRepo> fileRepoProvider;
  private final Provider<NowChatOperationRepo> nowChatOperationRepoProvider;
  /**
   * This provider is separate from the two repo providers above, so the handler obtains its repos
   * through its own provider rather than from these fields.
   */
  private final Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider;

  @Override
  public FileUploadControl get() {
    // Arguments are evaluated left to right, so the providers are queried in field order and the
    // file handler is resolved last. If that provider builds new handlers, as
    // FileUploadControlFileHandler_Factory.get() does, each call here yields a new control with
    // its own new handler.
    return newInstance(interactionHandlerProvider.get(), permissionHelperProvider.get(),
        fileUploadActionRepoProvider.get(), fileUploadUIActionRepoProvider.get(),
        fileRepoProvider.get(), nowChatOperationRepoProvider.get(),
        fileUploadControlFileHandlerProvider.get());
  }

  public FileUploadControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
                                   Provider<PermissionHelper> permissionHelperProvider,
                                   Provider<FileUploadActionRepo> fileUploadActionRepoProvider,
                                   Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider,
                                   Provider<FileOperationRepo> fileRepoProvider,
                                   Provider<NowChatOperationRepo> nowChatOperationRepoProvider,
                                   Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider) {
    // Providers are stored unchecked and unresolved, so nothing is fetched until get().
    this.interactionHandlerProvider             = interactionHandlerProvider;
    this.permissionHelperProvider               = permissionHelperProvider;
    this.fileUploadActionRepoProvider           = fileUploadActionRepoProvider;
    this.fileUploadUIActionRepoProvider         = fileUploadUIActionRepoProvider;
    this.fileRepoProvider                       = fileRepoProvider;
    this.nowChatOperationRepoProvider           = nowChatOperationRepoProvider;
    this.fileUploadControlFileHandlerProvider   = fileUploadControlFileHandlerProvider;
  }

  public static FileUploadControl_Factory create(
                                                 javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
                                                 javax.inject.Provider<PermissionHelper> permissionHelperProvider,
                                                 javax.inject.Provider<FileUploadActionRepo> fileUploadActionRepoProvider,
                                                 javax.inject.Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider,
                                                 javax.inject.Provider<FileOperationRepo> fileRepoProvider,
                                                 javax.inject.Provider<NowChatOperationRepo> nowChatOperationRepoProvider,
                                                 javax.inject.Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider) {
    // Each javax.inject provider is wrapped in place, keeping all seven in constructor order.
    // Every position has a distinct type, so a swap between positions would not compile.
    return new FileUploadControl_Factory(Providers.asDaggerProvider(interactionHandlerProvider),
        Providers.asDaggerProvider(permissionHelperProvider), Providers.asDaggerProvider(fileUploadActionRepoProvider),
        Providers.asDaggerProvider(fileUploadUIActionRepoProvider), Providers.asDaggerProvider(fileRepoProvider),
        Providers.asDaggerProvider(nowChatOperationRepoProvider), Providers.asDaggerProvider(fileUploadControlFileHandlerProvider));
  }

  public static FileUploadControl_Factory create(
                                                 Provider<UIInteractionHandler> interactionHandlerProvider,
                                                 Provider<PermissionHelper> permissionHelperProvider,
                                                 Provider<FileUploadActionRepo> fileUploadActionRepoProvider,
                                                 Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider,
                                                 Provider<FileOperationRepo> fileRepoProvider,
                                                 Provider<NowChatOperationRepo> nowChatOperationRepoProvider,
                                                 Provider<FileUploadControlFileHandler> fileUploadControlFileHandlerProvider) {
    // Passes the providers, already of the Dagger type, straight through with no wrapping.
    return new FileUploadControl_Factory(interactionHandlerProvider,
        permissionHelperProvider, fileUploadActionRepoProvider,
        fileUploadUIActionRepoProvider, fileRepoProvider,
        nowChatOperationRepoProvider, fileUploadControlFileHandlerProvider);
  }

  public static FileUploadControl newInstance(
                                              UIInteractionHandler interactionHandler,
                                              PermissionHelper permissionHelper,
                                              FileUploadActionRepo fileUploadActionHandler,
                                              FileUploadUIActionRepo fileUploadUIActionHandler,
                                              FileOperationRepo fileHandler,
                                              NowChatOperationRepo nowChatOperationHandler,
                                              FileUploadControlFileHandler fileUploadControlFileHandler) {
    // The constructor receives the resolved objects in the same order as newInstance's parameters.
    // Callers can use newInstance directly when all seven objects are at hand.
    return new FileUploadControl(interactionHandler, permissionHelper,
        fileUploadActionHandler, fileUploadUIActionHandler, fileHandler, nowChatOperationHandler,
        fileUploadControlFileHandler);
  }
}
