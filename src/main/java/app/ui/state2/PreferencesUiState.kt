/*
 * Lists the three states the preferences screen renders: loading, nothing to show, or a ready
 * list.
 */
package app.ui.state2

import com.zennetec.sdk.rest.responces.Preference

sealed class PreferencesUiState {
    object Loading : PreferencesUiState()
    object Empty : PreferencesUiState()
    data class ListReady(val list: List<Preference>) : PreferencesUiState()
}
