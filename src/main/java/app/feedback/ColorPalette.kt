package app.feedback

/** Theme colors exposed as color strings. */
interface ColorPalette {
    /**
     * Colors come back as strings, so callers must parse them before use.
     */
    fun getAlertCritical3(): String

    fun getAlertCritical0(): String

    fun getTextPrimary(): String
}
