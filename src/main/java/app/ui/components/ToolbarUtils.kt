package app.ui.components

import android.content.Context
import androidx.appcompat.app.ActionBar
import app.res.ResourceIds2

class ToolbarUtils {

    companion object {
        @JvmStatic
        fun setHomeActionDescription(context: Context, actionBar: ActionBar, title: String) {
            val description = context.resources.getString(ResourceIds2.home_action_description, title)
            actionBar.setHomeActionContentDescription(description)
        }
    }
}
