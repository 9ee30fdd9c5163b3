/*
 * The activity connects the PIN screen to AuthPinViewModel. The keyboard reports key presses to
 * the view model, and three LiveData streams carry back the typed digits, an error text and the
 * check state; these drive the dots, the error line and the finish. Fingerprint listening runs
 * between onResume and onPause, and only when the lock manager has it enabled. onCreate decides
 * from the intent extra whether Back may close the screen and stores that in the view model.
 */
package com.zennetec.mobilesky.ui.pin.fragment

import dagger.android.AndroidInjection
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.filter2.PinLockManager
import app.filter2.PinPreferences
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel.AuthPinState
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView
import com.zennetec.mobilesky.ui.pin.view.PinView
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.sdk.SecurityPolicy
import javax.inject.Inject

/**
 * Asks for the stored PIN (or a fingerprint) through [AuthPinViewModel] and finishes with RESULT_OK
 * once it is right. As the app lock it cannot be closed (Back sends the task to the background);
 * opened from a screen, Back closes it without a result.
 */
class AuthPinActivity : BaseActivity() {

    @Inject
    lateinit var keyHandler: PinPreferences

    @Inject
    lateinit var pinStore: PinLockManager

    @Inject
    lateinit var windowHelper: SecurityPolicy

    @Inject
    lateinit var themeLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var settingsState: ThemedActivityHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AuthPinViewModel
    private lateinit var errorView: TextView
    private lateinit var pinView: PinView
    private lateinit var keyboardView: PinKeyboardView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, as dagger-android asks of activities, so they
        // are set before any later step reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        windowHelper.applyToWindow(window)
        setContentView(R.layout.activity_auth_pin)

        viewModel = ViewModelProvider(this, viewModelFactory)[AuthPinViewModel::class.java]
        // A missing extra reads as false, so a caller that does not mark the app lock gets a
        // screen that Back can close.
        viewModel.postCanClose(!intent.getBooleanExtra(EXTRA_APP_LOCK, false))

        findViewById<TextView>(R.id.auth_pin_title)!!.setText(R.string.auth_pin_title)
        errorView = findViewById<TextView>(R.id.auth_pin_error)!!
        pinView = findViewById<PinView>(R.id.auth_pin_view)!!
        // The dot count comes from the view model, so the display matches the length it checks
        // against.
        pinView.setPinLength(viewModel.pinLength)
        keyboardView = findViewById<PinKeyboardView>(R.id.auth_pin_keyboard)!!
        // The view model itself is the keyboard listener; the BLOCKED state later detaches it.
        keyboardView.setListener(viewModel)

        // A null text shows zero filled dots; "12" fills two.
        viewModel.getPinText().observe(this) { pinView.setSelected(it?.length ?: 0) }
        viewModel.getErrorText().observe(this) { errorView.text = it }
        viewModel.getStateLiveData().observe(this) { onStateChanged(it) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Both a null and a false flag count as locked, so until the flag is set, Back
                // moves the whole task to the background rather than closing this screen.
                if (viewModel.canClose.value == true) finish() else moveTaskToBack(true)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Listening starts again on each resume, so it picks up after the app returns to the
        // front.
        if (pinStore.isFingerprintEnabled) viewModel.startFingerprint()
    }

    override fun onPause() {
        // Listening stops before super.onPause, the reverse of the start order in onResume, so it
        // does not run while the screen is paused.
        viewModel.stopFingerprint()
        super.onPause()
    }

    private fun onStateChanged(state: AuthPinState?) {
        when (state) {
            AuthPinState.FAILED -> {
                // The failure text takes the remaining count as its format argument; with 2
                // attempts left, the string is shown with 2 filled in.
                errorView.text = getString(R.string.auth_pin_failed, viewModel.remainingAttempts)
                pinView.triggerError(true)
            }

            // No attempts are left: the keyboard takes no more entries.
            AuthPinState.BLOCKED -> {
                errorView.setText(R.string.auth_pin_blocked)
                keyboardView.setListener(null)
            }

            AuthPinState.SUCCESS -> {
                // RESULT_OK reaches a caller only through startFromFragment; startInNewTask uses
                // startActivity, which delivers no result.
                setResult(Activity.RESULT_OK)
                finish()
            }

            // The start state and a state not yet set both clear any earlier error.
            AuthPinState.START, null -> errorView.text = null
        }
    }

    companion object {
        private const val EXTRA_APP_LOCK = "extra_app_lock"

        /**
         * The extra is put only here and is read back in onCreate.
         */
        private fun createIntent(context: Context, isAppLock: Boolean): Intent =
            Intent(context, AuthPinActivity::class.java).putExtra(EXTRA_APP_LOCK, isAppLock)

        /** Opens the PIN check from outside an activity, replacing the current task. */
        @JvmStatic
        fun startInNewTask(context: Context, isAppLock: Boolean) {
            // NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK
            // removes the task's other activities beneath it.
            context.startActivity(
                createIntent(context, isAppLock)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /** Opens the PIN check for a result that reaches [fragment] under [requestCode]. */
        @JvmStatic
        fun startFromFragment(fragment: Fragment, isAppLock: Boolean, requestCode: Int) {
            // The result comes back to the fragment's onActivityResult under requestCode.
            fragment.startActivityForResult(createIntent(fragment.requireContext(), isAppLock), requestCode)
        }
    }
}
