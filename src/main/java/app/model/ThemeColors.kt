/*
 * Declares the colour roles a theme supplies, as Int colour values that the dialog helpers pass to
 * setTextColor and ColorDrawable. Most roles are abstract, and each theme must implement them. A
 * few have default getters that reuse another role and are read anew on each access, so a theme
 * that changes the base role also changes the derived one unless it overrides it. The file-type
 * colours default to null, and the four slider functions pick the Zero level of the low, moderate,
 * high and critical series.
 */
package app.model

interface ThemeColors {
    /**
     * Used by applyButtonTextColors for the positive button and by applyPrimaryButtonColors for
     * both buttons.
     */
    val positiveButtonColor: Int
    /**
     * setThemedTitle spans the whole dialog title with this colour.
     */
    val titleTextColor: Int
    /**
     * Wrapped in a ColorDrawable to fill the dialog window behind its content.
     */
    val dialogBackgroundColor: Int
    /**
     * ThemedActivityHelper applies this to the status bar and also passes it to
     * ChartVisualization.isLight to set the status bar icon appearance.
     */
    val statusBarColor: Int
    val highlightBlue: Int
    val highlightGray: Int
    val screenHeaderTextColor: Int
    /**
     * Read only by applyButtonTextColors; applyPrimaryButtonColors ignores it.
     */
    val negativeButtonColor: Int

    /**
     * The colours that screens, lists, charts and banners read, one per role.
     */
    val accentBackgroundColor: Int
    /**
     * Default source of serverColor in debug trace legends.
     */
    val accentColor: Int
    val accessibilityChartColor: Int
    val accessibilityLineColor: Int
    val actionButtonColor: Int
    val activeBackgroundColor: Int
    val alertColor: Int
    val alertHeaderTextColor: Int
    val arrowColor: Int
    val availableColor: Int
    val avatarBorderColor: Int
    val axisColor: Int
    val background: Int
    val backgroundColor: Int
    /**
     * Also the default of videoBadgeColor and imageBadgeColor, so changing it recolours both
     * attachment badges in a theme that overrides neither.
     */
    val badgeBackgroundColor: Int

