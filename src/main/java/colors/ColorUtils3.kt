package colors

/** Colour helpers called as ColorUtils3.x; the alpha rules are those of [colors.withAlpha]. */
object ColorUtils3 {
    /** The colour with its alpha replaced: 0f is fully transparent, 1f fully opaque. */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int = colors.withAlpha(color, alpha)
}
