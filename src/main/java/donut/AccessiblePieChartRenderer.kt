package donut

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import app.chart.PatternDrawableFactory
import app.model.ThemeColors
import app.res.ResourceIds
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws pie and donut slices filled with a pattern instead of a plain colour, so slices can be
 * told apart without colour (chart accessibility). Slice n gets pattern n; in donut mode a slice
 * gets the pattern of its label (see [ChartDonutData.getPatternIndex]). While an entry is
 * highlighted the other slices are drawn with [getHighlightAlpha], the highlighted one with
 * [getNormalAlpha].
 *
 * @see com.github.mikephil.charting.renderer.PieChartRenderer
 */
open class AccessiblePieChartRenderer(
    protected val context: Context,
    protected val themeColors: ThemeColors?,
    protected val patternsProvider: PatternDrawableFactory,
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler?,
) : com.github.mikephil.charting.renderer.PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Shaders are keyed by pattern index, so slices sharing a pattern share one shader.
     */
    private val shaderCache = mutableMapOf<Int, BitmapShader?>()

    private val patternPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val slicePath = Path()

    private var highlightedEntry: PieEntry? = null

    /** True when slices are filled with the pattern of their position. */
    open fun isPatternEnabled(): Boolean = true

    /** True when slices are filled with the pattern of their label (see [getDonutShader]). */
    open fun isDonutEnabled(): Boolean = false

    /** The alpha of the slices that are not highlighted while an entry is highlighted. */
    open fun getHighlightAlpha(): Int = 255

    /** The alpha of the slices when nothing is highlighted, and of the highlighted slice. */
    open fun getNormalAlpha(): Int = 255

    /** Remembers the entry whose slice is highlighted; null clears the highlight. */
    fun setHighlightedEntry(entry: PieEntry?) {
        highlightedEntry = entry
    }

    /**
     * The shader of slice [index] in donut mode: the pattern of its label, or the default pattern
     * when that can't be drawn.
     */
    open fun getDonutShader(index: Int, chartDonutData: ChartDonutData): BitmapShader {
        return createDonutShader(index, chartDonutData) ?: getDefaultShader()
    }

    /** The pattern of the label of slice [index]; null when the pattern can't be drawn. */
    protected fun createDonutShader(index: Int, chartDonutData: ChartDonutData): BitmapShader? {
        val label = chartDonutData.getEntryForIndex(index)?.label
        return patternShader(chartDonutData.getPatternIndex(label))
    }

    /** The first pattern; a transparent tile when even that can't be drawn. */
    protected fun getDefaultShader(): BitmapShader {
        return patternShader(0) ?: BitmapShader(
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }

    private fun patternShader(patternIndex: Int): BitmapShader? = shaderCache.getOrPut(patternIndex) {
        patternsProvider.createPatternDrawable(patternIndex)?.bitmap?.let {
            BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    private fun shaderFor(index: Int, dataSet: IPieDataSet): BitmapShader? = when {
        isDonutEnabled() && dataSet is ChartDonutData -> getDonutShader(index, dataSet)
        isPatternEnabled() -> patternShader(index)
        else -> null
    }

    private fun alphaFor(entry: PieEntry): Int {
        val highlighted = highlightedEntry ?: return getNormalAlpha()
        return if (entry == highlighted) getNormalAlpha() else getHighlightAlpha()
    }

    /**
     * Each slice is drawn in its colour first, then its pattern over it, both with the slice's
     * alpha; a border in the theme's border colour keeps neighbouring slices apart. The slices
     * follow the same angles as the base renderer.
     */
    override fun drawDataSet(c: Canvas, dataSet: IPieDataSet) {
        var angle = 0f
        val rotationAngle = mChart.rotationAngle
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        val circleBox = mChart.circleBox
        val drawAngles = mChart.drawAngles
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(ResourceIds.chartStrokeWidth)
            themeColors?.borderColor?.let { color = it }
        }
        var j = 0
        while (j < dataSet.entryCount && j < drawAngles.size) {
            val sliceAngle = drawAngles[j]
            val entry = dataSet.getEntryForIndex(j)
            if (Math.abs(entry.y) > Utils.FLOAT_EPSILON) {
                val alpha = alphaFor(entry)
                slicePath.reset()
                slicePath.addArc(circleBox, rotationAngle + angle * phaseY, sliceAngle * phaseY)
                slicePath.lineTo(circleBox.centerX(), circleBox.centerY())
                slicePath.close()

                mRenderPaint.color = dataSet.getColor(j)
                mRenderPaint.alpha = alpha
                c.drawPath(slicePath, mRenderPaint)

                shaderFor(j, dataSet)?.let { shader ->
                    patternPaint.shader = shader
                    patternPaint.alpha = alpha
                    c.drawPath(slicePath, patternPaint)
                }
                borderPaint.alpha = alpha
                c.drawPath(slicePath, borderPaint)
            }
            angle += sliceAngle * phaseX
            j++
        }
    }
}
