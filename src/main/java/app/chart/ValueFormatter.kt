/*
 * Declares one operation that turns a Long y value into display text.
 */
package app.chart

import android.content.Context

interface ValueFormatter {
    fun formatValue(yValue: Long, context: Context): String
}
