package app.filter2;

import android.content.Context;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.PinPolicy;

import ew.e_2;
import ew.k_2;

/**
 * Builds a PinLockManager from providers; each get() makes a new manager with a new sessionId.
 */
public final class PinLockManagerFactory implements e_2<PinLockManager> {
    private final k_2<Context> context;

    private final k_2<EnvironmentManager> environmentManager;

    private final k_2<PinPreferences> pinPreferences;

    private final k_2<PinPolicy> pinPolicy;

    private final k_2<FingerprintKeyManager> fingerprintKeyManager;

    private final k_2<EnvironmentRepository> environmentRepository;

    private final k_2<w1.a_2> keyStoreHelper;

    /**
     * Stores the providers without resolving them; resolving happens only in get().
     */
    public PinLockManagerFactory(k_2<Context> context,
            k_2<EnvironmentManager> environmentManager,
            k_2<PinPreferences> pinPreferences, k_2<PinPolicy> pinPolicy,
            k_2<FingerprintKeyManager> fingerprintKeyManager,
            k_2<EnvironmentRepository> environmentRepository,
            k_2<w1.a_2> keyStoreHelper) {
        this.context = context;
        this.environmentManager = environmentManager;
        this.pinPreferences = pinPreferences;
        this.pinPolicy = pinPolicy;
        this.fingerprintKeyManager = fingerprintKeyManager;
        this.environmentRepository = environmentRepository;
        this.keyStoreHelper = keyStoreHelper;
    }

    public static PinLockManagerFactory create(k_2<Context> context,
            k_2<EnvironmentManager> environmentManager,
            k_2<PinPreferences> pinPreferences, k_2<PinPolicy> pinPolicy,
            k_2<FingerprintKeyManager> fingerprintKeyManager,
            k_2<EnvironmentRepository> environmentRepository,
            k_2<w1.a_2> keyStoreHelper) {
        return new PinLockManagerFactory(context, environmentManager, pinPreferences, pinPolicy, fingerprintKeyManager, environmentRepository, keyStoreHelper);
    }

    /**
     * Calls the package-private constructor, so this factory must stay in app.filter2.
     */
    public static PinLockManager newInstance(Context context, EnvironmentManager environmentManager,
            PinPreferences pinPreferences, PinPolicy pinPolicy,
            FingerprintKeyManager fingerprintKeyManager,
            EnvironmentRepository environmentRepository,
            w1.a_2 keyStoreHelper) {
        return new PinLockManager(context, environmentManager, pinPreferences, pinPolicy, fingerprintKeyManager, environmentRepository, keyStoreHelper);
    }

    @Override
    public PinLockManager get() {
        return newInstance(context.get(), environmentManager.get(), pinPreferences.get(), pinPolicy.get(), fingerprintKeyManager.get(), environmentRepository.get(), keyStoreHelper.get());
    }
}
