/*
 * Holds what a number input shows as a slider. Hidden means no slider. The two ranged variants
 * carry the input's bounds and step as their original strings, with an optional default value and
 * reference point.
 */
package app.injection.domain

sealed class SliderModel {

    /**
     * SliderModelFactory returns this for non-slider inputs and for every rejected configuration.
     */
    data object Hidden : SliderModel()

    // region Slider
    sealed class SliderWithRange : SliderModel() {
        /**
         * Bounds and step are the validated strings from the input, not reparsed floats.
         */
        abstract val min: String
        abstract val max: String
        abstract val stepSize: String
        abstract val defaultValue: String?
        abstract val referencePoint: ReferencePoint?
        data class Progress(
            override val min: String,
            override val max: String,
            override val stepSize: String,
            val numberOfSteps: Int,
            override val defaultValue: String?,
            override val referencePoint: ReferencePoint?,
        ) : SliderWithRange()

        /**
         * Chosen when SubRangeFactory yields at least one range. Unlike Progress, it carries no
         * step count.
         */
        data class ColorRanges(
            override val min: String,
            override val max: String,
            override val stepSize: String,
            override val defaultValue: String?,
            override val referencePoint: ReferencePoint?,
            val subRanges: List<SliderSubRange>,
        ) : SliderWithRange()
    }
    // endregion
}
