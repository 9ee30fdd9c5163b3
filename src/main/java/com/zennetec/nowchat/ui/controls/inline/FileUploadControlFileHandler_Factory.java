/*
 * Builds FileUploadControlFileHandler objects from stored providers of the Android Application, a
 * FileOperationRepo and a FileUploadUIActionRepo. Either create overload reaches the constructor,
 * which only keeps the providers. get() resolves all three and passes them to newInstance, which
 * calls the handler's constructor. These handlers are themselves a dependency of
 * FileUploadControl, whose factory takes a provider of them.
 */
package com.zennetec.nowchat.ui.controls.inline;

import android.app.Application;

import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of FileUploadControlFileHandler.
 */
public final class FileUploadControlFileHandler_Factory implements Factory<FileUploadControlFileHandler> {
  private final Provider<Application> applicationProvider;
  private final Provider<FileOperationRepo> fileRepoProvider;
  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  @Override
  public FileUploadControlFileHandler get() {
    // Resolves the application, then the file repo, then the UI action repo, and builds a new
    // handler on every call.
    return newInstance(applicationProvider.get(),
      fileRepoProvider.get(), fileUploadUIActionRepoProvider.get());
  }

  public FileUploadControlFileHandler_Factory(Provider<Application> applicationProvider,
                                              Provider<FileOperationRepo> fileRepoProvider,
                                              Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    this.applicationProvider       = applicationProvider;
    this.fileRepoProvider          = fileRepoProvider;
    this.fileUploadUIActionRepoProvider = fileUploadUIActionRepoProvider;
  }

  public static FileUploadControlFileHandler_Factory create(
    javax.inject.Provider<Application> applicationProvider,
    javax.inject.Provider<FileOperationRepo> fileRepoProvider,
    javax.inject.Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    // All three javax.inject providers are wrapped, in constructor order.
    return new FileUploadControlFileHandler_Factory(Providers.asDaggerProvider(applicationProvider),
      Providers.asDaggerProvider(fileRepoProvider), Providers.asDaggerProvider(fileUploadUIActionRepoProvider));
  }

  public static FileUploadControlFileHandler_Factory create(
    Provider<Application> applicationProvider,
    Provider<FileOperationRepo> fileRepoProvider,
    Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    return new FileUploadControlFileHandler_Factory(applicationProvider,
      fileRepoProvider, fileUploadUIActionRepoProvider);
  }

  /**
   * Takes already-resolved objects in the same order that get() supplies them, so it can build a
   * handler without any provider.
   */
  public static FileUploadControlFileHandler newInstance(
    Application application, FileOperationRepo fileHandler,
    FileUploadUIActionRepo fileUploadUIActionHandler) {
    return new FileUploadControlFileHandler(application, fileHandler, fileUploadUIActionHandler);
  }
}
