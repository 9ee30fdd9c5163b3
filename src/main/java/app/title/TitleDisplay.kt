package app.title

/**
 * Sealed class representing the title to display.
 *
 * This sealed class defines two subtypes:
 * - [Embedded]: Represents a display state for an embedded component.
 * - [Title]: Represents a display state for a title, containing the title string.
 **/
sealed class TitleDisplay {
    /**
     * Shown instead of a title when the content is embedded.
     */
    data object Embedded : TitleDisplay()
    data class Title(val title: String) : TitleDisplay()
}
