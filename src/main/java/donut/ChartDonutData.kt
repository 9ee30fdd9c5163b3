package donut

import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/**
 * The slices of a donut chart, together with the position of each group-by label among the
 * chart's labels (1-based, in the order the labels were first seen). That position picks the fill
 * pattern of the label's slices and legend chips in accessibility mode, so a label keeps its
 * pattern when other slices are filtered out.
 */
class ChartDonutData(
    values: List<PieEntry>,
    label: String,
    private val labelIndexMap: Map<String, Int>,
) : PieDataSet(values, label) {

    /**
     * The pattern index of [label]; 0 for a label the chart does not know.
     */
    fun getPatternIndex(label: String?): Int = label?.let { labelIndexMap[it] } ?: 0
}
