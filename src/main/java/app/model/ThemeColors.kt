package app.model

/**
 * The full set of colour values a theme supplies, each an Int colour. Every implementation must
 * provide all of them; named members such as the button, dialog, title and status bar colours are
 * read by the dialog helpers and the status bar helper.
 */
interface ThemeColors {
    fun getColorA(): Int
    fun getColorA0(): Int
    fun getPositiveButtonColor(): Int
    fun getColorB0(): Int
    fun getColorC(): Int
    fun getColorD(): Int
    fun getColorE(): Int
    fun getColorF(): Int
    fun getColorG(): Int
    fun getColorH(): Int
    fun getColorI(): Int
    fun getColorJ(): Int
    fun getColorK(): Int
    fun getColorL(): Int
    fun getColorM(): Int
    fun getColorN(): Int
    fun getColorO(): Int
    fun getColorP(): Int
    fun getColorQ(): Int
    fun getColorR(): Int
    fun getColorS(): Int
    fun getColorT(): Int
    fun getColorU(): Int
    fun getColorV(): Int
    fun getColorW(): Int
    fun getColorX(): Int
    fun getColorY(): Int
    fun getColorZ(): Int

    /**
     * Tint accessors follow the colour set; the named ones among them are read by specific UI
     * helpers.
     */
    fun getTintA(): Int
    fun getTintA0(): Int
    fun getTintB(): Int
    fun getTintB0(): Int
    fun getTintC(): Int
    fun getTitleTextColor(): Int
    fun getTintD(): Int
    fun getDialogBackgroundColor(): Int
    fun getTintE(): Int
    fun getTintE0(): Int
    fun getStatusBarColor(): Int
    fun getTintF0(): Int
    fun getTintG(): Int
    fun getTintG0(): Int
    fun getHighlightBlue(): Int
    fun getHighlightGray(): Int
    fun getScreenHeaderTextColor(): Int
    fun getTintH(): Int
    fun getTintH0(): Int
    fun getTintI(): Int
    fun getTintI0(): Int
    fun getTintJ(): Int
    fun getTintJ0(): Int
    fun getTintK(): Int
    fun getTintK0(): Int
    fun getTintL(): Int
    fun getTintL0(): Int
    fun getTintM0(): Int
    fun getTintN(): Int
    fun getTintN0(): Int
    fun getTintO(): Int
    fun getTintO0(): Int
    fun getTintP(): Int
    fun getTintP0(): Int
    fun getTintQ(): Int
    fun getTintQ0(): Int
    fun getTintR(): Int
    fun getTintR0(): Int
    fun getTintS(): Int
    fun getTintS0(): Int
    fun getTintT(): Int
    fun getTintT0(): Int
    fun getTintU(): Int
    fun getTintU0(): Int
    fun getTintV(): Int
    fun getTintV0(): Int
    fun getTintW(): Int
    fun getTintW0(): Int
    fun getTintX(): Int
    fun getNegativeButtonColor(): Int
    fun getTintY(): Int
    fun getTintY0(): Int
    fun getTintZ(): Int
    fun getTintZ0(): Int
    fun getTintM(): Int
}
