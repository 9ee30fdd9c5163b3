/*
 * Supplies an android SpeechRecognizer created by ApplicationModule.INSTANCE from a Context taken
 * from the provider. The result is checked for null, and this factory calls the module anew on
 * every get().
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.speech.SpeechRecognizer;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSpeechRecognizerFactory implements Factory<SpeechRecognizer> {
    /**
     * Context is resolved lazily, at the time a recognizer is requested.
     */
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideSpeechRecognizerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SpeechRecognizer get() {
        // No caching happens here, so each get() returns whatever the module produces for the
        // current Context.
        return provideSpeechRecognizer(this.contextProvider.get());
    }

    /**
     * Adapts a javax.inject provider into Dagger's Provider type.
     */
    public static ApplicationModule_ProvideSpeechRecognizerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideSpeechRecognizerFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static ApplicationModule_ProvideSpeechRecognizerFactory create(Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideSpeechRecognizerFactory(contextProvider);
    }

    public static SpeechRecognizer provideSpeechRecognizer(Context context) {
        // Preconditions.checkNotNull turns a null recognizer from the module into a
        // NullPointerException instead of passing it to callers.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideSpeechRecognizer(context));
    }
}
