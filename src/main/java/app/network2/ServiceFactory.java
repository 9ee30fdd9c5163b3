/*
 * Supplies a new VisualizationRequestBuilder on every get, built from the Gson the provider yields
 * at that moment. The static provideService builds one directly from a Gson already at hand.
 */
package app.network2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<VisualizationRequestBuilder> {
    private final Provider<Gson> gsonProvider;

    public ServiceFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ServiceFactory create(Provider<Gson> gsonProvider) {
        return new ServiceFactory(gsonProvider);
    }

    public static VisualizationRequestBuilder provideService(Gson gson) {
        return new VisualizationRequestBuilder(gson);
    }

    @Override
    public VisualizationRequestBuilder get() {
        return provideService(this.gsonProvider.get());
    }
}
