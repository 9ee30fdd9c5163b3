/*
 * Assigns the upload service's two injected fields directly, with one static method per field and
 * no checks on the values passed.
 */
package com.zennetec.mobilesky.location;

import app.res.OfflineModeManager;

import geolocation.UiEvent;

public final class GeolocationUploadIntentServiceMembersInjector {
  public static void injectUploader(GeolocationUploadIntentService instance, UiEvent uploader) {
    instance.uploader = uploader;
  }

  public static void injectUploadPreferences(GeolocationUploadIntentService instance,
      OfflineModeManager uploadPreferences) {
    instance.uploadPreferences = uploadPreferences;
  }
}
