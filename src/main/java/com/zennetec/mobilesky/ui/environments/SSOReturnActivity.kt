package com.zennetec.mobilesky.ui.environments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.zennetec.sdk.auth.AuthIntentLauncher
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Sits under the browser during SSO login. The login screen hands it the auth intent; it starts
 * that intent once, and closes when the user comes back from the browser, so the screen below it
 * takes over again.
 */
class SSOReturnActivity : AppCompatActivity() {

    @Inject
    lateinit var authIntentLauncher: AuthIntentLauncher

    @Inject
    lateinit var liveState: LiveData<ThemeColors>

    /** Set once this screen has been shown with the auth intent started over it. */
    private var authStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        authStarted = savedInstanceState?.getBoolean(KEY_AUTH_STARTED) ?: false
        liveState.observe(this) { themeColors -> window.statusBarColor = themeColors.statusBarColor }
        // Starts the auth intent only on a fresh launch, not when the activity is recreated.
        authIntentLauncher.launchPendingIntent(this, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after the auth intent was started; the next one means the
        // user is back from the browser.
        if (authStarted) {
            finish()
        } else {
            authStarted = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTH_STARTED, authStarted)
    }

    private companion object {
        const val KEY_AUTH_STARTED = "auth_started"
    }
}
