package appcontext;

import android.content.Context;

import javax.inject.Provider;

/**
 * Hands out the application context of a Context (AppModule.provideSettingsStore): from(context)
 * gives a provider whose get() wraps context.getApplicationContext().
 */
public final class AppContextProvider {
    private final Context applicationContext;

    private AppContextProvider(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static Provider<AppContextProvider> from(Context context) {
        return () -> new AppContextProvider(context.getApplicationContext());
    }
}
