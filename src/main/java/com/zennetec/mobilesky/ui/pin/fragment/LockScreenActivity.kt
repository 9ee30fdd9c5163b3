package com.zennetec.mobilesky.ui.pin.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import app.filter2.PinLockManager
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.mobilesky.R
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.sdk.SecurityPolicy
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The app lock shown once the PIN can no longer be entered (too many wrong attempts, or the PIN
 * belongs to another instance): it covers the app and cannot be closed; Back sends the task to the
 * background.
 */
class LockScreenActivity : BaseActivity() {

    @Inject
    lateinit var pinStore: PinLockManager

    @Inject
    lateinit var windowHelper: SecurityPolicy

    @Inject
    lateinit var themeLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var settingsState: ThemedActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        windowHelper.applyToWindow(window)
        pinStore.setPinLockActive(true)

        val messageView = TextView(this)
        messageView.gravity = Gravity.CENTER
        messageView.setText(R.string.auth_pin_blocked)
        setContentView(messageView)
        themeLiveData.observe(this) { theme ->
            if (theme != null) {
                messageView.setTextColor(theme.titleTextColor)
                messageView.setBackgroundColor(theme.backgroundColor)
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                moveTaskToBack(true)
            }
        })
    }

    companion object {
        /** Opens the lock from outside an activity, replacing the current task. */
        @JvmStatic
        fun startInNewTask(context: Context) {
            context.startActivity(
                Intent(context, LockScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
