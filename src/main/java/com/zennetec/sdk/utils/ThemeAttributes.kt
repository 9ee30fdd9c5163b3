package com.zennetec.sdk.utils

import android.content.Context
import android.util.TypedValue

/**
 * The value a theme attribute of [context]'s theme resolves to, references followed (0 when the
 * theme does not set it).
 */
fun resolveAttr(context: Context, attr: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
