/*
 * Supplies a String binding from AppModule.getSdkToken, fed by an EnvironmentManager taken from
 * the provider on every get().
 */
package app.di5;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UrlFactory implements Factory<String> {
    private final AppModule module;

    private final Provider<EnvironmentManager> settingsProvider;

    public UrlFactory(AppModule module, Provider<EnvironmentManager> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public String get() {
        return provideUrl(this.module, this.settingsProvider.get());
    }

    public static UrlFactory create(AppModule module, Provider<EnvironmentManager> settingsProvider) {
        return new UrlFactory(module, settingsProvider);
    }

    /**
     * The value is whatever getSdkToken returns for these settings; a null result throws
     * NullPointerException.
     */
    public static String provideUrl(AppModule instance, EnvironmentManager settings) {
        return Preconditions.checkNotNullFromProvides(instance.getSdkToken(settings));
    }
}
