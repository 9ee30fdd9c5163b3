package com.zennetec.mobilesky.ui.pin.fragment

import dagger.android.AndroidInjection
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.filter2.PinPreferences
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.ui.pin.fragment.PinSetupViewModel.PinSetupState
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView
import com.zennetec.mobilesky.ui.pin.view.PinView
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.sdk.SecurityPolicy
import javax.inject.Inject

/**
 * Asks for a new PIN twice through [PinSetupViewModel]; once both entries match the PIN is saved
 * and the activity finishes with RESULT_OK. Setup cannot be closed part way: Back only returns
 * from the second entry to the first.
 */
class CreatePinActivity : BaseActivity() {

    enum class PinMode {
        CREATE_NEW,
    }

    @Inject
    lateinit var keyHandler: PinPreferences

    @Inject
    lateinit var windowHelper: SecurityPolicy

    @Inject
    lateinit var themeLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var settingsState: ThemedActivityHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PinSetupViewModel
    private lateinit var titleView: TextView
    private lateinit var errorView: TextView
    private lateinit var pinView: PinView

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        windowHelper.applyToWindow(window)
        setContentView(R.layout.activity_create_pin)

        viewModel = ViewModelProvider(this, viewModelFactory)[PinSetupViewModel::class.java]

        titleView = findViewById<TextView>(R.id.create_pin_title)!!
        errorView = findViewById<TextView>(R.id.create_pin_error)!!
        pinView = findViewById<PinView>(R.id.create_pin_view)!!
        pinView.setPinLength(viewModel.pinLength)
        findViewById<PinKeyboardView>(R.id.create_pin_keyboard)!!.setListener(viewModel)

        // Each entered digit fills one more dot.
        viewModel.getPinText().observe(this) { pinView.setSelected(it?.length ?: 0) }
        viewModel.getErrorText().observe(this) { errorView.text = it }
        viewModel.getStateLiveData().observe(this) { onStateChanged(it) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The view model resets a second entry to the first; from the first entry the
                // activity closes only if the view model allows it.
                if (!viewModel.resetPinEntry() && viewModel.canClose.value == true) {
                    finish()
                }
            }
        })
    }

    private fun onStateChanged(state: PinSetupState?) {
        when (state) {
            PinSetupState.FIRST_PIN -> {
                titleView.setText(R.string.create_pin_title)
                errorView.text = null
            }

            PinSetupState.SECOND_PIN -> {
                titleView.setText(R.string.create_pin_confirm_title)
                errorView.text = null
            }

            // The view model has already dropped the first entry, so the user starts over.
            PinSetupState.PIN_NOT_EQUALS -> {
                titleView.setText(R.string.create_pin_title)
                errorView.setText(R.string.create_pin_mismatch)
                pinView.triggerError(true)
            }

            PinSetupState.PIN_CREATED -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            null -> Unit
        }
    }

    companion object {
        private const val EXTRA_PIN_MODE = "extra_pin_mode"

        private fun createIntent(context: Context, pinMode: PinMode): Intent =
            Intent(context, CreatePinActivity::class.java).putExtra(EXTRA_PIN_MODE, pinMode)

        /** Opens PIN creation for a result that arrives under [requestCode]. */
        @JvmStatic
        fun start(activity: Activity, pinMode: PinMode, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, pinMode), requestCode)
        }

        /** Opens PIN creation from outside an activity, replacing the current task. */
        @JvmStatic
        fun startInNewTask(context: Context, pinMode: PinMode) {
            context.startActivity(
                createIntent(context, pinMode)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
