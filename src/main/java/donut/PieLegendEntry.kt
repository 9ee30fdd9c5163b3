package donut

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry

/**
 * A donut chart legend entry that shows its slice's value text after the label, e.g.
 * "Open (12)"; an empty value text shows the label alone.
 */
class PieLegendEntry(
    label: String?,
    form: Legend.LegendForm,
    formSize: Float,
    formLineWidth: Float,
    formColor: Int,
    val valueText: String,
) : LegendEntry(
    if (valueText.isEmpty()) label else "$label $valueText",
    form,
    formSize,
    formLineWidth,
    null,
    formColor
)
