package app.ui4

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import logging.Logger

/**
 * When text direction is set to LOCALE, the direction of the text
 * component is determined by the language's writing direction
 */
fun Dialog.setLocaleTextDirection() {
    window?.decorView?.textDirection = View.TEXT_DIRECTION_LOCALE
}

@Suppress("KDocMissingDocumentation")
private fun findActivity(ctx: Context): Activity? {
    return when (ctx) {
        is Activity -> ctx
        is ContextWrapper -> findActivity(ctx.baseContext)
        else -> null
    }
}

/**
 * Shows the dialog unless the activity behind its context is finishing or destroyed.
 */
fun Dialog.showDialogSafely() {
    val callerContext = this.context
    val activity = findActivity(callerContext)

    if (activity !== null) {
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.forest.warn("${activity.localClassName} is finishing or destroyed")
            return
        }
    } else {
        Logger.forest.warn("Context is not an activity context")
    }
    this.show()
}

fun DialogFragment.showFragmentSafely(
    context: Context,
    tag: String,
    fragmentManager: FragmentManager
) {
    val activity = findActivity(context)

    if (activity !== null) {
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.forest.warn("${activity.localClassName} is finishing or destroyed")
            return
        }
    } else {
        Logger.forest.warn("Context is not an activity context")
    }
    this.show(fragmentManager, tag)
}
