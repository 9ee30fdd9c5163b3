package com.zennetec.voice.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import colors.VoiceColors
import kotlin.math.abs
import kotlin.math.sin

/**
 * This class is used to render a custom view which shows a sine wave; each amplitude point will
 * be interpolated on a sine curve. The smaller the amplitude value the closer we will get to a
 * straight line.
 *
 * There are two major parts to this class:
 * [onDraw] which simply paints the already created [wavePath] (plus a "microphone" representation)
 * [updateWavePath] which is used to recompute the sine wave path with the current amplitude;
 *                  this is used during an animation.
 */
class SineVisualizerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {

    private val wavePath = Path()

    private var wavePaint: Paint = createPaint(
        ContextCompat.getColor(context, VoiceColors.wave),
        Paint.Style.STROKE
    )
    private var micPaint: Paint = createPaint(
        ContextCompat.getColor(context, VoiceColors.mic)
    )
    private var backgroundPaint: Paint = createPaint(
        ContextCompat.getColor(context, android.R.color.white)
    )

    // Cache center y and x position of the view
    var yCenter: Float = 0f
    var xCenter: Float = 0f
    var totalDataPoints = 0
    var maxWaveHeightPixels = 0
    var micWidthDp = 0
    var micHeightDp = 0

    private var amplitude = 0f
    @Keep
    var startingPhase = 0

    /**
     * The animator drives [startingPhase] towards totalDataPoints (width / 10) and redraws the
     * view on every tick.
     */
    private var animator: ValueAnimator = createAnimator()

    /**
     * Only an end value is given, so the start comes from the current startingPhase through its
     * getter. This runs at construction while totalDataPoints is still 0, and again in
     * onSizeChanged once the target is known.
     */
    private fun createAnimator(): ObjectAnimator {
        // Animate startingPhase up to the total amplitude points (width / 10)
        return ObjectAnimator.ofInt(this, BINDING_X_PER_MS_ANIMATION_FIELD, totalDataPoints).apply {
            // startingPhase climbs linearly to totalDataPoints every 5 s and then restarts. With
            // width 1080 that is 108 steps, about 22 per second, and each step shifts the wave by
            // one 10 px sample.
            duration = 5000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            // The path is rebuilt before invalidate so onDraw paints this tick's phase.
            addUpdateListener {
                updateWavePath()
                invalidate()
            }
            start()
        }
    }

