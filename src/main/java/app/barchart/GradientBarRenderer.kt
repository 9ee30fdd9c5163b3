package app.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.charts.BarChart
import kotlin.math.ceil
import kotlin.math.min

/**
 * 그라데이션 효과를 위해 해당 클래스에 Shader를 추가
 */
class GradientBarRenderer(
    private val context: Context,
    chart: n3.a_2,
    animator: h3.a_2,
    viewPortHandler: u3.j,
    drawHighlightLine: Boolean = true
) :
    HighlightBarRenderer(chart, animator, viewPortHandler, drawHighlightLine) {

    private val barRect = RectF()

    /**
     * There is one buffer per data set with four floats per bar, and stacked sets reserve four per
     * stack value, e.g. 5 bars with 3 stacks give 60 floats.
     */
    override fun g() {
        val barData = h.getBarData()
        j = arrayOfNulls<i3.b>(barData.g())
        for (i in j.indices) {
            val set = barData.f(i) as o3.a_2
            j[i] = BarBuffer(
                    set.J0() * 4 * if (set.F0()) set.C() else 1,
                    barData.g(),
                    set.F0()
            )
        }
    }

    override fun k(c: Canvas, dataSet: o3.a_2, index: Int) {
        val trans = h.e(dataSet.L())
        l.color = dataSet.h()
        l.strokeWidth = u3.i.e(dataSet.e0())
        val drawBorder = dataSet.e0() > 0f
        val phaseX: Float = b.b()
        val phaseY: Float = b.c()

        // draw the barBackground
        if (h.d()) {
            k.color = dataSet.t0()
            val barWidth: Float = h.getBarData().u() / 2f
            // Background bars follow the x animation phase, capped at the entry count, e.g. 10
            // entries at phase 0.35 give 4.
            val count: Int = min(ceil(dataSet.J0().toFloat().toDouble() * phaseX).toInt(), dataSet.J0())
            for (i in 0 until count) {
                val x: Float = dataSet.r(i).i()
                barRect.left = x - barWidth
                barRect.right = x + barWidth
                trans.p(barRect)
                // Bars left of the visible area are skipped, and the first bar past the right edge
                // ends the loop because x only grows.
                if (!a_7.C(barRect.right)) {
                    continue
                }
                if (!a_7.D(barRect.left)) {
                    break
                }
                barRect.top = a_7.j()
                barRect.bottom = a_7.f()
                c.drawRect(barRect, k)
            }
        }

        // Without buffers from the init step nothing is drawn.
        val buffer: i3.b = (j ?: return)[index]
        buffer.b(phaseX, phaseY)
        buffer.g(index)
        buffer.h(h.c(dataSet.L()))
        buffer.f(h.getBarData().u())
        buffer.e(dataSet)
        trans.k(buffer.b)
        // With one color the paint is set once; otherwise each bar takes its color by bar index j
        // / 4.
        val singleColor = dataSet.B().size == 1
        if (singleColor) {
            this.c.color = dataSet.N()
        }
        // The buffer holds left, top, right and bottom for each bar, hence the step of 4.
        for (j in 0 until buffer.c() step 4) {
            if (!a_7.C(buffer.b[j + 2])) {
                continue
            }
            if (!a_7.D(buffer.b[j])) {
                return
            }
            if (!singleColor) {
                this.c.color = dataSet.q0(j / 4)
            }
            val chart = h as BarChart
            // While any highlight is active, bars are drawn at alpha 50 so the highlighted bar
            // stands out.
            if (chart.highlighted != null) {
                this.c.alpha = 50
            }
            // The gradient runs from the bar bottom to its top; a per-bar gradient set next
            // replaces this shared one.
            if (dataSet.g0() != null) {
                val gradient: LinearGradient =
                        dataSet.g0().let { gradientColor: r3.a_2 ->
                            LinearGradient(
                                    buffer.b[j],
                                    buffer.b[j + 3],
                                    buffer.b[j],
                                    buffer.b[j + 1],
                                    gradientColor.b(),
                                    gradientColor.a(),
                                    Shader.TileMode.MIRROR
                            )
                        }
                this.c.shader = gradient
            }
            if (dataSet.G() != null) {
                this.c.shader =
                        LinearGradient(
                                buffer.b[j],
                                buffer.b[j + 3],
                                buffer.b[j],
                                buffer.b[j + 1],
                                dataSet.O0(j / 4).b(),
                                dataSet.O0(j / 4).a(),
                                Shader.TileMode.MIRROR
                        )
            }
            c.drawRect(
                    buffer.b[j],
                    buffer.b[j + 1],
                    buffer.b[j + 2],
                    buffer.b[j + 3],
                    this.c
            )
            if (drawBorder) {
                c.drawRect(
                        buffer.b[j],
                        buffer.b[j + 1],
                        buffer.b[j + 2],
                        buffer.b[j + 3],
                        l
                )
            }
        }
    }
}
