package app.res

/**
 * Provides ability to configure the visual styling of a dialog
 *
 * @param isDestructive Styles a theme-aware destructive dialog.
 */
data class ThemedDialogStyleOptions(
    val isDestructive: Boolean = false
)
