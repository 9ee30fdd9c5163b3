/*
 * Draws each pie slice of a data set as a filled path on the renderer's bitmap canvas, dimming
 * slices that are not highlighted while any highlight exists, and can give slices rounded ends
 * when a hole is shown. drawDataSet first counts slices with a nonzero value, so that a single
 * visible slice gets no spacing. It then walks the entries in order, advancing a running angle by
 * each slice's draw angle times the animation phase. Each slice path is an outer arc followed by
 * an inner arc along the hole, a line to a spacing point, or a line to the center, and is then
 * closed.
 */
package app.chart.pattern

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/** Custom PieChartRenderer that shades the slices which are not highlighted. */
class PieChartArcRenderer(chart: PieChart?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) :
    PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every slice and reset before each one.
     */
    private val path = Path()

    /**
     * Square around the center whose half-side is the inner radius of the slice being drawn.
     */
    private val holeRect = RectF()

    override fun drawDataSet(canvas: Canvas?, dataSet: IPieDataSet?) {

        // Take the first highlighted entry as the selected entry, to determine which slices to shade
        val selectedEntry = mChart.highlighted?.firstOrNull()

        var angle = 0f
        val rotationAngle = mChart.rotationAngle
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        val circleBox = mChart.circleBox
        val entryCount = dataSet!!.entryCount
        val drawAngles = mChart.drawAngles
        val center = mChart.centerCircleBox
        val radius = mChart.radius
        // An inner arc is traced only when a hole is shown and slices are not drawn beneath it.
        val drawInnerArc = mChart.isDrawHoleEnabled && !mChart.isDrawSlicesUnderHoleEnabled
        // holeRadius is a percentage of the radius: a radius of 200 with a hole of 50 gives an
        // inner radius of 100.
        val innerRadius: Float = if (drawInnerArc) (mChart.holeRadius / 100) * radius else 0f
        // Half the ring width, so each end cap circle spans the ring: (200 - 100) / 2 = 50.
        val roundedRadius = (radius - radius * mChart.holeRadius / 100) / 2
        val roundedPath = RectF()
        val drawRoundedSlices = drawInnerArc && mChart.isDrawRoundedSlicesEnabled
        var visibleAngleCount = 0

        for (i in 0 until entryCount) {
            // count only the entries whose value is greater than zero
            if ((abs(dataSet.getEntryForIndex(i).value) > Utils.FLOAT_EPSILON)) {
                visibleAngleCount++
            }
        }

        // With one or no visible slice there is no neighbour to keep apart, so no spacing is used.
        val sliceSpace =
            when (visibleAngleCount <= 1) {
                true -> 0f
                false -> getSliceSpace(dataSet)
            }
        for (j in 0 until entryCount) {
            val sliceAngle = drawAngles[j]
            val e = dataSet.getEntryForIndex(j) ?: continue

            // Skip slices of 0
            // Also skip a highlighted slice, unless the slices are drawn rounded.
            if (abs(e.value) <= Utils.FLOAT_EPSILON || (mChart.isIndexHighlighted(j) && !drawRoundedSlices)) {
                // The running angle still advances so that later slices keep their positions.
                angle += sliceAngle * phaseX
                continue
            }

            val accountForSliceSpacing = sliceSpace > 0.0f && sliceAngle <= 180.0f
            // Setting the color also resets alpha, so the dimming of an earlier slice does not
            // carry over.
            mRenderPaint.color = dataSet.getColor(j)
            // shade the slices that are not selected
            if (selectedEntry != null && !mChart.isIndexHighlighted(j)) {
                // Alpha 50 out of 255 dims every non-highlighted slice while any entry is
                // highlighted.
                mRenderPaint.alpha = 50
            }
            val sliceSpaceAngleOuter =
                if (visibleAngleCount == 1) {
                    0f
                } else {
                    // Turns the linear gap into degrees at the outer edge: a space of 5 at radius
                    // 200 is 5 / 3.49, about 1.43 degrees.
                    sliceSpace / (radius * Utils.FDEG2RAD)
                }
            // Half the gap angle is taken from each side of the slice.
            val startAngleOuter = rotationAngle + (angle + sliceSpaceAngleOuter / 2.0f) * phaseY
            var sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * phaseY
            if (sweepAngleOuter < 0.0f) {
                sweepAngleOuter = 0.0f
            }
            var r = innerRadius
            path.reset()
            if (drawRoundedSlices) {
                // The cap circle is centered midway through the ring along the slice's start
                // angle.
                val x = center.x + (radius - roundedRadius) * cos((startAngleOuter) * Utils.FDEG2RAD)
                val y = center.y + (radius - roundedRadius) * sin((startAngleOuter) * Utils.FDEG2RAD)
                roundedPath.set(
                    x - roundedRadius,
                    y - roundedRadius,
                    x +roundedRadius ,
                    y + roundedRadius ,
                )
            }
            // A full-turn sweep would be treated modulo 360 by arcTo, so a whole circle is added
            // instead.
            if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                // Android is doing "mod 360"
                path.addCircle(center.x,  center.y, radius, Path.Direction.CW)
            } else {
                if(drawRoundedSlices){
                    //draw arc with rounded corners
                    path.arcTo(roundedPath, 180 + startAngleOuter, -180F)
                }
                path.arcTo(
                    circleBox,
                    startAngleOuter,
                    sweepAngleOuter,
                )
            }

            // The indexed assignment calls RectF.set(left, top, right, bottom) with the current r.
            holeRect[center.x - r, center.y - r, center.x + r] = center.y + r

            if (drawInnerArc && (r > 0.0f || accountForSliceSpacing)) {
                if (accountForSliceSpacing) {
                    // Smallest radius at which the spaced slice edges stay apart; its sign is
                    // dropped below and it raises r when larger.
                    var sliceSpaceRadius2 = calculateMinimumRadiusForSpacedSlice(
                        center,
                        radius,
                        sliceAngle * phaseY,
                        center.x + radius * cos((startAngleOuter) * Utils.FDEG2RAD),
                        center.y + radius * sin((startAngleOuter) * Utils.FDEG2RAD),
                        startAngleOuter,
                        sweepAngleOuter,
                    )
                    if (sliceSpaceRadius2 < 0.0f) {
                        sliceSpaceRadius2 = -sliceSpaceRadius2
                    }
                    r = max(r, sliceSpaceRadius2)
                }
                val sliceSpaceAngleInner =
                    if (visibleAngleCount == 1 || r == 0.0f) {
                        0.0f
                    } else {
                        // The gap angle is taken at the inner radius, so the gap keeps the same
                        // width: a space of 5 at r 100 is about 2.86 degrees.
                        sliceSpace / (r * Utils.FDEG2RAD)
                    }
                val startAngleInner = rotationAngle + (angle + sliceSpaceAngleInner / 2.0f) * phaseY
                var sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * phaseY
                if (sweepAngleInner < 0.0f) {
                    sweepAngleInner = 0.0f
                }
                // The inner arc runs backwards from this end angle to the start, closing the ring
                // segment.
                val endAngleInner = startAngleInner + sweepAngleInner
                if (sweepAngleOuter >= 360.0f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                    // Android is doing "mod 360"
                    path.addCircle( center.x, center.y, r, Path.Direction.CCW )
                } else {
                    if(drawRoundedSlices){
                        //draw arc with rounded corners
                        val x1 = center.x + (radius - roundedRadius) * cos((endAngleInner) * Utils.FDEG2RAD)
                        val y1 = center.y + (radius - roundedRadius) * sin((endAngleInner) * Utils.FDEG2RAD)
                        roundedPath.set(
                            x1 - roundedRadius,
                            y1 - roundedRadius,
                            x1 +roundedRadius ,
                            y1 + roundedRadius ,
                        )
                        // Half circle cap at the slice's far edge, joining the outer arc's end to
                        // the inner arc.
                        path.arcTo(roundedPath, endAngleInner, 180f)
                    }else{
                        // Without caps, a straight edge joins the outer arc's end to the inner
                        // arc's end.
                        path.lineTo(
                            center.x + r * cos((endAngleInner) * Utils.FDEG2RAD),
                            center.y + r * sin((endAngleInner) * Utils.FDEG2RAD),
                        )
                    }

                    path.arcTo(
                        holeRect,
                        endAngleInner,
                        -sweepAngleInner,
                    )
                }
            } else if (sweepAngleOuter % 360f > Utils.FLOAT_EPSILON) {
                if (accountForSliceSpacing) {
                    val sliceSpaceRadius2 = calculateMinimumRadiusForSpacedSlice(
                        center,
                        radius,
                        sliceAngle * phaseY,
                        center.x + radius * cos((startAngleOuter) * Utils.FDEG2RAD),
                        center.y + radius * sin((startAngleOuter) * Utils.FDEG2RAD),
                        startAngleOuter,
                        sweepAngleOuter,
                    )
                    // The tip is moved out to the spacing radius along the slice's middle angle,
                    // so neighbouring wedges do not meet at the center.
                    val arcEndPointX =
                        center.x + sliceSpaceRadius2 * cos((startAngleOuter + sweepAngleOuter / 2.0f) * Utils.FDEG2RAD)
                    val arcEndPointY =
                        center.y + sliceSpaceRadius2 * sin((startAngleOuter + sweepAngleOuter / 2.0f) * Utils.FDEG2RAD)

                    path.lineTo(arcEndPointX, arcEndPointY)
                } else {
                    path.lineTo( center.x,  center.y)
                }
            }
            path.close()
            // Slices go to the renderer's bitmap canvas, not to the canvas argument.
            mBitmapCanvas.drawPath(path, mRenderPaint)

            angle += sliceAngle * phaseX
        }
        // center came from the point pool and is returned here, so it must not be used after this.
        MPPointF.recycleInstance(center)
    }
}
