/*
 * Dagger factory for PinLockManager that holds seven providers and resolves them all in get().
 * newInstance calls the package-private @Inject constructor, which is reachable because this
 * factory shares the app.filter2 package. Every get() builds a new manager, and each one draws its
 * own random sessionId. Whether callers share one session id therefore depends on how this binding
 * is scoped in the graph, not on this class.
 */
package app.filter2;

import android.content.Context;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.PinPolicy;
import com.beautycoder.pflockscreen.security.PFSecurityUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinLockManagerFactory implements Factory<PinLockManager> {
    private final Provider<Context> context;

    private final Provider<EnvironmentManager> environmentManager;

    private final Provider<PinPreferences> pinPreferences;

    private final Provider<PinPolicy> pinPolicy;

    private final Provider<FingerprintKeyManager> fingerprintKeyManager;

    private final Provider<EnvironmentRepository> environmentRepository;

    private final Provider<PFSecurityUtils> keyStoreHelper;

    public PinLockManagerFactory(Provider<Context> context,
            Provider<EnvironmentManager> environmentManager,
            Provider<PinPreferences> pinPreferences, Provider<PinPolicy> pinPolicy,
            Provider<FingerprintKeyManager> fingerprintKeyManager,
            Provider<EnvironmentRepository> environmentRepository,
            Provider<PFSecurityUtils> keyStoreHelper) {
        this.context = context;
        this.environmentManager = environmentManager;
        this.pinPreferences = pinPreferences;
        this.pinPolicy = pinPolicy;
        this.fingerprintKeyManager = fingerprintKeyManager;
        this.environmentRepository = environmentRepository;
        this.keyStoreHelper = keyStoreHelper;
    }

    /**
     * The argument order must match the constructor. All parameters differ in type, so a mismatch
     * would not compile.
     */
    public static PinLockManagerFactory create(Provider<Context> context,
            Provider<EnvironmentManager> environmentManager,
            Provider<PinPreferences> pinPreferences, Provider<PinPolicy> pinPolicy,
            Provider<FingerprintKeyManager> fingerprintKeyManager,
            Provider<EnvironmentRepository> environmentRepository,
            Provider<PFSecurityUtils> keyStoreHelper) {
        return new PinLockManagerFactory(context, environmentManager, pinPreferences, pinPolicy, fingerprintKeyManager, environmentRepository, keyStoreHelper);
    }

    /**
     * A manager built here reads the fingerprint manager from the given context during
     * construction, so the context must be usable at this point.
     */
    public static PinLockManager newInstance(Context context, EnvironmentManager environmentManager,
            PinPreferences pinPreferences, PinPolicy pinPolicy,
            FingerprintKeyManager fingerprintKeyManager,
            EnvironmentRepository environmentRepository,
            PFSecurityUtils keyStoreHelper) {
        return new PinLockManager(context, environmentManager, pinPreferences, pinPolicy, fingerprintKeyManager, environmentRepository, keyStoreHelper);
    }

    /**
     * Providers are resolved in constructor order. Each call yields a separate PinLockManager with
     * its own session id.
     */
    @Override
    public PinLockManager get() {
        return newInstance(context.get(), environmentManager.get(), pinPreferences.get(), pinPolicy.get(), fingerprintKeyManager.get(), environmentRepository.get(), keyStoreHelper.get());
    }
}
