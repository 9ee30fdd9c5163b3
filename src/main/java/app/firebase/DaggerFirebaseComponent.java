/*
 * Wires the Firebase services together: the builder collects the application, the flavour config
 * and the enabled flag, checks them in build(), and hands them to the component, which turns them
 * into providers. Services are created lazily on first request. The Firebase app, Crashlytics,
 * Analytics, crash reporter and remote logger are each made once per component, while installation
 * info and the id helper are made anew on each request.
 */
package app.firebase;

import android.app.Application;

import app.crashreport.AnalyticsReporterFactory;
import app.crashreport.AppComponent;
import app.crashreport.CrashlyticsReporterFactory;
import app.crashreport.GlobalSearchViewModel;
import app.crashreport.InstallationInfoProvider;
import app.logging.AppLogger;
import app.logging.RemoteLogSender;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zennetec.firebase.FirebaseIdHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for building the FirebaseComponent; build() fails unless application, config and
 * enabled were all given.
 */
public final class DaggerFirebaseComponent {
  /**
   * Not instantiable; builder() is the only way in.
   */
  private DaggerFirebaseComponent() {
  }

  public static FirebaseComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FirebaseComponent.Builder {
    private Application application;

    private FirebaseComponent.Config config;

    /**
     * Boxed so that build() can tell a flag never set (null) from false.
     */
    private Boolean enabled;

    @Override
    public Builder application(Application application) {
      // A null argument fails here at once, not later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder config(FirebaseComponent.Config config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder enabled(boolean enabled) {
      // The boolean is boxed before the check, so this never fails; it only records that the flag
      // was given.
      this.enabled = Preconditions.checkNotNull(enabled);
      return this;
    }

    @Override
    public FirebaseComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(config, FirebaseComponent.Config.class);
      Preconditions.checkBuilderRequirement(enabled, Boolean.class);
      // FirebaseModule holds no state, so a fresh one per build is enough.
      return new FirebaseComponentImpl(new FirebaseModule(), application, config, enabled);
    }
  }

  private static final class FirebaseComponentImpl implements FirebaseComponent {
    private final FirebaseComponentImpl firebaseComponentImpl = this;

    private final FirebaseModule module;

    private final FirebaseComponent.Config config;

    private Provider<Application> applicationProvider;

    private Provider<FirebaseApp> firebaseAppProvider;

    private Provider<FirebaseCrashlytics> crashlyticsProvider;

    private Provider<FirebaseAnalytics> analyticsProvider;

    private Provider<InstallationInfoProvider> installationInfoProvider;

    private Provider<Boolean> enabledProvider;

    private Provider<AppComponent> crashReporterProvider;

    private Provider<GlobalSearchViewModel> remoteLoggerProvider;

    private FirebaseComponentImpl(FirebaseModule moduleParam, Application applicationParam,
        FirebaseComponent.Config configParam, Boolean enabledParam) {
      this.module = moduleParam;
      this.config = configParam;
      initialize(moduleParam, applicationParam, enabledParam);
    }

    /**
     * The order matters: each provider is built from the ones assigned above it. The Firebase app
     * and its services are created once, on first use.
     */
    private void initialize(final FirebaseModule moduleParam, final Application applicationParam,
        final Boolean enabledParam) {
      // InstanceFactory hands back the same application object on every get().
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.firebaseAppProvider = DoubleCheck.provider(() -> moduleParam.provideFirebaseApp(applicationProvider.get()));
      this.crashlyticsProvider = DoubleCheck.provider(() -> moduleParam.provideCrashlytics());
      this.analyticsProvider = DoubleCheck.provider(() -> moduleParam.provideAnalytics(applicationProvider.get()));
      // Without DoubleCheck, each get() builds a new InstallationInfoProvider, all sharing the
      // single Firebase app.
      this.installationInfoProvider = () -> new InstallationInfoProvider(firebaseAppProvider.get());
      // The flag is fixed for the life of the component; a different value needs a new build.
      this.enabledProvider = InstanceFactory.create(enabledParam);
      this.crashReporterProvider = DoubleCheck.provider(CrashlyticsReporterFactory.create(crashlyticsProvider));
      // Dependencies go in as providers, so wiring them here creates none of them.
      this.remoteLoggerProvider = DoubleCheck.provider(AnalyticsReporterFactory.create(crashlyticsProvider, installationInfoProvider, analyticsProvider, enabledProvider));
    }

    @Override
    public RemoteLogSender remoteLogger() {
      // The same remote logger on every call; the first call creates it and whatever it needs.
      return remoteLoggerProvider.get();
    }

    @Override
    public FirebaseAnalytics analytics() {
      return analyticsProvider.get();
    }

    @Override
    public FirebaseIdHelper remoteConfig() {
      // A new FirebaseIdHelper on each call, every one over the same Firebase app.
      return new FirebaseIdHelper(firebaseAppProvider.get());
    }

    @Override
    public AppLogger crashReporter() {
      // Built once from the Crashlytics instance and reused.
      return crashReporterProvider.get();
    }

    @Override
    public FirebaseApp firebaseApp() {
      return firebaseAppProvider.get();
    }
  }
}
