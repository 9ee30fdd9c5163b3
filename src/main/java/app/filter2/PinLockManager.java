/*
 * Decides when the app must show a PIN lock and keeps the supporting state in PinPreferences. As a
 * lifecycle observer, it stores an elapsed-time stamp when the app stops. shouldShowLock later
 * weighs that stamp, the stored session id, the attempt count and the user ids to choose between
 * doing nothing, PIN creation, the lock screen and PIN authentication. The PIN is kept encrypted
 * under one keystore alias through PFSecurityUtils and is checked by decoding it and comparing.
 */
package app.filter2;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.beautycoder.pflockscreen.security.PFSecurityUtils;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.PinPolicy;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.properties.UserRepo;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PinLockManager implements androidx.lifecycle.LifecycleObserver {

    /**
     * Random per instance. Once savePin or resetLock writes it to pinStore, a later instance with
     * a different id makes isLockTimedOut report a session change.
     */
    public final String sessionId = UUID.randomUUID().toString();
    public final PinPreferences pinStore;
    private final PinPolicy pinPolicy;
    private final Context context;
    private final EnvironmentManager environmentManager;
    private final EnvironmentRepository environmentRepository;
    private final FingerprintKeyManager fingerprintKeyManager;
    private final PFSecurityUtils keyStoreHelper;
    private final FingerprintManagerCompat fingerprintManager;
    /**
     * Set by isLockTimedOut when it starts PIN authentication. While it is true,
     * onAppGoesToBackground stops updating the stored time. Only resetLock clears it.
     */
    private boolean pendingLock;
    private boolean pinLockActive;
    /**
     * 300 seconds, that is 300000 milliseconds, compared against differences of
     * SystemClock.elapsedRealtime values.
     */
    private static final long LOCK_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(300);

    @javax.inject.Inject
    PinLockManager(Context context, EnvironmentManager environmentManager, PinPreferences pinStore, PinPolicy pinPolicy, FingerprintKeyManager fingerprintKeyManager, EnvironmentRepository environmentRepository, PFSecurityUtils keyStoreHelper) {
        this.context = context;
        this.environmentManager = environmentManager;
        this.pinStore = pinStore;
        this.pinPolicy = pinPolicy;
        // The fingerprint manager is derived from the context once here and reused by
        // isFingerprintHardwareReady and getFingerprintManager.
        this.fingerprintManager = FingerprintManagerCompat.from(context);
        this.fingerprintKeyManager = fingerprintKeyManager;
        this.environmentRepository = environmentRepository;
        this.keyStoreHelper = keyStoreHelper;
    }

    private void onUnlockedCleanup() {
        pinStore.clearFingerprintAttempts();
    }

    private void clearPendingLock() {
        pendingLock = false;
    }

    private void storeSessionKey() {
        pinStore.setPinManagerUuid(sessionId);
    }

    private void showLockScreen() {
        LockScreenActivity.startInNewTask(context);
    }

    private boolean isFingerprintAvailable() {
        return fingerprintKeyManager.isFingerprintKeyReady();
    }

    /**
     * Returns true when a screen was started and false when no lock applies.
     */
    private boolean shouldShowLock() {
        boolean isDemoMode = environmentManager.isDemoMode();
        boolean pinLockPolicyEnabled = pinPolicy.isEnabled();
        boolean pinLockEnabledByUser = pinStore.isPinEnabledByUser();
        // The gate requires isDemoMode to be true, no active pin lock, and either the policy or
        // the user flag. If any of these fails, no screen starts and the method returns false.
        if (isDemoMode && !pinLockActive && (pinLockPolicyEnabled || pinLockEnabledByUser)) {
            if (hasStoredPin()) {
                // With a stored PIN, fewer than 3 recorded attempts and a matching user, the
                // timeout check decides. For example, 3 attempts, or a user mismatch at 0
                // attempts, opens the lock screen directly.
                if (getAttemptCount() < 3 && isSameInstance()) {
                    return isLockTimedOut();
                } else {
                    showLockScreen();
                    return true;
                }
            } else {
                // Without a stored PIN (the code or the keystore alias is missing), the user is
                // sent to create a new one.
                CreatePinActivity.startInNewTask(context, CreatePinActivity.PinMode.CREATE_NEW);
                return true;
            }
        }
        return false;
    }

    /**
     * Both parts must exist: the keystore alias and a non-empty encrypted code. A keystore error
     * is logged and treated as a missing key, so the result is false.
     */
    private boolean hasStoredPin() {
        boolean keyExists = false;
        try {
            keyExists = keyStoreHelper.isKeystoreContainAlias("fp_pin_lock_screen_key_store");
        } catch (PFSecurityException securityexception) {
            timber.log.Timber.e(securityexception);
        }
        boolean pinCodeExists = !TextUtils.isEmpty(pinStore.getPinCode());
        return pinCodeExists && keyExists;
    }

    /**
     * Unlike shouldShowLock, this ignores demo mode and pinLockActive and starts no screen.
     */
    public boolean isLockRequired() {
        boolean pinLockPolicyEnabled = pinPolicy.isEnabled();
        boolean pinLockEnabledByUser = pinStore.isPinEnabledByUser();
        return hasStoredPin() && (pinLockPolicyEnabled || pinLockEnabledByUser);
    }

    /** True when no pin is stored any more (nothing left to clear). */
    public boolean isCleared() {
        return !hasStoredPin();
    }

    public boolean isPinLockActive() {
        return pinLockActive;
    }

    public boolean isFingerprintEnabled() {
        return pinStore.isTouchIdEnabled();
    }

    public void checkLock() {
        shouldShowLock();
    }

    /**
     * Clears the PIN attempts (only for a matching user) and the fingerprint attempts. It then
     * drops pendingLock so ON_STOP records times again, binds the stored session to this
     * instance's id and clears the last activity time.
     */
    public void resetLock() {
        clearLockState();
        onUnlockedCleanup();
        clearPendingLock();
        storeSessionKey();
        pinStore.clearLastActivity();
    }

    /**
     * Wipes every PIN preference, but only when isSameInstance matches the current user.
     */
    public void saveLockState() {
        if (isSameInstance())
            pinStore.clearAll();
    }

    public void clearLockState() {
        if (isSameInstance())
            pinStore.clearPinAttempts();
    }

    public void markUnlocked() {
        pinStore.clearPinUserId();
    }

    /**
     * Writes the user's pin-enabled flag in pinStore. The pendingLock field is left unchanged.
     */
    void setPendingLock(boolean value) {
        pinStore.setPinEnabledByUser(value);
    }

    public void setPinLockActive(boolean value) {
        pinLockActive = value;
    }

    /**
     * Called from PinLockViewModel's observer with each fingerprint toggle. It first calls
     * enrollFingerprints through stopFingerprintListening, then stores the flag.
     */
    void onFingerprintResult(boolean result) {
        stopFingerprintListening();
        pinStore.setTouchIdEnabled(result);
    }

    public void showPinAuth() {
        AuthPinActivity.startInNewTask(context, true);
    }

    public void stopFingerprintListening() {
        fingerprintKeyManager.enrollFingerprints();
    }

    /**
     * Raises the stored fingerprint attempt count, which hasFailedAttemptsLeft compares against 2.
     */
    public void clearStoredPin() {
        pinStore.incrementFingerprintAttempts();
    }

    /**
     * Each call adds one PIN attempt and returns what incrementPinAttempts yields. At 3 or more,
     * shouldShowLock opens the lock screen.
     */
    public int getFailedAttempts() {
        return pinStore.incrementPinAttempts();
    }

    public boolean canUseFingerprint() {
        return isFingerprintHardwareReady() && isFingerprintEnabled() && isFingerprintAvailable();
    }

    public boolean verifyPin(String pin) {
        String encryptedCode = pinStore.getPinCode();
        try {
            // A keystore error is logged and makes the check fail.
            return keyStoreHelper.decode("fp_pin_lock_screen_key_store", encryptedCode).equals(pin);
        } catch (PFSecurityException securityexception) {
            timber.log.Timber.e(securityexception);
        }
        return false;
    }

    /**
     * Example: last activity 10000, now 320000. The difference of 310000 exceeds 300000, so it
     * locks. After a reboot, elapsedRealtime restarts from zero, so a stored 500000 with now at
     * 20000 counts as being in the future and also locks. A missing time (0 or less) locks only if
     * the session id differs.
     */
    public boolean isLockTimedOut() {
        long currentTime = now();
        long lastActivity = pinStore.getLastActivity();
        String lockUuid = pinStore.getPinManagerUuid();

        boolean activityTimeMissing = lastActivity <= 0;
        boolean activityTimeInFuture = currentTime < lastActivity;
        boolean timedOut = !activityTimeMissing && currentTime - lastActivity > LOCK_TIMEOUT_MILLIS;
        boolean sessionChanged = !TextUtils.equals(sessionId, lockUuid);

        if (activityTimeInFuture || sessionChanged || timedOut) {
            pendingLock = true;
            showPinAuth();
            return true;
        }

        return false;
    }

    /**
     * Encrypts the PIN and stores it with the user's sys id, user name and environment id. It then
     * stamps this instance's session id and clears the last activity time. On a keystore error
     * nothing is saved beyond the log entry.
     */
    public void savePin(String pin) {
        try {
            String pinCode = keyStoreHelper.encode(context, "fp_pin_lock_screen_key_store", pin, false);
            String uid = environmentManager.getPreferences().getUserSysId();
            String userName = environmentManager.getPreferences().getUserName();
            String environmentId = environmentManager.getEnvironmentId();
            pinStore.savePinSession(pinCode, uid, userName, environmentId);
            storeSessionKey();
            pinStore.clearLastActivity();
        } catch (PFSecurityException securityexception) {
            timber.log.Timber.e(securityexception);
        }
    }

    /**
     * True while fewer than 2 fingerprint attempts are recorded.
     */
    public boolean hasFailedAttemptsLeft() {
        return pinStore.getFingerprintAttempts() < 2;
    }

    public EnvironmentModel getEnvironment() {
        String activeUrl = pinStore.getPinInstanceUrl();
        return environmentRepository.getEnvironmentModelByUrl(activeUrl);
    }

    /**
     * Returns the user name from the preferences.
     */
    public String getInstanceUrl() {
        return environmentManager.getPreferences().getUserName();
    }

    public FingerprintManagerCompat getFingerprintManager() {
        return fingerprintManager;
    }

    public int getAttemptCount() {
        return pinStore.getPinAttempts();
    }

    /**
     * Skipped while a lock is pending, so the stamp from before that lock is kept until resetLock
     * clears pendingLock.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppGoesToBackground() {
        if (!pendingLock)
            pinStore.setLastActivity(now());

    }

    public int getMaxAttempts() {
        return 3;
    }

    public int getMinPinLength() {
        return 6;
    }

    /**
     * Uses time since boot, including deep sleep, so changes to the wall clock do not affect the
     * timeout.
     */
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    public boolean shouldLock() {
        return shouldShowLock();
    }

    public boolean isFingerprintHardwareReady() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    boolean isPinSetUp() {
        return pinStore.isPinEnabledByUser();
    }

    /**
     * True when the policy is on and no PIN exists yet, meaning one can be created.
     */
    public boolean canUsePin() {
        return pinPolicy.isEnabled() && !hasStoredPin();
    }

    /**
     * A null preferences object leaves currentUid and loginUid as empty strings, which makes
     * isSetPinFlow true.
     */
    public boolean isSameInstance() {
        String savedUid = pinStore.getPinUserId();
        UserRepo prefs = environmentManager.getPreferences();
        String currentUid = "";
        String loginUid = "";
        if (prefs != null) {
            currentUid = prefs.getUserSysId();
            loginUid = prefs.getResetPinUserSysId();
        }
        // Example: saved "", login "a", current "a" gives true through the login flow. Saved "b",
        // login "a", current "a" gives false, because no case matches.
        boolean uidsMatch = TextUtils.equals(loginUid, savedUid);
        boolean isSetPinFlow = TextUtils.isEmpty(loginUid);
        boolean isLoginFlow = TextUtils.isEmpty(savedUid) && TextUtils.equals(loginUid, currentUid);
        return isSetPinFlow || uidsMatch || isLoginFlow;
    }
}
