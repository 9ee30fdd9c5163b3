package theme

/**
 * The chat theme's colours (Int colours) that the themed dialogs and pickers of the chat read.
 */
interface ThemeColors {
    val backgroundSecondary: Int
    val backgroundTertiary: Int
    val brand: Int
    val primary: Int
    val screenHeaderTextColor: Int
    val textActionable: Int
    val textPrimary: Int
    val textTertiary: Int
}
