/*
 * Decorates an OkHttpClient.Builder from another provider: each get() fetches a builder, session
 * and Context and runs AppModule2.applyHopInterceptor, which stores the session's ApiVersion
 * through the first TransactionSourceInterceptor already on the builder. The same builder object
 * is returned, so the step only has an effect when the incoming builder already holds that
 * interceptor.
 */
package app.di5;

import android.content.Context;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RequestBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient.Builder> requestBuilderProvider;

    private final Provider<ServiceNowSession> sessionProvider;

    public RequestBuilderFactory(Provider<OkHttpClient.Builder> requestBuilderProvider, Provider<ServiceNowSession> sessionProvider, Provider<Context> contextProvider) {
        this.requestBuilderProvider = requestBuilderProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideRequestBuilder(this.requestBuilderProvider.get(), this.sessionProvider.get(), this.contextProvider.get());
    }

    public static RequestBuilderFactory create(Provider<OkHttpClient.Builder> requestBuilderProvider, Provider<ServiceNowSession> sessionProvider, Provider<Context> contextProvider) {
        return new RequestBuilderFactory(requestBuilderProvider, sessionProvider, contextProvider);
    }

    /**
     * A builder without any TransactionSourceInterceptor passes through untouched; null never
     * reaches the caller.
     */
    public static OkHttpClient.Builder provideRequestBuilder(OkHttpClient.Builder requestBuilder, ServiceNowSession session, Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule2.applyHopInterceptor(requestBuilder, session, context));
    }
}
