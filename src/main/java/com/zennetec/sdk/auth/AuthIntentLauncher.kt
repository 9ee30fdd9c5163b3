/*
 * Passes an auth intent through an activity of the app. launchAuthIntent and forwardAuthIntent
 * wrap the auth intent as an extra of an intent that opens a chosen activity. That activity calls
 * launchPendingIntent during creation, which starts the carried intent. The firstLaunch flag, set
 * from savedInstanceState, stops the intent from starting again when the activity is recreated. If
 * no installed activity can handle the intent, a long toast is shown instead.
 */
package com.zennetec.sdk.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.R

class AuthIntentLauncher @javax.inject.Inject constructor() {

    private var firstLaunch = false

    fun launchPendingIntent(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        // A non-null saved state means the activity is being recreated, for example after
        // rotation, so the carried intent was already handled at first creation.
        firstLaunch = savedInstanceState == null
        if (!firstLaunch) {
            return
        }

        // Does nothing if the activity has no extras or nothing under INTENT_PARAM.
        activity.intent.extras?.getParcelable<Intent?>(INTENT_PARAM)?.let { authIntent ->
            authIntent.resolveActivity(activity.packageManager)?.let {
                activity.startActivity(authIntent)
            } ?: run {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.snsdk_no_compatible_browsers,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    companion object {
        /**
         * Key on the caller's intent that forwardAuthIntent reads and then overwrites.
         */
        private const val VALUE_AUTH_INTENT = "authIntent"
        /**
         * Key under which the wrapper intent carries the auth intent to launchPendingIntent.
         */
        private const val INTENT_PARAM = "intent"

        /**
         * Returns a new intent that opens [returnActivityClass] and carries [intent] under
         * [INTENT_PARAM].
         */
        private fun <T : AppCompatActivity> wrapAuthIntent(
            context: Context,
            intent: Intent,
            returnActivityClass: Class<T>,
        ): Intent = Intent(context, returnActivityClass).apply {
            putExtra(INTENT_PARAM, intent)
        }

        /**
         * Hands [authIntent] to [returnActivityClass]: starts that activity carrying it, and the
         * activity starts it in turn (see [launchPendingIntent]).
         */
        @JvmStatic
        fun <T : AppCompatActivity> launchAuthIntent(
            context: Context,
            authIntent: Intent,
            returnActivityClass: Class<T>,
        ) {
            context.startActivity(wrapAuthIntent(context, authIntent, returnActivityClass))
        }

        /**
         * Replaces the auth intent stored in [intent] with one that opens [returnActivityClass]
         * and carries the original auth intent.
         */
        @JvmStatic
        fun <T : AppCompatActivity> forwardAuthIntent(
            context: Context,
            intent: Intent?,
            returnActivityClass: Class<T>,
        ) {
            intent ?: return
            // The caller's intent stays as it is when it is null, has no extras, lacks the key, or
            // holds something other than an Intent there.
            val extras = intent.extras ?: return

            if (!extras.containsKey(VALUE_AUTH_INTENT)) {
                return
            }

            (extras.getParcelable<Parcelable>(VALUE_AUTH_INTENT) as? Intent)?.let { authIntent ->
                val updatedIntent = wrapAuthIntent(context, authIntent, returnActivityClass)

                // Same key, so whoever later starts the stored intent opens the return activity
                // first, and that activity starts the original.
                intent.putExtra(VALUE_AUTH_INTENT, updatedIntent)
            }
        }
    }
}
