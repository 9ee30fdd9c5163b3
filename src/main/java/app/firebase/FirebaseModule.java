package app.firebase;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Module of the Firebase component: the Firebase app of the application and its services.
 */
public class FirebaseModule {
  FirebaseApp provideFirebaseApp(Application application) {
    FirebaseApp app = FirebaseApp.initializeApp(application);
    // initializeApp returns null when the app was set up already, e.g. by FirebaseInitProvider.
    return app != null ? app : FirebaseApp.getInstance();
  }

  FirebaseCrashlytics provideCrashlytics() {
    return FirebaseCrashlytics.getInstance();
  }

  FirebaseAnalytics provideAnalytics(Application application) {
    return FirebaseAnalytics.getInstance(application);
  }
}
