/*
 * Each get() pulls an AccountStore from its provider and calls bindAuthService on the held
 * AppModule; the static provideAuth lets callers skip the factory object.
 */
package app.di5;

import com.zennetec.sdk.auth.AccountManager;
import com.zennetec.sdk.auth.AccountStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides AccountManager by binding the auth service onto the injected AccountStore.
 */
public final class AuthFactory2 implements Factory<AccountManager> {
    private final AppModule module;

    private final Provider<AccountStore> dataProvider;

    public AuthFactory2(AppModule module, Provider<AccountStore> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public AccountManager get() {
        return provideAuth(this.module, this.dataProvider.get());
    }

    public static AuthFactory2 create(AppModule module, Provider<AccountStore> dataProvider) {
        return new AuthFactory2(module, dataProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when bindAuthService returns null, so
     * only a non-null AccountManager comes back.
     */
    public static AccountManager provideAuth(AppModule instance, AccountStore data) {
        return Preconditions.checkNotNullFromProvides(instance.bindAuthService(data));
    }
}
