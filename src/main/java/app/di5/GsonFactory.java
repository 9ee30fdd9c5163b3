/*
 * Supplies a GsonBuilder: each get() takes a ParameterDataValueMapDeserializer from its provider
 * and passes it to the static AppModule.createGsonBuilder.
 */
package app.di5;

import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.ParameterDataValueMapDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GsonFactory implements Factory<GsonBuilder> {
    private final Provider<ParameterDataValueMapDeserializer> deserializerProvider;

    public GsonFactory(Provider<ParameterDataValueMapDeserializer> deserializerProvider) {
        this.deserializerProvider = deserializerProvider;
    }

    @Override
    public GsonBuilder get() {
        return provideGson(this.deserializerProvider.get());
    }

    public static GsonFactory create(Provider<ParameterDataValueMapDeserializer> deserializerProvider) {
        return new GsonFactory(deserializerProvider);
    }

    /**
     * No module instance is needed because createGsonBuilder is called statically; a null builder
     * throws NullPointerException.
     */
    public static GsonBuilder provideGson(ParameterDataValueMapDeserializer deserializer) {
        return Preconditions.checkNotNullFromProvides(AppModule.createGsonBuilder(deserializer));
    }
}
