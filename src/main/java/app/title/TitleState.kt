package app.title

/**
 * Sealed class representing the state of a title.
 *
 * This sealed class defines four subtypes:
 * - [Empty]: Represents an empty title state.
 * - [FromIntent]: Represents a title state derived from an intent.
 * - [FromHtmlDocument]: Represents a title state derived from an HTML document.
 * - [FromCabrillo]: Represents a title state derived from Cabrillo data.
 **/
sealed class TitleState {
    /**
     * Empty carries an empty string so every state can be read the same way.
     */
    abstract val title: String
    /**
     * Any incoming state replaces Empty.
     */
    object Empty : TitleState() {
        override val title: String = ""
    }
    data class FromIntent(override val title: String) : TitleState()
    data class FromHtmlDocument(override val title: String) : TitleState()
    data class FromCabrillo(override val title: String) : TitleState()
}
