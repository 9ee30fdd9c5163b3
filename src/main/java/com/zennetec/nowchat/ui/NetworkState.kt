/*
 * Models a network outcome: either success, or an error carrying its text.
 */
package com.zennetec.nowchat.ui

sealed class NetworkState {
    object NetworkSuccessState : NetworkState()
    data class NetworkErrorState(val errorText: String) : NetworkState()
}
