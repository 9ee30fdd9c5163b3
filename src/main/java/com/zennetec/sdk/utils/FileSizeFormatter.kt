package com.zennetec.sdk.utils

import android.content.Context

/**
 * Interface for formatting file sizes.
 */
interface  FileSizeFormatter  {
    /**
     * Formats the given size in bytes to a human-readable string.
     * @param size The file size in bytes.
     * @param context The context to access resources.
     * @return A human-readable string representing the file size.
     */
    fun formatFileSize(context: Context, size: Long): String
}
