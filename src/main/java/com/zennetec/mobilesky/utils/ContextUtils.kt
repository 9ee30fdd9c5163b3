/*
 * Walks a Context's chain of ContextWrapper base contexts to find the underlying Activity,
 * returning null if the chain ends without one.
 */
package com.zennetec.mobilesky.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ContextUtils {
    companion object {
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            return when {
                context == null -> null
                context is Activity -> context
                // Recurses one wrapper layer at a time, so a wrapper around an Activity yields
                // that Activity.
                context is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }
        }
    }
}
