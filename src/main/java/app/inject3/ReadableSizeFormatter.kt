/*
 * Formats a byte count as a resource label followed by the size in base-1024 units from B to TB,
 * with at most one decimal place.
 */
package app.inject3

import android.content.Context
import app.di.StringIds
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class ReadableSizeFormatter(
    private val context: Context
) : CacheSizeFormatter {
    override fun format(size: Long): String {
        return "${context.getString(StringIds.cacheSizeLabel)} ${formatBytes(size)}"
    }

    private fun formatBytes(size: Long): String {
        // Zero and negative sizes print as 0 MB.
        if (size <= 0) return "0 MB"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Counts whole 1024 steps: for 1,363,148 bytes, 6.13 / 3.01 gives 2.04, truncated to 2, so
        // the size is divided by 1,048,576 and shows as 1.3 MB.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        val formatted = if (digitGroups in 0..4) {
            // format to 1 decimal place, e.g., 1.3 MB
            val formattedSize = DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble()))
            "$formattedSize ${units[digitGroups]}"
        } else {
            // beyond TB, fall back to plain bytes
            val formattedSize = DecimalFormat("#,##0.#").format(size)
            "$formattedSize B"
        }
        return if (formatted == "0") "$formatted MB" else formatted
    }
}
