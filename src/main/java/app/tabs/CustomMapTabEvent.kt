package app.tabs

import android.app.Activity

/**
 * A custom map screen asks its activity to show or hide the tab bar.
 */
sealed class CustomMapTabEvent {
    abstract val activity: Activity?

    data class ShowTabs(override val activity: Activity?) : CustomMapTabEvent()

    data class HideTabs(override val activity: Activity?) : CustomMapTabEvent()
}
