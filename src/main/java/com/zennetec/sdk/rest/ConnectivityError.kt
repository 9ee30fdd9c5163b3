/*
 * An IOException family for network failures, whose one subtype carries the underlying message.
 */
package com.zennetec.sdk.rest

import java.io.IOException

sealed class ConnectivityError(override val message: String?) : IOException() {
    data class NoNetworkConnectivityException(override val message: String?) : ConnectivityError(message)
}
