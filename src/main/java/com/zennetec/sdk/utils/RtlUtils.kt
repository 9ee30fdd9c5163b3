package com.zennetec.sdk.utils

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlUtils {

    /** Whether the default locale is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
