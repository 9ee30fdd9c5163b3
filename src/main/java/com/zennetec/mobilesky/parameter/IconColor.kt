/*
 * Maps theme colors to their icon tint, for use as a color request.
 */
package com.zennetec.mobilesky.parameter

import app.model.ThemeColors

object IconColor : (ThemeColors) -> Int {
    override fun invoke(color: ThemeColors): Int {
        return color.iconTintColor
    }
}
