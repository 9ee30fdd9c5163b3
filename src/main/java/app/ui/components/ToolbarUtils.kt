/*
 * Adjusts toolbars in two ways: it sets an accessibility description for the home button built
 * from the screen title, and applies header colors taken from DefaultThemeColors.
 */
package app.ui.components

import android.content.Context
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.model.DefaultThemeColors
import app.res.ResourceIds2

class ToolbarUtils {

    companion object {
        @JvmStatic
        fun setHomeActionDescription(context: Context, actionBar: ActionBar, title: String) {
            // The title fills the format argument of the home_action_description string.
            val description = context.resources.getString(ResourceIds2.home_action_description, title)
            actionBar.setHomeActionContentDescription(description)
        }

        /** Colors the toolbar with the theme's header colors; nothing happens without a context. */
        @JvmStatic
        fun applyTheme(toolbar: Toolbar, context: Context?) {
            val colors = DefaultThemeColors(context ?: return)
            toolbar.setBackgroundColor(colors.headerBackgroundColor)
            toolbar.setTitleTextColor(colors.headerTextColor)
            // A toolbar without a navigation icon only gets its background and title colors.
            toolbar.navigationIcon?.setTint(colors.headerTextColor)
        }
    }
}
