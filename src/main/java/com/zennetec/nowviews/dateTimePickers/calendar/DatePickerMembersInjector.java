/*
 * Sets a DatePickerDialogFragment's theme colors before its dialog is created; null leaves the
 * button colors untouched.
 */
package com.zennetec.nowviews.dateTimePickers.calendar;

import theme.ThemeColors;

/**
 * Sets the theme colors of a DatePickerDialogFragment.
 */
public final class DatePickerMembersInjector {

    private DatePickerMembersInjector() {
    }

    public static void injectThemeColors(DatePickerDialogFragment instance, ThemeColors themeColors) {
        instance.themeColors = themeColors;
    }
}
