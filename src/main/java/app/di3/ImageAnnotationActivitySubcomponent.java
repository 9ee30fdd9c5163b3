/*
 * Declares the injector for ImageAnnotationActivity, whose Builder creates it from an activity
 * instance.
 */
package app.di3;

import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity;

import dagger.android.AndroidInjector;

public interface ImageAnnotationActivitySubcomponent extends AndroidInjector<ImageAnnotationActivity> {
  interface Builder extends AndroidInjector.Factory<ImageAnnotationActivity> {
  }
}
