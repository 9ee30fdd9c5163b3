/*
 * Round chart marker whose circle color follows the highlighted data set. The colors list is
 * indexed by the entry's data-set index, and index 0 is used when the entry carries no
 * DataSeriesEntry. The offset centers the marker on the highlighted point.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart

import android.content.Context
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import app.chart.CircleDrawable
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import app.res.IdResources
import app.res.ResourceIds

open class CustomMarkerView(context: Context, @LayoutRes layoutResource: Int, var colors:List<Int>) :
    MarkerView(context, layoutResource) {
    var layout: RelativeLayout

    init {
        // Starts with the first color, so colors must not be empty. The !! throws if the layout
        // lacks markerLayout.
        layout = findViewById<RelativeLayout>(IdResources.markerLayout)!!
        layout.background = CircleDrawable(colors[0], context.resources.getDimension(ResourceIds.markerRadius))
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val data = e?.data

        // colors must hold at least dataSetIndex + 1 entries; for example, an entry from data set
        // 2 needs three colors.
        val dataSetIndex = if(data is DataSeriesEntry) data.dataSetIndex else 0

        layout.background = CircleDrawable(colors[dataSetIndex], context.resources.getDimension(ResourceIds.markerRadius))
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Shifts by half the width and half the height so the marker's center lands on the point;
        // a 20x20 marker gets offset (-10, -10).
        return MPPointF((-(width / 2)).toFloat(), (-height / 2).toFloat())
    }
}
