package donut

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The renderer of a donut chart while chart accessibility is off: slices in their plain colours.
 * Its counterpart with fill patterns is [AccessiblePieChartRenderer]; the chart holders tell the
 * two apart by type.
 */
open class DonutChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler?,
) : PieChartRenderer(chart, animator, viewPortHandler)
