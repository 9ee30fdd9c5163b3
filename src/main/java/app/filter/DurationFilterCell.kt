/*
 * Binds a duration filter's start and end values, title, labels and separator to the shared
 * FilterCell validity display.
 */
package app.filter

import android.content.Context
import android.view.View
import app.databinding.DurationFilterBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter

class DurationFilterCell(
    context: Context,
    cellFilter: DurationFilter,
    position: Int,
    themeColors: ThemeColors,
    private val binding: DurationFilterBinding
) : FilterCell(context,cellFilter,position,themeColors) {

    override val titleView: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.title
    override val fromInputView: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.startValue
    override val toInputView: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.endValue
    override val separatorView: View
        get() = binding.horizontalSeparator
    override val fromLabel: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.fromDurationLabel
    override val toLabel: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.toDurationLabel

    /**
     * True unless both values are set and the start is longer than the end, compared in
     * milliseconds from days, hours and minutes; for example, "1 00:00:00" to "0 05:00:00" gives
     * false.
     */
    override fun isValid(): Boolean {
        return (cellFilter as DurationFilter).isDurationValid()
    }
}
