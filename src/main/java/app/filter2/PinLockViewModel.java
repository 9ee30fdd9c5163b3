/*
 * ViewModel exposing three boolean observables for the PIN settings screen, backed by one
 * PinLockManager. The constructor seeds them from the manager. Toggles on fingerprintState are
 * written back through an observer, while lockState is changed only by disablePinLock and
 * enablePinLock.
 */
package app.filter2;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.PinPolicy;

import app.livedata.BoolObservable;

public class PinLockViewModel extends ViewModel {

    private final PinLockManager pinLockManager;
    private final boolean fingerprintSupported;
    private final BoolObservable lockState = new BoolObservable();
    private final BoolObservable pinState = new BoolObservable();
    private final BoolObservable fingerprintState = new BoolObservable();

    /**
     * lockState starts from the user's pin-enabled flag, and pinState from fingerprint hardware
     * readiness. Every value later set on fingerprintState is forwarded to onFingerprintResult.
     */
    @javax.inject.Inject
    PinLockViewModel(PinPolicy pinPolicy, PinLockManager pinLockManager) {
        this.pinLockManager = pinLockManager;
        this.fingerprintSupported = pinPolicy.isEnabled();
        lockState.setValue(pinLockManager.isPinSetUp());
        pinState.setValue(pinLockManager.isFingerprintHardwareReady());
        fingerprintState.setValue(pinLockManager.isFingerprintEnabled());
        fingerprintState.observeForever(pinLockManager::onFingerprintResult);
    }

    /**
     * Clears the user flag, then wipes all PIN preferences if the user matches, before reporting
     * false.
     */
    public void disablePinLock() {
        pinLockManager.setPendingLock(false);
        pinLockManager.saveLockState();
        lockState.setValue(false);
    }

    /**
     * Only the flag and lockState change here; no PIN is created.
     */
    public void enablePinLock() {
        pinLockManager.setPendingLock(true);
        lockState.setValue(true);
    }

    public BoolObservable getFingerprintState() {
        return fingerprintState;
    }

    public BoolObservable getPinState() {
        return pinState;
    }

    public boolean isPinSet() {
        return pinLockManager.isPinSetUp();
    }

    public BoolObservable getLockState() {
        return lockState;
    }

    public boolean isFingerprintSupported() {
        return fingerprintSupported;
    }

    public boolean isLockRequired() {
        return pinLockManager.isLockRequired();
    }
}
