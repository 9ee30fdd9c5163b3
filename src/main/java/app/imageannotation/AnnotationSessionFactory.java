/*
 * Builds an ImageAnnotationViewModelFactory per image URI, pairing the URI with an ImageSaver and
 * the analytics tracker provider.
 */
package app.imageannotation;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Provider;

public final class AnnotationSessionFactory {
  private final Provider<ImageSaver> imageSaverProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

  public AnnotationSessionFactory(Provider<ImageSaver> imageSaverProvider, Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    this.imageSaverProvider = imageSaverProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static AnnotationSessionFactory create(Provider<ImageSaver> imageSaverProvider, Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    return new AnnotationSessionFactory(imageSaverProvider, analyticsTrackerProvider);
  }

  /**
   * Static form takes inputs already resolved; createSession is the path that pulls them from the
   * stored providers.
   */
  public static ImageAnnotationViewModelFactory newSession(String imageUri,
      ImageSaver imageSaver, javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker) {
    return new ImageAnnotationViewModelFactory(imageUri, imageSaver, analyticsTracker);
  }

  public ImageAnnotationViewModelFactory createSession(String imageUri) {
    // The saver is resolved now, once per session, while the tracker provider is passed unresolved
    // so the tracker can be fetched later from it.
    return newSession(imageUri, imageSaverProvider.get(), analyticsTrackerProvider);
  }
}
