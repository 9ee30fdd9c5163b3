/*
 * Either no environment has been chosen, or a chosen one with its name and url.
 */
package com.zennetec.storage

sealed class EnvironmentSelection {

    object Unselected : EnvironmentSelection()
    data class SelectedEnvironment(
        val environmentName: String,
        val url: String,
    ) : EnvironmentSelection()
}
