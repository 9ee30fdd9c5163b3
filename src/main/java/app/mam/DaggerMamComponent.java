/*
 * Assembles the MAM component. A builder collects four inputs, rejecting null at each setter, and
 * build() checks that all four were set before creating the component. The component creates its
 * cookie director and client builder setter once, at construction, and returns those same
 * instances on every call.
 */
package app.mam;

import android.app.Application;

import app.net.EventMarker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.sdk.auth.DataWiper;

import dagger.internal.Preconditions;

import config.UnmanagedOkHttpClientBuilderSetter;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

/**
 * Entry point for building the MamComponent; build() fails unless every input was given.
 */
public final class DaggerMamComponent {
  /**
   * Private, so instances come only through builder().
   */
  private DaggerMamComponent() {
  }

  public static MamComponent.Builder builder() {
    // Each call gives a fresh builder with nothing set.
    return new Builder();
  }

  private static final class Builder implements MamComponent.Builder {
    private DataWiper dataWiper;

    private EventMarker eventMarker;

    private FirebaseAnalytics analytics;

    private Application application;

    @Override
    public Builder dataWiper(DataWiper dataWiper) {
      // Null fails here at once, so build() can fail only for an input that was never set.
      this.dataWiper = Preconditions.checkNotNull(dataWiper);
      return this;
    }

    @Override
    public Builder eventMarker(EventMarker eventMarker) {
      this.eventMarker = Preconditions.checkNotNull(eventMarker);
      return this;
    }

    @Override
    public Builder analytics(FirebaseAnalytics analytics) {
      this.analytics = Preconditions.checkNotNull(analytics);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public MamComponent build() {
      // Each check throws, naming the type, if its field is still null; the first unset input in
      // this order is the one reported.
      Preconditions.checkBuilderRequirement(dataWiper, DataWiper.class);
      Preconditions.checkBuilderRequirement(eventMarker, EventMarker.class);
      Preconditions.checkBuilderRequirement(analytics, FirebaseAnalytics.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new MamComponentImpl(dataWiper, eventMarker, analytics, application);
    }
  }

  private static final class MamComponentImpl implements MamComponent {
    private final MamComponentImpl mamComponentImpl = this;

    private final DataWiper dataWiper;

    private final EventMarker eventMarker;

    private final FirebaseAnalytics analytics;

    private final Application application;

    private final CookieDirector cookieDirector;

    private final OkHttpClientBuilderSetter okHttpClientBuilderSetter;

    private MamComponentImpl(DataWiper dataWiperParam, EventMarker eventMarkerParam,
        FirebaseAnalytics analyticsParam, Application applicationParam) {
      this.dataWiper = dataWiperParam;
      this.eventMarker = eventMarkerParam;
      this.analytics = analyticsParam;
      this.application = applicationParam;
      // Each component gets its own in-memory cookie store from a new CookieManager, so its
      // cookies are not shared with other components and are not persisted.
      this.cookieDirector = new CookieDirector(new java.net.CookieManager().getCookieStore());
      // Created once here, so okHttpClientBuilderSetter() hands out this same instance on every
      // call.
      this.okHttpClientBuilderSetter = new UnmanagedOkHttpClientBuilderSetter();
    }

    @Override
    public CookieDirector cookieDirector() {
      // The same director on every call, so all callers share one cookie store.
      return cookieDirector;
    }

    @Override
    public OkHttpClientBuilderSetter okHttpClientBuilderSetter() {
      return okHttpClientBuilderSetter;
    }
  }
}
