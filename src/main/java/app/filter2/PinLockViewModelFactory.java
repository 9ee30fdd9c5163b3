package app.filter2;

import com.zennetec.sdk.PinPolicy;

import ew.e_2;
import ew.k_2;

/**
 * Builds a PinLockViewModel; each get() resolves a new policy and manager value.
 */
public final class PinLockViewModelFactory implements e_2<PinLockViewModel> {
    private final k_2<PinPolicy> pinPolicy;

    private final k_2<PinLockManager> pinLockManager;

    public PinLockViewModelFactory(k_2<PinPolicy> pinPolicy,
            k_2<PinLockManager> pinLockManager) {
        this.pinPolicy = pinPolicy;
        this.pinLockManager = pinLockManager;
    }

    public static PinLockViewModelFactory create(k_2<PinPolicy> pinPolicy,
            k_2<PinLockManager> pinLockManager) {
        return new PinLockViewModelFactory(pinPolicy, pinLockManager);
    }

    /**
     * The constructor reads several manager values at once, so the manager must be usable when
     * this is called.
     */
    public static PinLockViewModel newInstance(PinPolicy pinPolicy, PinLockManager pinLockManager) {
        return new PinLockViewModel(pinPolicy, pinLockManager);
    }

    @Override
    public PinLockViewModel get() {
        return newInstance(pinPolicy.get(), pinLockManager.get());
    }
}
