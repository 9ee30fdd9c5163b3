package app.helper

import android.content.Context

/**
 * Holds the application context for the helpers the SDK module builds, so none of them keeps an
 * Activity alive.
 */
class ContextHelper(context: Context) {
    private val appContext: Context = context.applicationContext
}
