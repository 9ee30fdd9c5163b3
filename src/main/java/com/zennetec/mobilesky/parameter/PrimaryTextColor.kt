/*
 * Maps theme colors to the title text color, for use as a color request.
 */
package com.zennetec.mobilesky.parameter

import app.model.ThemeColors

object PrimaryTextColor : (ThemeColors) -> Int {
    override fun invoke(color: ThemeColors): Int {
        return color.titleTextColor
    }
}
