/*
 * Runs the two-step PIN creation flow: the first entry is held, and the second must match it
 * before PinLockManager.savePin is called. Every step is reported as a PinSetupState through
 * getStateLiveData. resetPinEntry lets the screen step back from the second entry to the first.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.filter2.PinLockManager;

import app.livedata.SingleLiveEvent2;

import javax.inject.Inject;
/**
 * View model which is used for PIN code setup.
 */
public class PinSetupViewModel extends PinViewModel {

    private final SingleLiveEvent2<PinSetupState> state;

    /**
     * Holds the first entry between calls. Null or empty means the next entry is treated as a
     * first entry.
     */
    private String pin;

    @Inject
    PinSetupViewModel(Application app, PinLockManager pinLockManager) {
        super(app, pinLockManager);
        state = new SingleLiveEvent2<>();
        postCanClose(false);
        setFingerprintPaused(false);
        state.setValue(PinSetupState.FIRST_PIN);
    }

    private void savePin(String entry) {
        pinManager.savePin(entry);
        setState(PinSetupState.PIN_CREATED);
    }

    public enum PinSetupState {
        FIRST_PIN, SECOND_PIN, PIN_CREATED, PIN_NOT_EQUALS
    }

    private PinSetupState getState() {
        return state.getValue();
    }

    private void setState(PinSetupState pinSetupState) {
        state.setValue(pinSetupState);
    }

    @Override
    protected void onPinEntered(String entry) {
        // Example: 1234 then 1234 saves the PIN and gives PIN_CREATED. 1234 then 1243 drops the
        // held PIN and gives PIN_NOT_EQUALS. The next entry then starts over as a first entry,
        // while the state stays PIN_NOT_EQUALS until that entry arrives.
        if (TextUtils.isEmpty(pin)) {
            pin = entry;
            setState(PinSetupState.SECOND_PIN);
            clearPin();
        } else if (TextUtils.equals(pin, entry)) {
            savePin(entry);
        } else {
            pin = null;
            clearPin();
            setState(PinSetupState.PIN_NOT_EQUALS);
        }
    }

    LiveData<PinSetupState> getStateLiveData() {
        return state;
    }

    /**
     * Resets this View Model to its initial state
     */
    public boolean resetPinEntry() {
        // In FIRST_PIN or PIN_CREATED this changes nothing and returns false.
        boolean isSecondaryState = getState() == PinSetupState.SECOND_PIN
                || getState() == PinSetupState.PIN_NOT_EQUALS;
        if (isSecondaryState) {
            this.pin = null;
            clearPin();
            setState(PinSetupState.FIRST_PIN);
        }
        return isSecondaryState;
    }
}
