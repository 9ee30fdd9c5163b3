/*
 * Abstract view model behind a PIN entry screen. It gathers keypad characters up to the length
 * reported by PinLockManager, publishes the typed text through LiveData, and once that length is
 * reached calls the subclass's onPinEntered after a 100 ms timer on the main thread. It also
 * drives fingerprint authentication through FingerprintCallback. startFingerprint listens only
 * when the manager allows fingerprint and attempts remain. Failures and errors clear the stored
 * PIN and may post a lockout message, and stopFingerprint or onCleared cancel through the shared
 * CancellationSignal. Subclasses supply onPinEntered and may override the fingerprint success and
 * failure hooks.
 */
package com.zennetec.mobilesky.ui.pin.fragment

import android.app.Application
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView
import io.reactivex.rxjava3.disposables.Disposable
import app.livedata.BoolObservable
import app.barcode.KeyEmitter
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger
import app.filter2.PinLockManager
import io.reactivex.rxjava3.core.Completable
import app.settings.ErrorReporter
import app.res.ResourceIds2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Implements logic for storing incoming PIN numbers and plumbing them to Fingerprint auth.
 */
abstract class PinViewModel(application: Application, @JvmField protected val pinManager: PinLockManager) :
    AndroidViewModel(application), PinKeyboardView.KeyListener {
    /**
     * Starts as false; canClose and getCanCloseData both expose this same object.
     */
    private val canCloseData = MutableLiveData(false)

    /**
     * Emits whether the PIN view can be closed.
     */
    @JvmField
    val canClose: LiveData<Boolean> = canCloseData

    /**
     * sets whether or not the PIN dialog can be closed.
     * @param canClose whether we can close the pin view
     */
    fun postCanClose(canClose: Boolean) {
        // postValue lets callers on any thread use this; the update reaches observers later, on
        // the main thread.
        canCloseData.postValue(canClose)
    }

    private val keyFeedback: KeyEmitter = KeyEmitter(getApplication<Application>())
    @JvmField
    val pinLength: Int
    /**
     * Non-null while a check timer is pending; doFinally clears it so a later full-length entry
     * can start another check.
     */
    private var pinCheckJob: Disposable? = null
    /**
     * clearPin replaces this buffer rather than emptying it. A pending check reads the field when
     * the timer fires, so it sees whatever buffer is current at that moment.
     */
    private var enteredPin = StringBuilder()
    private val pinText = MutableLiveData<String?>()
    private val errorText = MutableLiveData<String?>()
    private var cancellationSignal: CancellationSignal? = null
    var isFingerprintPaused: Boolean = false
    private val fingerprintRequest = BoolObservable()
    private val fingerprintCallback: FingerprintCallback

    protected fun postErrorText(str: String?) {
        // Uses setValue, so it must be called on the main thread.
        errorText.setValue(str)
    }

    fun startFingerprint() {
        if (pinManager.canUseFingerprint()) {
            fingerprintRequest.setValue(true)

            // only listen while fingerprint attempts remain
            if (pinManager.hasFailedAttemptsLeft()) {
                fingerprintCallback.startListening()
            } else {
                postErrorText(getApplication<Application>().getString(ResourceIds2.fingerprintLockout))
            }
        }
    }

    fun stopFingerprint() {
        fingerprintCallback.stopListening()
    }

    override fun onKeyPressed(c: Char) {
        keyFeedback.pressKey(c)
        // Keys past pinLength are dropped, though key feedback still plays for them.
        if (enteredPin.length < pinLength) {
            enteredPin.append(c)
            publishPinText()
        }

        // when reaching a successful length, throttle pin checks
        if (enteredPin.length >= pinLength && pinCheckJob == null) {
            pinCheckJob = Completable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {pinCheckJob = null }
                .subscribe({ onPinEntered(enteredPin.toString()) }, ThrowableLogger)
        }
    }

    override fun onBackspace() {
        // Backspace on an empty PIN still republishes the unchanged text.
        if (enteredPin.isNotEmpty()) enteredPin.deleteCharAt(enteredPin.length - 1)
        publishPinText()
    }

    override fun onCleared() {
        stopFingerprint()
    }

    fun clearPin() {
        enteredPin = StringBuilder()
        publishPinText()
    }

    protected abstract fun onPinEntered(pin: String?)

    protected open fun onFingerprintSucceeded() {
    }

    fun getErrorText(): LiveData<String?> {
        return errorText
    }

    fun getPinText(): LiveData<String?> {
        return pinText
    }

    fun getCanCloseData(): LiveData<Boolean> {
        return canCloseData
    }

    private fun setPinText(str: String) {
        pinText.value = str
    }

    private fun publishPinText() {
        pinText.setValue(enteredPin.toString())
    }

    fun getFingerprintRequest(): BoolObservable {
        return fingerprintRequest
    }

    protected open fun onFingerprintFailed() {
        // Each failed match clears the stored PIN. Once no attempts remain, listening stops and
        // the lockout message is shown.
        pinManager.clearStoredPin()
        if (!pinManager.hasFailedAttemptsLeft()) {
            stopFingerprint()
            postErrorText(getApplication<Application>().getString(ResourceIds2.fingerprintLockout))
        }
    }

    inner class FingerprintCallback(private val fingerprintManager: FingerprintManagerCompat) :
        FingerprintManagerCompat.AuthenticationCallback() {
        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            Logger.debug("onAuthenticationError {%d, %s}", errMsgId, errString)
            when (errMsgId) {
                // Cancellation, such as the cancel in stopListening, posts no message and keeps
                // the stored PIN.
                FingerprintManager.FINGERPRINT_ERROR_CANCELED -> {}
                FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> {
                    pinManager.clearStoredPin()
                    postErrorText(getApplication<Application>().getString(ResourceIds2.fingerprintLockout))
                }

                else -> {
                    pinManager.clearStoredPin()
                    postErrorText(errString.toString())
                }
            }

            // once we reach the end of the line for fingerprint, teardown it
            if (!pinManager.hasFailedAttemptsLeft()) {
                stopListening()
            }
        }

        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {}
        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
            onFingerprintSucceeded()
        }

        override fun onAuthenticationFailed() {
            onFingerprintFailed()
        }

        fun startListening() {
            Logger.debug("startListeningForFingerprint()")
            errorText.setValue(null)
            cancellationSignal = CancellationSignal()
            // The outer fingerprintCallback is this same instance, since init assigns it. No
            // crypto object, flags 0 and no handler are passed.
            fingerprintManager.authenticate(
                null,
                0,
                cancellationSignal,
                fingerprintCallback,
                null
            )
        }

        fun stopListening() {
            // The null check makes a second stop call do nothing.
            if (cancellationSignal != null) {
                Logger.debug("stopListeningForFingerprint()")
                cancellationSignal?.cancel()
                cancellationSignal = null
            }
        }
    }

    /**
     * Errors from the PIN check timer go to ErrorReporter instead of being rethrown.
     */
    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    init {
        // This block runs after the property initializers above, so all LiveData fields exist
        // here. setPinText uses setValue, so the view model must be constructed on the main
        // thread.
        val fingerprintManager = pinManager.getFingerprintManager()
        fingerprintCallback = FingerprintCallback(fingerprintManager)
        pinLength = pinManager.getMinPinLength()
        setPinText("")
    }
}
