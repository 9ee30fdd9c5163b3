/*
 * Wraps an EntryInfo as an identifiable label and turns its scale into display text.
 */
package app.chart2

import android.content.Context
import app.chart.ChartFormatter
import app.chart.WordDurationFormatter
import com.zennetec.sdk.utils.Identifiable

open class EntryLabel(
    val entryInfo: EntryInfo,
) : Identifiable {
    /**
     * Joins suffix, label, a literal " + " and prefix; a null suffix or label becomes empty.
     */
    override val id: String
        get() = "${entryInfo.suffix ?: ""}${entryInfo.label ?: ""} + ${entryInfo.prefix}"

    fun formatLabel(context: Context): String {
        if (entryInfo.fieldType == FieldType.Duration)
            return VisualizationHelper.formatDuration(
                context,
                entryInfo.scale.toDouble(),
                WordDurationFormatter(),
            )

        // The scale replaces {0} in the unit format at its precision, 0 by default; with no unit
        // format the raw scale is shown.
        val unitFormat = entryInfo.format?.unitFormat
        return if (unitFormat != null)
            unitFormat.replace(
                "{0}",
                (ChartFormatter.formatWithPrecision(entryInfo.scale.toDouble(), entryInfo.format?.precision ?: 0)),
            )
        else
            entryInfo.scale.toString()
    }
}
