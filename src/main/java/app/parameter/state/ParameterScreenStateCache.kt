/*
 * Holds ParameterScreenState values in a plain map and answers queries over them: states by tab,
 * tabs still shown or in the back stack, and whether open unsaved work remains. The constructor
 * registers the cache as an environment listener, which is how the logout callback reaches it.
 */
package app.parameter.state

import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import javax.inject.Inject

/**
 * Keeps the state of the open parameter screens, keyed by their fragment tag.
 * The states are dropped when the environment is logged out.
 */
class ParameterScreenStateCache @Inject constructor(
    serviceNow: EnvironmentManager,
) : VirtualAgentListener {
    init {
        serviceNow.addListener(this)
    }

    private val states: HashMap<String, ParameterScreenState> = hashMapOf()

    fun removeState(fragmentTag: String) {
        states.remove(fragmentTag)
    }

    fun getState(fragmentTag: String) = states[fragmentTag]

    /**
     * A null tab always yields an empty list, even when stored states have no tab.
     */
    fun getStatesForTab(tab: Tab?) = when (tab) {
        null -> emptyList()
        else -> states.values.filter { it.tab == tab }
    }

    /**
     * Keeps only Shown or InBackStack states that have a tab; that filter is what makes the !!
     * non-null, and the set merges tabs shared by several screens.
     */
    fun getVisibleTabs() = states.entries
        .filter {
            (it.value.parameterScreenPresentationState == PresentationState.Shown || it.value.parameterScreenPresentationState == PresentationState.InBackStack)
                && it.value.tab != null
        }
        .map { (_, value) -> value.tab!! }
        .toSet()

    /**
     * Example: a dirty InBackStack screen counts, while a dirty ClosedResumable screen or any
     * clean screen does not.
     */
    fun hasActiveStates() = states.values.any { it.dirty && it.parameterScreenPresentationState != PresentationState.ClosedResumable }

    /**
     * Replaces any state already stored under the same tag.
     */
    fun putState(fragmentTag: String, state: ParameterScreenState) {
        states[fragmentTag] = state
    }

    override fun onEnvironmentLogout(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason) {
        super.onEnvironmentLogout(environment, instanceSwitchReason)
        states.clear()
    }
}
