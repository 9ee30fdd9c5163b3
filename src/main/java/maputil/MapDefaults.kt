package maputil

/** Default look of the map's symbol labels and icons where a feature sets none. */
object MapDefaults {
    /** Icons sit on their point. */
    fun iconOffset(): Array<Float> = arrayOf(0f, 0f)

    /** Labels sit right of and above the icon, in ems. */
    fun markerOffset(): Array<Float> = arrayOf(1f, -1f)

    /** Blur of the white halo around labels, in pixels. */
    fun textHaloBlur(): Float = 1f
}
