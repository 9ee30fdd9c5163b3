/*
 * Assigns the given ThemeColors into a TimePickerDialogFragment's themeColors field; the class
 * holds no state and cannot be instantiated.
 */
package com.zennetec.nowviews.dateTimePickers.clock;

import theme.ThemeColors;

/**
 * Sets the theme colors of a TimePickerDialogFragment.
 */
public final class TimePickerMembersInjector {

    private TimePickerMembersInjector() {
    }

    public static void injectThemeColors(TimePickerDialogFragment instance, ThemeColors themeColors) {
        instance.themeColors = themeColors;
    }
}
