/*
 * Line-chart marker that replaces each highlighted entry with the one findNearestEntry returns,
 * then colors it as CustomMarkerView does.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart

import android.content.Context
import androidx.annotation.LayoutRes
import app.chart.findNearestEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry

class MultiLineCustomMarkerView(context: Context,  @LayoutRes layoutResource: Int, colors:List<Int>, private val lineChart: LineChart): CustomMarkerView(context, layoutResource,  colors) {
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry passes through as null, which the parent colors with index 0.
        val newEntry = e?.let { lineChart.findNearestEntry(it) }
        super.refreshContent(newEntry, highlight)
    }
}
