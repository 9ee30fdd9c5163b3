/*
 * Builds BaseCaptureHandler.VideoCaptureHandler objects for dependency injection in the same way
 * as the camera handler factory. It stores providers of a PermissionController, a File and an
 * IntentFactory and resolves all three on each get() call, so every call returns a new handler
 * with freshly fetched arguments.
 */
package com.zennetec.mobilesky.utils;

import app.permission.PermissionController;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class VideoCaptureHandlerFactory implements Factory<BaseCaptureHandler.VideoCaptureHandler> {
  private final Provider<PermissionController> dataProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public VideoCaptureHandlerFactory(Provider<PermissionController> dataProvider, Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.dataProvider = dataProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public BaseCaptureHandler.VideoCaptureHandler get() {
    // The arguments go to newInstance in the order it declares them: controller, file, intent
    // factory.
    return newInstance(dataProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static VideoCaptureHandlerFactory create(Provider<PermissionController> dataProvider,
      Provider<File> fileProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new VideoCaptureHandlerFactory(dataProvider, fileProvider, intentFactoryProvider);
  }

  public static BaseCaptureHandler.VideoCaptureHandler newInstance(PermissionController data, File file,
      IntentFactory intentFactory) {
    return new BaseCaptureHandler.VideoCaptureHandler(data, file, intentFactory);
  }
}
