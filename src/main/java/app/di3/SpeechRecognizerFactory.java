/*
 * Provides a SpeechRecognizer created by AppModule.createSpeechRecognizer for the Context from
 * contextProvider. get() resolves the Context each time and delegates to the static
 * provideSpeechRecognizer.
 */
package app.di3;

import android.content.Context;
import android.speech.SpeechRecognizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SpeechRecognizerFactory implements Factory<SpeechRecognizer> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public SpeechRecognizerFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static SpeechRecognizerFactory create(AppModule appModule, Provider<Context> provider) {
        return new SpeechRecognizerFactory(appModule, provider);
    }

    public static SpeechRecognizer provideSpeechRecognizer(AppModule appModule, Context context) {
        // A null recognizer from the module is rejected with a NullPointerException, so every
        // injected field gets a non-null SpeechRecognizer.
        return Preconditions.checkNotNullFromProvides(appModule.createSpeechRecognizer(context));
    }

    @Override
    public SpeechRecognizer get() {
        return provideSpeechRecognizer(this.module, this.contextProvider.get());
    }
}
