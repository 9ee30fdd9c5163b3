/*
 * Dagger factory for PinLockViewModel. get() resolves the policy and manager providers and passes
 * them to the package-private constructor through newInstance. Each call builds a separate view
 * model, which registers its own fingerprint observer on the manager it receives.
 */
package app.filter2;

import com.zennetec.sdk.PinPolicy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinLockViewModelFactory implements Factory<PinLockViewModel> {
    private final Provider<PinPolicy> pinPolicy;

    private final Provider<PinLockManager> pinLockManager;

    public PinLockViewModelFactory(Provider<PinPolicy> pinPolicy,
            Provider<PinLockManager> pinLockManager) {
        this.pinPolicy = pinPolicy;
        this.pinLockManager = pinLockManager;
    }

    public static PinLockViewModelFactory create(Provider<PinPolicy> pinPolicy,
            Provider<PinLockManager> pinLockManager) {
        return new PinLockViewModelFactory(pinPolicy, pinLockManager);
    }

    public static PinLockViewModel newInstance(PinPolicy pinPolicy, PinLockManager pinLockManager) {
        return new PinLockViewModel(pinPolicy, pinLockManager);
    }

    /**
     * The policy is resolved first, then the manager, matching the constructor order.
     */
    @Override
    public PinLockViewModel get() {
        return newInstance(pinPolicy.get(), pinLockManager.get());
    }
}
