package app.imageannotation;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import ew.k_2;

public final class AnnotationSessionFactory {
  /**
   * The saver provider is resolved once per session. The tracker provider is never resolved here.
   */
  private final k_2<ImageSaver> imageSaverProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsTrackerProvider;

  public AnnotationSessionFactory(k_2<ImageSaver> imageSaverProvider, k_2<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    this.imageSaverProvider = imageSaverProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static AnnotationSessionFactory create(k_2<ImageSaver> imageSaverProvider, k_2<AppseeAnalyticsTracker> analyticsTrackerProvider) {
    return new AnnotationSessionFactory(imageSaverProvider, analyticsTrackerProvider);
  }

  public static ImageAnnotationViewModelFactory newSession(String imageUri,
      ImageSaver imageSaver, vx.b<AppseeAnalyticsTracker> analyticsTracker) {
    return new ImageAnnotationViewModelFactory(imageUri, imageSaver, analyticsTracker);
  }

  public ImageAnnotationViewModelFactory createSession(String imageUri) {
    // Each session gets whatever saver the provider returns at this moment. The tracker provider
    // is passed on as is, so the view-model factory decides when to resolve it.
    return newSession(imageUri, imageSaverProvider.get(), analyticsTrackerProvider);
  }
}
