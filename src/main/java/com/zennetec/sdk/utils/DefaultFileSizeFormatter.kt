/*
 * Turns a byte count into a readable size string by delegating to Android's Formatter with the
 * caller's Context.
 */
package com.zennetec.sdk.utils

import android.content.Context
import android.text.format.Formatter
import javax.inject.Inject

/**
 * Default implementation of the FileSizeFormatter interface.
 */
class DefaultFileSizeFormatter @Inject constructor() : FileSizeFormatter {
    override fun formatFileSize(context: Context, size: Long): String {
        return Formatter.formatFileSize(context, size)
    }
}
