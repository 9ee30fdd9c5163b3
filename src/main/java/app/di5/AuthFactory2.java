package app.di5;

import com.zennetec.sdk.auth.Endpoint;
import com.zennetec.sdk.auth.RestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides Endpoint by binding the auth service onto the injected RestAdapter.
 */
public final class AuthFactory2 implements Factory<Endpoint> {
    private final AppModule module;

    private final Provider<RestAdapter> dataProvider;

    public AuthFactory2(AppModule module, Provider<RestAdapter> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public Endpoint get() {
        return provideAuth(this.module, this.dataProvider.get());
    }

    public static AuthFactory2 create(AppModule module, Provider<RestAdapter> dataProvider) {
        return new AuthFactory2(module, dataProvider);
    }

    /**
     * A null from bindAuthService fails here instead of being injected.
     */
    public static Endpoint provideAuth(AppModule instance, RestAdapter data) {
        return Preconditions.checkNotNullFromProvides(instance.bindAuthService(data));
    }
}
