/*
 * Provides a KeyguardManager from the static AppModule.getKeyguardManager, using the Context the
 * provider yields. get() only resolves that Context and delegates.
 */
package app.di3;

import android.app.KeyguardManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KeyguardManagerFactory implements Factory<KeyguardManager> {
    private final Provider<Context> provider;

    public KeyguardManagerFactory(Provider<Context> provider2) {
        this.provider = provider2;
    }

    public static KeyguardManagerFactory create(Provider<Context> provider2) {
        return new KeyguardManagerFactory(provider2);
    }

    public static KeyguardManager provideKeyguardManager(Context context) {
        // A null manager from the module ends here with a NullPointerException, so injected fields
        // always hold a KeyguardManager.
        return Preconditions.checkNotNullFromProvides(AppModule.getKeyguardManager(context));
    }

    @Override
    public KeyguardManager get() {
        return provideKeyguardManager(this.provider.get());
    }
}
