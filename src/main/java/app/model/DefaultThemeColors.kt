/*
 * Maps each colour role this class overrides onto one of fifteen base colours, so the whole
 * fallback theme is set by two rows of values. The constructor reads the night flag from the
 * context's configuration once and picks the LIGHT or DARK Palette entry. Each property getter
 * then returns the matching field of that entry with no further work. ThemeColorsState delegates
 * to this class and replaces eight roles with resource colours, so through that class only the
 * remaining roles come from here.
 */
package app.model

import android.content.Context
import android.content.res.Configuration

/**
 * The theme the app shows before (or without) a theme from the instance: a neutral palette with
 * a blue accent, in a light and a dark variant chosen by the device's night mode.
 */
class DefaultThemeColors(context: Context) : ThemeColors {

    /**
     * uiMode packs the night bits together with the UI type bits, so they are masked before
     * comparing. For example, a normal phone in dark mode reports 0x21; 0x21 and 0x30 gives 0x20,
     * which equals UI_MODE_NIGHT_YES, so the result is true. NO and UNDEFINED both give false and
     * so the light palette. The flag is read only here, so a later change of night mode reaches
     * this object only if a new one is built from a context that carries the new configuration.
     */
    private val night = (context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Every getter below reads this one entry, so all roles always come from the same variant.
     * Adding a role means choosing one of the Palette fields here rather than writing a raw value.
     */
    private val palette = if (night) Palette.DARK else Palette.LIGHT

    /**
     * These eight roles are exactly the ones ThemeColorsState overrides from colour resources, so
     * their values here are not seen through that class. They still apply wherever
     * DefaultThemeColors is used on its own.
     */
    override val positiveButtonColor: Int get() = palette.ACCENT
    override val titleTextColor: Int get() = palette.TEXT_PRIMARY
    override val dialogBackgroundColor: Int get() = palette.BACKGROUND
    override val statusBarColor: Int get() = palette.STATUS_BAR
    override val highlightBlue: Int get() = palette.ACCENT
    override val highlightGray: Int get() = palette.DIVIDER
    override val screenHeaderTextColor: Int get() = palette.TEXT_PRIMARY
    override val negativeButtonColor: Int get() = palette.TEXT_SECONDARY
    /**
     * The accent, action, link, selection, focus and progress roles all share ACCENT, so they
     * change together whenever the accent value changes.
     */
    override val accentBackgroundColor: Int get() = palette.ACCENT
    override val accentColor: Int get() = palette.ACCENT
    override val accessibilityChartColor: Int get() = palette.DIVIDER
    override val accessibilityLineColor: Int get() = palette.DIVIDER
    override val actionButtonColor: Int get() = palette.ACCENT
    override val activeBackgroundColor: Int get() = palette.ACCENT
    override val alertColor: Int get() = palette.ERROR
    override val alertHeaderTextColor: Int get() = palette.TEXT_PRIMARY
    override val arrowColor: Int get() = palette.TEXT_SECONDARY
    override val availableColor: Int get() = palette.SUCCESS
    override val avatarBorderColor: Int get() = palette.DIVIDER
    override val axisColor: Int get() = palette.DIVIDER
    override val background: Int get() = palette.BACKGROUND
    override val backgroundColor: Int get() = palette.BACKGROUND
    /**
     * The badge draws ON_ACCENT text on an ERROR fill. This is the same text colour that
     * buttonTextColor uses on accent surfaces.
     */
    override val badgeBackgroundColor: Int get() = palette.ERROR
    override val badgeTextColor: Int get() = palette.ON_ACCENT
    override val bannerBackgroundColor: Int get() = palette.BACKGROUND
    override val bannerColor: Int get() = palette.TEXT_PRIMARY
    override val borderColor: Int get() = palette.DIVIDER
    override val borderTertiary: Int get() = palette.DIVIDER
    /**
     * brandBackground and navigation share STATUS_BAR with statusBarColor. In DARK, STATUS_BAR and
     * DARK_BACKGROUND hold the same value, so these bars match darkBackgroundColor in night mode
     * but not in day mode.
     */
    override val brandBackground: Int get() = palette.STATUS_BAR
    override val buttonTextColor: Int get() = palette.ON_ACCENT
    override val buttonTextDestructive: Int get() = palette.ERROR
    override val buttonTextPositive: Int get() = palette.SUCCESS
    override val buttonTextPrimary: Int get() = palette.ACCENT
    override val buttonTextSecondary: Int get() = palette.TEXT_SECONDARY
    override val cardBackgroundColor: Int get() = palette.BACKGROUND
    /**
     * DARK_BACKGROUND is a field separate from BACKGROUND in both variants. So
     * cardBackgroundDarkColor, darkBackgroundColor, horizontalDarkBackgroundColor and overlayColor
     * keep their own value in day mode instead of following BACKGROUND.
     */
    override val cardBackgroundDarkColor: Int get() = palette.DARK_BACKGROUND
    override val cardContentColor: Int get() = palette.BACKGROUND
    override val cellTextColor: Int get() = palette.TEXT_PRIMARY
    /**
     * chartColors is a single Int, the accent, and equals chartLabelColor and chartPrimaryColor.
     */
    override val chartColors: Int get() = palette.ACCENT
    override val chartGridColor: Int get() = palette.DIVIDER
    override val chartLabelColor: Int get() = palette.ACCENT
    override val chartPrimaryColor: Int get() = palette.ACCENT
    override val closeButtonBackgroundColor: Int get() = palette.BACKGROUND
    override val containerColor: Int get() = palette.BACKGROUND_SECONDARY
    /**
     * Each severity family maps all its level roles to one base colour: critical to ERROR, high to
     * HIGH, info to INFO, low to LOW, moderate and warning to WARNING, and positive to SUCCESS. As
     * a result, the levels within one family are not told apart in this theme.
     */
    override val criticalFourColor: Int get() = palette.ERROR
    override val criticalThreeColor: Int get() = palette.ERROR
    override val criticalTwoColor: Int get() = palette.ERROR
    override val criticalZeroColor: Int get() = palette.ERROR
    override val darkBackgroundColor: Int get() = palette.DARK_BACKGROUND
    override val defaultColor: Int get() = palette.TEXT_SECONDARY
    override val defaultFillColor: Int get() = palette.TEXT_SECONDARY
    override val defaultStrokeColor: Int get() = palette.TEXT_SECONDARY
    override val destructiveColor: Int get() = palette.ERROR
    override val disabledButtonTextColor: Int get() = palette.TEXT_SECONDARY
    override val disabledColor: Int get() = palette.DIVIDER
    override val dividerColor: Int get() = palette.DIVIDER
    override val editTextLineColor: Int get() = palette.ACCENT
    override val ellipsisColor: Int get() = palette.TEXT_SECONDARY
    override val errorColor: Int get() = palette.ERROR
    override val errorFillColor: Int get() = palette.ERROR
    override val errorStrokeColor: Int get() = palette.ERROR
    override val errorTextColor: Int get() = palette.ERROR
    override val exceededColor: Int get() = palette.ERROR
    override val fabBackgroundColor: Int get() = palette.BACKGROUND
    override val fieldFrameColor: Int get() = palette.DIVIDER
    override val focusedColor: Int get() = palette.ACCENT
    override val foregroundColor: Int get() = palette.TEXT_PRIMARY
    override val headerAccentColor: Int get() = palette.ACCENT
    override val headerBackgroundColor: Int get() = palette.BACKGROUND
    override val headerTextColor: Int get() = palette.TEXT_PRIMARY
    override val headerTintColor: Int get() = palette.TEXT_PRIMARY
    /**
     * highlightColor is listed among the high levels but is not one of them; it takes ACCENT, not
     * HIGH.
     */
    override val highFourColor: Int get() = palette.HIGH
    override val highlightColor: Int get() = palette.ACCENT
    override val highThreeColor: Int get() = palette.HIGH
    override val highTwoColor: Int get() = palette.HIGH
    override val highZeroColor: Int get() = palette.HIGH
    override val hintColor: Int get() = palette.TEXT_SECONDARY
    override val hintTextColor: Int get() = palette.TEXT_SECONDARY
    override val horizontalDarkBackgroundColor: Int get() = palette.DARK_BACKGROUND
    override val iconBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val iconColor: Int get() = palette.TEXT_SECONDARY
    override val iconTintColor: Int get() = palette.TEXT_SECONDARY
    override val imageTintColor: Int get() = palette.TEXT_SECONDARY
    override val inactiveBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    /**
     * swipeActionMiddleColor and swipeReadBackgroundColor also use INFO, so changing INFO moves
     * those swipe colours as well.
     */
    override val infoColor: Int get() = palette.INFO
    override val infoFourColor: Int get() = palette.INFO
    override val infoThreeColor: Int get() = palette.INFO
    override val infoTwoColor: Int get() = palette.INFO
    override val infoZeroColor: Int get() = palette.INFO
    override val inProgressColor: Int get() = palette.ACCENT
    override val inputBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val inputTextColor: Int get() = palette.TEXT_PRIMARY
    override val invalidColor: Int get() = palette.ERROR
    override val labelColor: Int get() = palette.TEXT_PRIMARY
    override val labelTextColor: Int get() = palette.TEXT_SECONDARY
    override val lightBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val lineContainerColor: Int get() = palette.BACKGROUND_SECONDARY
    override val linkColor: Int get() = palette.ACCENT
    override val linkSecondary: Int get() = palette.TEXT_SECONDARY
    override val listTextColor: Int get() = palette.TEXT_PRIMARY
    /**
     * The low levels share LOW with swipeActionInnerColor.
     */
    override val lowFourColor: Int get() = palette.LOW
    override val lowThreeColor: Int get() = palette.LOW
    override val lowTwoColor: Int get() = palette.LOW
    override val lowZeroColor: Int get() = palette.LOW
    override val mahoganyColor: Int get() = palette.ERROR
    override val mandatoryIndicatorColor: Int get() = palette.ERROR
    override val mapColor: Int get() = palette.ACCENT
    override val navigation: Int get() = palette.STATUS_BAR
    /**
     * The moderate family has Three, Two and Zero roles but no Four. All of them use WARNING, the
     * same value as the warning family.
     */
    override val moderateThreeColor: Int get() = palette.WARNING
    override val moderateTwoColor: Int get() = palette.WARNING
    override val moderateZeroColor: Int get() = palette.WARNING
    override val multipleFilesIconTint: Int get() = palette.TEXT_SECONDARY
    override val negativeChangeColor: Int get() = palette.ERROR
    /**
     * neutralColor, neutralIconColor, offlineColor and presenceOfflineColor use DIVIDER, the same
     * value as separators and borders.
     */
    override val neutralColor: Int get() = palette.DIVIDER
    override val neutralIconColor: Int get() = palette.DIVIDER
    override val notification: Int get() = palette.ERROR
    override val offlineColor: Int get() = palette.DIVIDER
    /**
     * onAccentColor and onPrimaryColor both use ON_ACCENT because primaryColor is also ACCENT.
     * Text on either surface therefore keeps the same contrast pair.
     */
    override val onAccentColor: Int get() = palette.ON_ACCENT
    override val onPrimaryColor: Int get() = palette.ON_ACCENT
    override val overlayColor: Int get() = palette.DARK_BACKGROUND
    override val positiveActionTextColor: Int get() = palette.ACCENT
    override val positiveChangeColor: Int get() = palette.SUCCESS
    override val positiveColor: Int get() = palette.SUCCESS
    override val positiveFourColor: Int get() = palette.SUCCESS
    override val positiveThreeColor: Int get() = palette.SUCCESS
    override val positiveTwoColor: Int get() = palette.SUCCESS
    override val positiveZeroColor: Int get() = palette.SUCCESS
    override val presenceAvailableColor: Int get() = palette.SUCCESS
    override val presenceOfflineColor: Int get() = palette.DIVIDER
    override val primaryActionableBackgroundColor: Int get() = palette.BACKGROUND
    override val primaryColor: Int get() = palette.ACCENT
    override val primaryTextColor: Int get() = palette.TEXT_PRIMARY
    override val progressColor: Int get() = palette.ACCENT
    override val progressTextColor: Int get() = palette.TEXT_SECONDARY
    /**
     * rippleColor, shadowColor and shimmerColor take DIVIDER at the full alpha that every Palette
     * entry carries.
     */
    override val rippleColor: Int get() = palette.DIVIDER
    override val rootBackgroundColor: Int get() = palette.BACKGROUND
    override val rowBackgroundColor: Int get() = palette.BACKGROUND
    override val screenHeaderBackgroundColor: Int get() = palette.BACKGROUND
    override val searchIconActiveColor: Int get() = palette.ACCENT
    override val searchIconColor: Int get() = palette.TEXT_SECONDARY
    override val secondaryActionableBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val secondaryBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val secondaryColor: Int get() = palette.TEXT_SECONDARY
    override val secondaryTextColor: Int get() = palette.TEXT_SECONDARY
    override val selectedChoiceColor: Int get() = palette.ACCENT
    override val selectedColor: Int get() = palette.ACCENT
    override val selectedIndicatorColor: Int get() = palette.ACCENT
    override val selectedTextColor: Int get() = palette.TEXT_PRIMARY
    override val separatorColor: Int get() = palette.DIVIDER
    override val separatorSecondary: Int get() = palette.DIVIDER
    override val separatorTertiary: Int get() = palette.DIVIDER
    override val shadowColor: Int get() = palette.DIVIDER
    override val shimmerColor: Int get() = palette.DIVIDER
    override val singleFileIconTint: Int get() = palette.TEXT_SECONDARY
    override val skippedColor: Int get() = palette.TEXT_SECONDARY
    override val spinnerColor: Int get() = palette.TEXT_SECONDARY
    override val strokeColor: Int get() = palette.DIVIDER
    override val styledPositiveColor: Int get() = palette.SUCCESS
    override val subtitleTextColor: Int get() = palette.TEXT_SECONDARY
    override val successColor: Int get() = palette.SUCCESS
    override val successFillColor: Int get() = palette.SUCCESS
    override val successStrokeColor: Int get() = palette.SUCCESS
    override val surfaceColor: Int get() = palette.BACKGROUND
    override val swatchColor: Int get() = palette.ACCENT
    /**
     * The three swipe action layers run LOW, INFO, ACCENT from inner to outer, with ON_ACCENT text
     * over all three.
     */
    override val swipeActionInnerColor: Int get() = palette.LOW
    override val swipeActionMiddleColor: Int get() = palette.INFO
    override val swipeActionOuterColor: Int get() = palette.ACCENT
    override val swipeActionTextColor: Int get() = palette.ON_ACCENT
    override val swipeReadBackgroundColor: Int get() = palette.INFO
    override val tertiaryActionableBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val tertiaryBackgroundColor: Int get() = palette.BACKGROUND_SECONDARY
    override val textActionable: Int get() = palette.ACCENT
    override val textColor: Int get() = palette.TEXT_PRIMARY
    override val textTertiaryColor: Int get() = palette.TEXT_SECONDARY
    override val themeTextColor: Int get() = palette.TEXT_PRIMARY
    override val tintColor: Int get() = palette.ACCENT
    override val trackColor: Int get() = palette.DIVIDER
    override val unselectedChoiceColor: Int get() = palette.DIVIDER
    override val unselectedIndicatorColor: Int get() = palette.DIVIDER
    override val validColor: Int get() = palette.SUCCESS
    override val valueTextColor: Int get() = palette.TEXT_PRIMARY
    override val warningFillColor: Int get() = palette.WARNING
    override val warningFourColor: Int get() = palette.WARNING
    override val warningStrokeColor: Int get() = palette.WARNING
    override val warningThreeColor: Int get() = palette.WARNING
    override val warningTwoColor: Int get() = palette.WARNING
    override val warningZeroColor: Int get() = palette.WARNING
    override val windowBackgroundColor: Int get() = palette.BACKGROUND
    /**
     * A role added to ThemeColors as an abstract member needs a getter in this class, because
     * ThemeColorsState gets every role it does not override by delegating here.
     */
    override val zombieTintColor: Int get() = palette.TEXT_SECONDARY

    /** The base colours each role is drawn from. */
    private enum class Palette(
        val BACKGROUND: Int,
        val BACKGROUND_SECONDARY: Int,
        val DARK_BACKGROUND: Int,
        val TEXT_PRIMARY: Int,
        val TEXT_SECONDARY: Int,
        val ON_ACCENT: Int,
        val ACCENT: Int,
        val STATUS_BAR: Int,
        val DIVIDER: Int,
        val ERROR: Int,
        val WARNING: Int,
        val SUCCESS: Int,
        val INFO: Int,
        val HIGH: Int,
        val LOW: Int
    ) {
        /**
         * Each value is an ARGB colour written as a hex literal. Such a literal is beyond Int
         * range, so Kotlin types it as Long, and toInt() keeps the low 32 bits; for example,
         * 0xFFFFFFFF.toInt() is -1. Every entry in both variants starts with 0xFF, full alpha, so
         * no base colour is translucent.
         */
        LIGHT(
            BACKGROUND = 0xFFFFFFFF.toInt(),
            BACKGROUND_SECONDARY = 0xFFF4F5F7.toInt(),
            DARK_BACKGROUND = 0xFF202124.toInt(),
            TEXT_PRIMARY = 0xFF1F2328.toInt(),
            TEXT_SECONDARY = 0xFF5F6368.toInt(),
            ON_ACCENT = 0xFFFFFFFF.toInt(),
            ACCENT = 0xFF1A66CC.toInt(),
            STATUS_BAR = 0xFF144F9E.toInt(),
            DIVIDER = 0xFFDADCE0.toInt(),
            ERROR = 0xFFC62828.toInt(),
            WARNING = 0xFFB26A00.toInt(),
            SUCCESS = 0xFF2E7D32.toInt(),
            INFO = 0xFF0277BD.toInt(),
            HIGH = 0xFFE65100.toInt(),
            LOW = 0xFF00796B.toInt()
        ),
        /**
         * DARK fills the same fifteen fields as LIGHT. A new field needs a value in both entries,
         * since each entry names every parameter and none has a default.
         */
        DARK(
            BACKGROUND = 0xFF1E1E1E.toInt(),
            BACKGROUND_SECONDARY = 0xFF2A2A2A.toInt(),
            DARK_BACKGROUND = 0xFF121212.toInt(),
            TEXT_PRIMARY = 0xFFF2F2F2.toInt(),
            TEXT_SECONDARY = 0xFFB0B3B8.toInt(),
            ON_ACCENT = 0xFF0B1A2E.toInt(),
            ACCENT = 0xFF7AB7FF.toInt(),
            STATUS_BAR = 0xFF121212.toInt(),
            DIVIDER = 0xFF3C3F43.toInt(),
            ERROR = 0xFFEF9A9A.toInt(),
            WARNING = 0xFFFFCC80.toInt(),
            SUCCESS = 0xFFA5D6A7.toInt(),
            INFO = 0xFF81D4FA.toInt(),
            HIGH = 0xFFFFAB91.toInt(),
            LOW = 0xFF80CBC4.toInt()
        )
    }
}
