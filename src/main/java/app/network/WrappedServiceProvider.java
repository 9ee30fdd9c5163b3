/*
 * Builds the StargateApi Retrofit service on the injected OkHttpClient. When the base class
 * reports tracking enabled, it returns the service wrapped in TrackedRestService; otherwise it
 * returns the plain service.
 */
package app.network;

import com.google.gson.Gson;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.SdkEnvironment;
import com.zennetec.sdk.utils.NetworkMonitor;

import okhttp3.OkHttpClient;

public class WrappedServiceProvider extends BaseRestServiceProvider<StargateApi> {

    /**
     * Holds the OkHttpClient handed to buildRetrofit on each get().
     */
    private final OkHttpClient retrofit;
    private final NetworkMonitor utilsHelper;

    @javax.inject.Inject
    WrappedServiceProvider(SdkEnvironment s, Gson g, OkHttpClient client, NetworkMonitor utils, FirebaseTracer firebaseTracer) {
        super(s, g, firebaseTracer);
        this.retrofit = client;
        this.utilsHelper = utils;
    }

    @Override
    public StargateApi get() {
        StargateApi api = this.buildRetrofit(retrofit).create(StargateApi.class);

        // Wrap the service for performance tracking when enabled
        if (this.isEnabled()) {
            // The tracker comes from the base class through getPerformanceTracker.
            return new TrackedRestService(api, getPerformanceTracker());
        }

        return api;
    }
}
