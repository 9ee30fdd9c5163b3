/*
 * Exposes the application-wide AppComponent, looked up through ContextProviders.getAppComponent
 * from whatever Context the provider yields. No module instance is involved.
 */
package app.di3;

import android.content.Context;
import app.core2.AppComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppScopeFactory implements Factory<AppComponent> {
    private final Provider<Context> provider;

    public AppScopeFactory(Provider<Context> provider2) {
        this.provider = provider2;
    }

    public static AppScopeFactory create(Provider<Context> provider2) {
        return new AppScopeFactory(provider2);
    }

    public static AppComponent provideAppScope(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the lookup returns null, so
        // callers never receive a missing component.
        return Preconditions.checkNotNullFromProvides(ContextProviders.getAppComponent(context));
    }

    @Override
    public AppComponent get() {
        return provideAppScope(this.provider.get());
    }
}
