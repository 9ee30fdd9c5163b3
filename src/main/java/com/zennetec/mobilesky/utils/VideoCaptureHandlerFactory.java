package com.zennetec.mobilesky.utils;

import app.permission.PermissionController;
import ew.e_2;
import ew.k_2;

import java.io.File;

/**
 * Provider-style factory building a new VideoCaptureHandler on each get().
 */
public final class VideoCaptureHandlerFactory implements e_2<MediaCapture.VideoCaptureHandler> {
  private final k_2<PermissionController> dataProvider;

  private final k_2<File> fileProvider;

  private final k_2<IntentFactory> intentFactoryProvider;

  public VideoCaptureHandlerFactory(k_2<PermissionController> dataProvider, k_2<File> fileProvider,
      k_2<IntentFactory> intentFactoryProvider) {
    this.dataProvider = dataProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public MediaCapture.VideoCaptureHandler get() {
    // The File is resolved per call, so each handler gets the provider's current file.
    return newInstance(dataProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static VideoCaptureHandlerFactory create(k_2<PermissionController> dataProvider,
      k_2<File> fileProvider, k_2<IntentFactory> intentFactoryProvider) {
    return new VideoCaptureHandlerFactory(dataProvider, fileProvider, intentFactoryProvider);
  }

  /**
   * Builds the handler directly from resolved dependencies.
   */
  public static MediaCapture.VideoCaptureHandler newInstance(PermissionController data, File file,
      IntentFactory intentFactory) {
    return new MediaCapture.VideoCaptureHandler(data, file, intentFactory);
  }
}
