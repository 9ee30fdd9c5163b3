/*
 * Supplies an EnvironmentStatusRepository to Dagger from six providers. get resolves each one on
 * every call and passes the results by position to newInstance, which calls the repository
 * constructor. No instance is kept between calls, so every get yields a new repository. The token
 * argument is the provider's String at that moment, while tokenFlow is a Single passed on as it
 * is.
 */
package app.environment;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.AccountSessionStore;

import io.reactivex.rxjava3.core.Single;

public final class AuthFactory implements dagger.internal.Factory<EnvironmentStatusRepository> {
    private final dagger.internal.Provider<AccountSessionStore> authProvider;
    private final dagger.internal.Provider<EnvironmentManager> serviceProvider;
    /**
     * Whatever its field name, this provider yields a MultiInstanceSwitchManager, the type
     * StorageFactory in this package builds.
     */
    private final dagger.internal.Provider<MultiInstanceSwitchManager> cacheProvider;
    private final dagger.internal.Provider<EnvironmentRepository> repositoryProvider;
    /**
     * This supplies a single String value, while tokenFlowProvider supplies a Single of
     * Strings.
     */
    private final dagger.internal.Provider<String> tokenProvider;
    /**
     * get hands this Single to the repository without subscribing to it, so the factory itself
     * starts no token work.
     */
    private final dagger.internal.Provider<Single<String>> tokenFlowProvider;
    public AuthFactory(dagger.internal.Provider<AccountSessionStore> authProvider, dagger.internal.Provider<EnvironmentManager> serviceProvider, dagger.internal.Provider<MultiInstanceSwitchManager> cacheProvider, dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<String> tokenProvider, dagger.internal.Provider<Single<String>> tokenFlowProvider) {
        this.authProvider = authProvider;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
        this.tokenFlowProvider = tokenFlowProvider;
    }

    public static AuthFactory create(dagger.internal.Provider<AccountSessionStore> authProvider, dagger.internal.Provider<EnvironmentManager> serviceProvider, dagger.internal.Provider<MultiInstanceSwitchManager> cacheProvider, dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<String> tokenProvider, dagger.internal.Provider<Single<String>> tokenFlowProvider) {
        return new AuthFactory(authProvider, serviceProvider, cacheProvider, repositoryProvider, tokenProvider, tokenFlowProvider);
    }

    /**
     * Each of the six parameters has a distinct type, so reordering the arguments in get would
     * fail to compile rather than pass a value to the wrong slot.
     */
    public static EnvironmentStatusRepository newInstance(AccountSessionStore sessionStore, EnvironmentManager client, MultiInstanceSwitchManager switchManager, EnvironmentRepository environmentRepository, String token, Single<String> tokenFlow) {
        return new EnvironmentStatusRepository(sessionStore, client, switchManager, environmentRepository, token, tokenFlow);
    }

    @Override
    public EnvironmentStatusRepository get() {
        return newInstance(this.authProvider.get(), this.serviceProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.tokenProvider.get(), this.tokenFlowProvider.get());
    }
}
