package richtext

/**
 * How list markers are laid out: the indent (in sp) of an item's lines.
 */
data class MarkerConfig(
    val indent: Int
)
