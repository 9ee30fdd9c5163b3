/*
 * Drives PIN and fingerprint unlock by turning each entered PIN or fingerprint result from the
 * PinViewModel base into an AuthPinState, which the screen observes through getStateLiveData. A
 * correct PIN or a fingerprint match sets SUCCESS and calls resetLock on the PinLockManager. A
 * wrong PIN sets FAILED, or sets BLOCKED once the failed-attempt count reaches the maximum.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.filter2.PinLockManager;
import app.res.ResourceIds2;

import app.livedata.SingleLiveEvent2;

import javax.inject.Inject;
/**
 * View model which is used for PIN authentication.
 */
public class AuthPinViewModel extends PinViewModel {

    private SingleLiveEvent2<AuthPinState> state;

    @Inject
    AuthPinViewModel(Application app, PinLockManager pinLockManager) {
        super(app, pinLockManager);
        this.state = new SingleLiveEvent2<>();
        state.setValue(AuthPinState.START);
    }

    private void setState(AuthPinState newState) {
        state.setValue(newState);
    }

    private void onWrongPin() {
        // The count is read after verifyPin has run. With a maximum of 5, a count of 5 gives
        // BLOCKED and a count of 3 gives FAILED. BLOCKED skips clearPin.
        if (pinManager.getFailedAttempts() >= pinManager.getMaxAttempts()) {
            setState(AuthPinState.BLOCKED);
            stopFingerprint();
        } else {
            clearPin();
            setState(AuthPinState.FAILED);
        }
    }

    private void onPinSuccess() {
        setState(AuthPinState.SUCCESS);
        pinManager.resetLock();
        stopFingerprint();
    }

    @Override
    protected void onFingerprintSucceeded() {
        onPinSuccess();
    }

    @Override
    protected void onPinEntered(String entry) {
        if (pinManager.verifyPin(entry)) {
            pinManager.stopFingerprintListening();
            onPinSuccess();
        } else {
            onWrongPin();
        }
    }

    public enum AuthPinState {
        /**
         * Start state
         */
        START,

        /**
         * PIN code entering was failed
         */
        FAILED,

        /**
         * PIN code entering was successful
         */
        SUCCESS,

        /**
         * Number of attempts ended
         */
        BLOCKED
    }

    public LiveData<AuthPinState> getStateLiveData() {
        return state;
    }

    public int getRemainingAttempts() {
        // Uses getAttemptCount, not getFailedAttempts, and the result is not clamped. A maximum of
        // 5 with a count of 2 gives 3, and a count above the maximum gives a negative number.
        return getMaxAttempts() - pinManager.getAttemptCount();
    }

    public int getMaxAttempts() {
        return pinManager.getMaxAttempts();
    }

    @Override
    protected void onFingerprintFailed() {
        // The error text is posted before the base handling runs.
        postErrorText(getApplication().getString(ResourceIds2.fingerprint_error));
        super.onFingerprintFailed();
    }
}
