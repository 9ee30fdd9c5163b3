/*
 * Translates a color token name, as carried in a CSS variable string, into a color from the given
 * ThemeColors. resolveColor first looks the string up among the NowColorToken entries by their
 * keyString, then a when maps the token it found to one ThemeColors property. The object holds no
 * state, so calls may come in any order and from any caller.
 */
package app.chart2

import app.model.ThemeColors

/**
 * A singleton object, so callers use ThemeColorResolver.resolveColor directly, with no instance to
 * build or inject.
 */
object ThemeColorResolver {

    /**
     * Returns the mapped ThemeColors value, or null when the string matches no keyString or the
     * matched token has no branch below, so callers must handle null.
     */
    fun resolveColor(themeColors: ThemeColors, cssVariable: String?): Int? {

        // Scans the tokens in declaration order and takes the first whose keyString equals the
        // input exactly, so the match is case-sensitive and a string with extra spaces finds
        // nothing; values() builds a fresh array on each call.
        val token = NowColorToken.values().find { token ->
            token.keyString == cssVariable
        }

        // A null token falls through to else, as does any token not listed, so adding an enum
        // entry without a branch here yields null rather than a compile error.
        return when (token) {
            NowColorToken.NOW_COLOR_TEXT_PRIMARY -> themeColors.titleTextColor
            NowColorToken.NOW_COLOR_TEXT_SECONDARY -> themeColors.negativeButtonColor
            NowColorToken.NOW_COLOR_TEXT_TERTIARY -> themeColors.textTertiaryColor

            NowColorToken.NOW_COLOR_BACKGROUND_PRIMARY -> themeColors.dialogBackgroundColor
            NowColorToken.NOW_COLOR_BACKGROUND_PRIMARY_ACTIONABLE -> themeColors.primaryActionableBackgroundColor
            NowColorToken.NOW_COLOR_BACKGROUND_SECONDARY -> themeColors.secondaryBackgroundColor
            NowColorToken.NOW_COLOR_BACKGROUND_SECONDARY_ACTIONABLE -> themeColors.secondaryActionableBackgroundColor
            NowColorToken.NOW_COLOR_BACKGROUND_TERTIARY -> themeColors.tertiaryBackgroundColor
            NowColorToken.NOW_COLOR_BACKGROUND_TERTIARY_ACTIONABLE -> themeColors.tertiaryActionableBackgroundColor

            NowColorToken.NOW_COLOR_DIVIDER -> themeColors.dividerColor
            NowColorToken.NOW_COLOR_BORDER -> themeColors.borderColor

            NowColorToken.NOW_COLOR_ALERT_CRITICAL_ZERO -> themeColors.criticalZeroColor
            NowColorToken.NOW_COLOR_ALERT_CRITICAL_TWO -> themeColors.criticalTwoColor
            NowColorToken.NOW_COLOR_ALERT_CRITICAL_THREE -> themeColors.criticalThreeColor
            NowColorToken.NOW_COLOR_ALERT_CRITICAL_FOUR -> themeColors.criticalFourColor

            NowColorToken.NOW_COLOR_ALERT_HIGH_ZERO -> themeColors.highZeroColor
            NowColorToken.NOW_COLOR_ALERT_HIGH_TWO -> themeColors.highTwoColor
            NowColorToken.NOW_COLOR_ALERT_HIGH_THREE -> themeColors.highThreeColor
            NowColorToken.NOW_COLOR_ALERT_HIGH_FOUR -> themeColors.highFourColor

            NowColorToken.NOW_COLOR_ALERT_WARNING_ZERO -> themeColors.warningZeroColor
            NowColorToken.NOW_COLOR_ALERT_WARNING_TWO -> themeColors.warningTwoColor
            NowColorToken.NOW_COLOR_ALERT_WARNING_THREE -> themeColors.warningThreeColor
            NowColorToken.NOW_COLOR_ALERT_WARNING_FOUR -> themeColors.warningFourColor

            NowColorToken.NOW_COLOR_ALERT_MODERATE_ZERO -> themeColors.moderateZeroColor
            NowColorToken.NOW_COLOR_ALERT_MODERATE_TWO -> themeColors.moderateTwoColor
            NowColorToken.NOW_COLOR_ALERT_MODERATE_THREE -> themeColors.moderateThreeColor
            NowColorToken.NOW_COLOR_ALERT_MODERATE_FOUR -> themeColors.warningFourColor

            NowColorToken.NOW_COLOR_ALERT_INFO_ZERO -> themeColors.infoZeroColor
            NowColorToken.NOW_COLOR_ALERT_INFO_TWO -> themeColors.infoTwoColor
            NowColorToken.NOW_COLOR_ALERT_INFO_THREE -> themeColors.infoThreeColor
            NowColorToken.NOW_COLOR_ALERT_INFO_FOUR -> themeColors.infoFourColor

            NowColorToken.NOW_COLOR_ALERT_POSITIVE_ZERO -> themeColors.positiveZeroColor
            NowColorToken.NOW_COLOR_ALERT_POSITIVE_TWO -> themeColors.positiveTwoColor
            NowColorToken.NOW_COLOR_ALERT_POSITIVE_THREE -> themeColors.positiveThreeColor
            NowColorToken.NOW_COLOR_ALERT_POSITIVE_FOUR -> themeColors.positiveFourColor

            NowColorToken.NOW_COLOR_ALERT_LOW_ZERO -> themeColors.lowZeroColor
            NowColorToken.NOW_COLOR_ALERT_LOW_TWO -> themeColors.lowTwoColor
            NowColorToken.NOW_COLOR_ALERT_LOW_THREE -> themeColors.lowThreeColor
            NowColorToken.NOW_COLOR_ALERT_LOW_FOUR -> themeColors.lowFourColor

            // Only the available and offline presence tokens have branches; any other string
            // resolves to null through else.
            NowColorToken.NOW_COLOR_PRESENCE_AVAILABLE -> themeColors.presenceAvailableColor
            NowColorToken.NOW_COLOR_PRESENCE_OFFLINE -> themeColors.presenceOfflineColor

            else -> null
        }
    }
}
