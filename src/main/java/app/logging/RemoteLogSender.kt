/*
 * Contract for sending logout and forced-logout logs and putting a keyed Bundle; forced logout
 * returns a Bundle.
 */
package app.logging

import android.os.Bundle

interface RemoteLogSender {
    fun sendForcedLogoutRemoteLog(
        logoutExplanation: String,
        errorMessage: String? = null
    ): Bundle

    fun putRemoteBundle(key: String, param: Bundle)


    fun sendLogoutLog(logoutExplanation: String)
}
