/*
 * Two states telling whether the network is connected or not.
 */
package com.zennetec.nowchat.network

enum class NetworkConnectionState {
    NOT_CONNECTED,
    CONNECTED
}