    private fun createPaint(colorInt: Int, style: Paint.Style = Paint.Style.FILL) =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = style
            strokeWidth = 8f
            color = colorInt
        }

    /**
     * This method is in charge of computing all the x and y values of the sine wave path.
     * For each x value we get a respective y value based on the current amplitude.
     *
     * This method is called on every animation tick.
     *
     * For each x value (totalDataPoints) we define a corresponding y value also using tha value of
     * totalDataPoints. Then we "move" through our phase (our animation) using a series of increments
     * starting from the current [startingPhase].
     *
     * In order to vary the vertical amplitude (height) of the sine wave we apply an "attenuator"
     * based on the distance from the view center: the wave is highest at the center and flattens
     * towards the far edges (left and right) of this view.
     */
    private fun updateWavePath() {
        // The guard also keeps totalDataPoints / 6f from being 0, which would make constantY
        // infinite and the modulo NaN.
        if (totalDataPoints == 0) return // it happens when the size of the view is unknown

        wavePath.reset()

        // Start at the left edge on the vertical center of the view
        wavePath.moveTo(0f, yCenter)

        var phase = startingPhase
        // One sine period spans totalDataPoints / 6 samples, so six waves fit across the view. For
        // example, 108 points give 18 samples (180 px) per period and constantY ≈ 0.349 rad.
        val constantY = 2 * Math.PI / (totalDataPoints / 6f)
        // The range is inclusive, giving totalDataPoints + 1 points. The last x is 10 *
        // totalDataPoints, which can be up to 9 px short of width.
        for (x in 0..totalDataPoints) {
            // Sample every 10 pixels
            val xPixel = 10 * x
            // The factor (yCenter - attenuator) / yCenter is 1 at the center and drops by 1 for
            // every yCenter pixels away. With yCenter 100, a point 50 px off center gets half the
            // height.
            val attenuator = abs(xCenter - xPixel)
            // % and * bind left to right, so the phase is wrapped into [0, totalDataPoints / 6)
            // before scaling, which keeps the sine argument within one period. At amplitude 1 and
            // height 200, the center peak is 25 px.
            val y = yCenter + amplitude * maxWaveHeightPixels * ((yCenter - attenuator) / yCenter) * sin(
                phase++ % (totalDataPoints / 6f) * constantY
            )
            wavePath.lineTo(xPixel.toFloat(), y.toFloat())
        }
        // Move to the right edge and close the path.
        wavePath.moveTo(width.toFloat(), yCenter)
        // The moveTo starts a new, empty contour, so close() adds no segment back to the wave's
        // start.
        wavePath.close()
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop it updating a detached
        // view.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * This method is used to draw the sine wave, as well as an updated (based on the current
     * amplitude) microphone.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw the sine wave
        canvas.drawPath(wavePath, wavePaint)

        // Draw microphone, we make sure the invariant for which we won't have divide by zero is
        // satisfied.
        if (micHeightDp != 0 && micWidthDp != 0) {
            val voiceFabHeight = 120
            val originalFabHeight = 200
            // This is integer division. For example, micHeightDp 40 gives 5, so top = yCenter - 24
            // and bottom = yCenter + 20.
            val layoutRatio = originalFabHeight / micHeightDp

            // The rectangle height must be the closest to the zero possible point at its bottom,
            // but still keeping into account the dimensions of the floating action button.
            val left = xCenter - micWidthDp / 2
            val right = xCenter + micWidthDp / 2
            val bottom = yCenter + micHeightDp / 2
            val top = yCenter - (voiceFabHeight / layoutRatio) // Top of the microphone rectangle

            // Draw a rectangle for the FAB background
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                backgroundPaint
            )

            // The filled part rises from the bottom of the microphone by the amplitude share of
            // the whole rectangle height.
            val amplitudeForMicRect = (bottom - (bottom - top) * amplitude)
            // Draw the filled part of the microphone
            canvas.drawRect(
                left,
                amplitudeForMicRect,
                right,
                bottom,
                micPaint
            )
        }
    }

    /**
     * This is the place where we compute and cache all the sine waved related measurements, after
     * the view has been created we know its size and dimensions.
     */
    override fun onSizeChanged(
        newWidth: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(newWidth, height, oldWidth, oldHeight)
        yCenter = height / 2f
        xCenter = width / 2f
        // There is one data point per 10 px, rounded down: width 1085 gives 108.
        totalDataPoints = width / 10

        // The animator's end value was fixed at creation, so a new one is needed for the new
        // totalDataPoints. The old one is cancelled so only one animator drives startingPhase.
        animator.cancel()
        animator = createAnimator()
        animator.start()

        // We define the maximum wave height, which will be the max deviation from yCenter
        // (y axis) which represents zero amplitude
        maxWaveHeightPixels = height / 8
    }

    /**
     * Nothing is redrawn here; the next animator tick picks the value up. At 1 the mic rectangle
     * is fully filled and the wave peaks at maxWaveHeightPixels.
     */
    fun setAmplitude(amp: Float) {
        amplitude = amp
    }

    /**
     * The new Paint takes effect on the next draw. The mic always uses FILL and the wave always
     * uses STROKE.
     */
    fun setMicColor(micColor: Int) {
        micPaint = createPaint(micColor)
    }

    fun setVoiceInputWaveColor(voiceInputWaveColor: Int) {
        wavePaint = createPaint(voiceInputWaveColor, Paint.Style.STROKE)
    }

    companion object {
        private const val BINDING_X_PER_MS_ANIMATION_FIELD = "startingPhase"
    }
}
