package app.chart2

/**
 * Color cycler over a list of hex color strings.
 */
class ChartColorCycler(
    defaultColors: List<String>,
) {

    /**
     * Keeps the list as passed; getColor falls back to transparent when no entry matches.
     */
    private val colors: List<String> = defaultColors
    fun getColor(index: Int): String {
        return colors.getOrNull(index % (colors.size - 1)) ?: "#00000000"
    }
}
