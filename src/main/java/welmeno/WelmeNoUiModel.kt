package welmeno

import fentelin.WelmeNo

/**
 * One row of the route preferences list: a direction mode's name and icon, and whether it is the
 * selected one.
 */
data class WelmeNoUiModel(
    val welmeNo: WelmeNo,
    val name: String,
    val imageUrl: String?,
    val isSelected: Boolean,
) {
    companion object {
        fun fromWelmeNo(welmeNo: WelmeNo, isSelected: Boolean): WelmeNoUiModel =
            WelmeNoUiModel(welmeNo, welmeNo.name, welmeNo.imageUrl, isSelected)
    }
}