    /** Badge colours of video and image attachments; the theme's badge colour unless a theme sets its own. */
    val videoBadgeColor: Int
        get() = badgeBackgroundColor
    val imageBadgeColor: Int
        get() = badgeBackgroundColor
    /** Chart tooltip colours; the card background and primary text unless a theme sets its own. */
    val tooltipBackgroundColor: Int
        get() = cardBackgroundColor
    val tooltipTextColor: Int
        get() = primaryTextColor
    val badgeTextColor: Int
    val bannerBackgroundColor: Int
    val bannerColor: Int
    val borderColor: Int
    val borderTertiary: Int
    val brandBackground: Int
    val buttonTextColor: Int
    val buttonTextDestructive: Int
    val buttonTextPositive: Int
    val buttonTextPrimary: Int
    val buttonTextSecondary: Int
    /**
     * Chart tooltips fall back to this background through tooltipBackgroundColor.
     */
    val cardBackgroundColor: Int
    val cardBackgroundDarkColor: Int
    val cardContentColor: Int
    val cellTextColor: Int
    val chartColors: Int
    val chartGridColor: Int
    val chartLabelColor: Int
    /**
     * Default of both startTimeColor and networkColor, so those two legend sections share one
     * colour unless a theme overrides at least one.
     */
    val chartPrimaryColor: Int
    val closeButtonBackgroundColor: Int
    val containerColor: Int
    val criticalFourColor: Int
    val criticalThreeColor: Int
    val criticalTwoColor: Int
    /**
     * Backs slider3Color, the critical end of the slider range; the Two, Three and Four critical
     * levels are not read by any default here.
     */
    val criticalZeroColor: Int
    /**
     * Default of stepsDarkColor.
     */
    val darkBackgroundColor: Int
    val defaultColor: Int
    val defaultFillColor: Int
    val defaultStrokeColor: Int
    val destructiveColor: Int
    val disabledButtonTextColor: Int
    val disabledColor: Int
    val dividerColor: Int
    /**
     * Default of inputLineColor for the parameter form.
     */
    val editTextLineColor: Int
    val ellipsisColor: Int
    val errorColor: Int
    val errorFillColor: Int
    val errorStrokeColor: Int
    val errorTextColor: Int
    val exceededColor: Int
    val fabBackgroundColor: Int
    val fieldFrameColor: Int
    val focusedColor: Int
    val foregroundColor: Int
    val headerAccentColor: Int
    val headerBackgroundColor: Int
    val headerTextColor: Int
    val headerTintColor: Int
    val highFourColor: Int
    val highlightColor: Int
    val highThreeColor: Int
    val highTwoColor: Int
    /**
     * Backs slider2Color.
     */
    val highZeroColor: Int
    val hintColor: Int
    val hintTextColor: Int
    val horizontalDarkBackgroundColor: Int
    val iconBackgroundColor: Int
    val iconColor: Int
    val iconTintColor: Int
    val imageTintColor: Int
    val inactiveBackgroundColor: Int
    val infoColor: Int
    val infoFourColor: Int
    val infoThreeColor: Int
    val infoTwoColor: Int
    val infoZeroColor: Int
    val inProgressColor: Int
    val inputBackgroundColor: Int
    val inputTextColor: Int
    val invalidColor: Int
    val labelColor: Int
    val labelTextColor: Int
    val lightBackgroundColor: Int
    val lineContainerColor: Int
    val linkColor: Int
    val linkSecondary: Int
    val listTextColor: Int
    val lowFourColor: Int
    val lowThreeColor: Int
    val lowTwoColor: Int
    /**
     * Backs slider0Color, the low end of the slider range.
     */
    val lowZeroColor: Int
    val mahoganyColor: Int
    val mandatoryIndicatorColor: Int
    val mapColor: Int
    val navigation: Int
    val moderateThreeColor: Int
    val moderateTwoColor: Int
    /**
     * Backs slider1Color.
     */
    val moderateZeroColor: Int
    val multipleFilesIconTint: Int
    val negativeChangeColor: Int
    val neutralColor: Int
    val neutralIconColor: Int
    val notification: Int
    val offlineColor: Int
    val onAccentColor: Int
    val onPrimaryColor: Int
    val overlayColor: Int
    val positiveActionTextColor: Int
    val positiveChangeColor: Int
    val positiveColor: Int
    val positiveFourColor: Int
    val positiveThreeColor: Int
    val positiveTwoColor: Int
    val positiveZeroColor: Int
    val presenceAvailableColor: Int
    val presenceOfflineColor: Int
    val primaryActionableBackgroundColor: Int
    /**
     * Default of indicatorColor.
     */
    val primaryColor: Int
    /**
     * Default of tooltipTextColor, pairing with cardBackgroundColor for tooltips.
     */
    val primaryTextColor: Int
    val progressColor: Int
    val progressTextColor: Int
    val rippleColor: Int
    val rootBackgroundColor: Int
    val rowBackgroundColor: Int
    val screenHeaderBackgroundColor: Int
    val searchIconActiveColor: Int
    val searchIconColor: Int
    val secondaryActionableBackgroundColor: Int
    val secondaryBackgroundColor: Int
    val secondaryColor: Int
    /**
     * Default of tickMarkTextColor.
     */
    val secondaryTextColor: Int
    val selectedChoiceColor: Int
    /**
     * Default of selectedStrokeColor.
     */
    val selectedColor: Int
    val selectedIndicatorColor: Int
    val selectedTextColor: Int
    val separatorColor: Int
    val separatorSecondary: Int
    val separatorTertiary: Int
    val shadowColor: Int
    /**
     * Default of loadingColor.
     */
    val shimmerColor: Int
    val singleFileIconTint: Int
    val skippedColor: Int
    val spinnerColor: Int
    val strokeColor: Int
    val styledPositiveColor: Int
    val subtitleTextColor: Int
    val successColor: Int
    val successFillColor: Int
    val successStrokeColor: Int
    val surfaceColor: Int
    val swatchColor: Int
    val swipeActionInnerColor: Int
    val swipeActionMiddleColor: Int
    val swipeActionOuterColor: Int
    val swipeActionTextColor: Int
    val swipeReadBackgroundColor: Int
    val tertiaryActionableBackgroundColor: Int
    val tertiaryBackgroundColor: Int
    val textActionable: Int
    val textColor: Int
    val textTertiaryColor: Int
    val themeTextColor: Int
    val tintColor: Int
    /**
     * Default of progressDefaultColor.
     */
    val trackColor: Int
    val unselectedChoiceColor: Int
    val unselectedIndicatorColor: Int
    val validColor: Int
    val valueTextColor: Int
    val warningFillColor: Int
    val warningFourColor: Int
    val warningStrokeColor: Int
    val warningThreeColor: Int
    val warningTwoColor: Int
    val warningZeroColor: Int
    val windowBackgroundColor: Int
    val zombieTintColor: Int

    /** Colours the parameter form reads, taken from the theme's matching roles. */
    val inputLineColor: Int
        get() = editTextLineColor
    val stepsDarkColor: Int
        get() = darkBackgroundColor
    val progressDefaultColor: Int
        get() = trackColor
    val tickMarkTextColor: Int
        get() = secondaryTextColor
    val loadingColor: Int
        get() = shimmerColor
    val selectedStrokeColor: Int
        get() = selectedColor
    val indicatorColor: Int
        get() = primaryColor

    /** The legend colours of a debug trace's transaction timing sections. */
    val startTimeColor: Int
        get() = chartPrimaryColor
    val networkColor: Int
        get() = chartPrimaryColor
    val serverColor: Int
        get() = accentColor

    /**
     * The upload manager's file-type label colours; null where the theme sets none, and the
     * colour resource of that type is used instead.
     */
    val excelColor: Int?
        get() = null
    val powerPointColor: Int?
        get() = null
    val pdfColor: Int?
        get() = null
    val imageColor: Int?
        get() = null
    val videoColor: Int?
        get() = null

    /** The slider range colours a template names (slider0..slider3), low to critical. */
    fun slider0Color(): Int = lowZeroColor
    fun slider1Color(): Int = moderateZeroColor
    /**
     * Example: a theme with highZeroColor red and highTwoColor amber gets red from slider2Color,
     * because only the Zero level feeds the sliders.
     */
    fun slider2Color(): Int = highZeroColor
    fun slider3Color(): Int = criticalZeroColor
}
