/*
 * Injector type for ImageUploadActivity. Its Builder is the AndroidInjector.Factory that produces
 * one per activity instance.
 */
package app.di3;

import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;

import dagger.android.AndroidInjector;

public interface ImageUploadActivitySubcomponent extends AndroidInjector<ImageUploadActivity> {
  interface Builder extends AndroidInjector.Factory<ImageUploadActivity> {
  }
}
