package tracking

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabListManager

/** Posted on the session's bus each time the tab bar state is rebuilt. */
class TabStateEvent(val tabState: TabListManager.TabState) {

    object Holder {
        @JvmStatic
        fun create(tabState: TabListManager.TabState): TabStateEvent = TabStateEvent(tabState)
    }
}
