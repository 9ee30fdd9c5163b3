package screens

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentState
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen

/**
 * Identifies one screen of a fragment stack: the id of its destination and the fragment tag it
 * is shown under.
 */
open class ScreenKeyFactory(val id: String?, val tag: String) {

    /** The key the refresh layer files this screen under: its destination id, else its tag. */
    fun key(): String = id ?: tag

    /** A screen without a destination id cannot be matched by refresh events. */
    fun enabled(): Boolean = id != null

    /**
     * Identifies a fragment stack; it is also the key of the stack's root (ALP) screen, which
     * carries the stack id as its id and tag.
     */
    class ScreenKey(val stackId: String) : ScreenKeyFactory(stackId, stackId) {
        fun id(): String = stackId
    }

    /** Screens are equal when they are of one kind and have the same id and tag. */
    override fun equals(other: Any?): Boolean =
        other is ScreenKeyFactory && other.javaClass == javaClass && other.id == id && other.tag == tag

    override fun hashCode(): Int = 31 * (id?.hashCode() ?: 0) + tag.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(id=$id, tag=$tag)"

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
