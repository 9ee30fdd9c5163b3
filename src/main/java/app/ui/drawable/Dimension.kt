package app.ui.drawable

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * Represents a dimension that can be converted to pixels.
 */
sealed class Dimension {
    /**
     * These are single shared instances. DpDimension caches its pixels, so every caller gets the
     * value computed on the first toPixels call.
     */
    companion object {
        /**
         * Represents a large dimension of 24 dp.
         */
        @JvmField
        val large = of(24f)

        /**
         * Represents a hairline dimension of 1 dp.
         */
        @JvmField
        val hairline = of(1f)

        /**
         * Creates a [Dimension] instance for a dp value.
         *
         * @param dp The dimension value in density-independent pixels.
         * @return A new [Dimension] instance.
         */
        @SuppressLint("SupportAnnotationUsage")
        fun of(dp: Number): Dimension = DpDimension(dp)
    }

    /**
     * Converts the dimension to pixels using the provided [Resources].
     *
     * @param res The [Resources] instance to use for conversion.
     * @return The dimension value in pixels.
     */
    abstract fun toPixels(res: Resources): Int
}
