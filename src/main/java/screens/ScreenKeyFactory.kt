package screens

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentState
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen

/**
 * Identifies one screen of a fragment stack: the id of its destination and the fragment tag it
 * is shown under.
 */
data class ScreenKeyFactory(val id: String?, val tag: String) {

    /** Identifies a fragment stack. */
    data class ScreenKey(val stackId: String)

    /** A tab of the tab bar. */
    data class Tab(val id: String?)

    /** Posted when the tab [tabSysId] is selected. */
    data class TabSelectedEvent(val tabSysId: String?)

    /** Builds screen keys from destinations and fragment states. */
    class ScreenKeyBuilder {
        fun fromScreen(screen: DestinationScreen, tag: String): ScreenKeyFactory =
            ScreenKeyFactory(screen.id, tag)

        /** Null for a null state. */
        fun fromState(state: FragmentState?): ScreenKeyFactory? =
            state?.let { fromScreen(it.screen, it.fragmentTag) }
    }

    companion object {
        @JvmField
        val builder = ScreenKeyBuilder()
    }
}
