package com.zennetec.nowchat.providers

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text that is either a resource reference, a literal string, or nothing, resolved only when
 * displayed.
 */
sealed class StringValue {
    /**
     * Args fill the format placeholders of resId; not a data class, so two instances are never
     * equal by content.
     */
    class StringResource(@StringRes val resId: Int, vararg val args: Any) : StringValue()
    data class DynamicString(val value: String) : StringValue()
    object Empty : StringValue()

    /**
     * Get the [String] value.
     *
     * @param context [Context] required for [StringResource]
     *
     * @return the [String] value
     */
    fun asString(context: Context?) = when (this) {
        is StringResource -> context?.getString(resId, *args) ?: ""
        is DynamicString -> value
        is Empty -> ""
    }

    /**
     * Get the [String] value.
     *
     * @return the [String] value
     */
    @Composable
    fun asString() = when (this) {
        is StringResource -> stringResource(resId, *args)
        is DynamicString -> value
        is Empty -> ""
    }
}
