/*
 * Turns session-context updates and the initial-loading flag into LiveData for a network banner, a
 * blocking view and a progress bar. Both session-derived streams map each SessionContext emission
 * through shouldShowBlockingScreen. That check reads the current initial-loading value at the
 * moment of emission, so a change in loading alone does not re-emit them. The banner also checks
 * the AMB client's connection state in debug builds, and it logs a warning on every emission.
 */
package com.zennetec.nowchat.ui

import amb2.AmbConnectionState
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.NetworkConnectionState.CONNECTED
import com.zennetec.nowchat.network.NetworkConnectionState.NOT_CONNECTED
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.NetworkState.NetworkErrorState
import com.zennetec.nowchat.ui.NetworkState.NetworkSuccessState
import javax.inject.Inject

/**
 * This class monitors network connectivity and provides data to update the network banner
 * and the blocking screen.
 */
class SessionStateUIHandler @Inject constructor(
    sessionContextDao: SessionContextDao,
    private val initialLoadingTracker: InitialLoadingTracker,
    private val resources: Resources,
    private val isDebug: Boolean,
    private val ambClient: AMBClient
) {
    val networkStateBannerLiveData: LiveData<NetworkState> = sessionContextDao.liveData.map {
        updateNetworkConnectionBanner(it)
    }
    val blockingViewVisibilityLiveData = sessionContextDao.liveData.map {
        updateBlockingView(it)
    }

    val progressBarVisibilityLiveData = initialLoadingTracker.isInitialLoadingLiveData.map {
        updateProgressBar(it)
    }

    /**
     * Returns false while initial loading is true. Otherwise it returns true whenever the context
     * is null or its state is anything other than CONNECTED, so a missing context counts as
     * offline.
     */
    private fun shouldShowBlockingScreen(sessionContext: SessionContext?): Boolean {

        // if we are in the initial loading state and not impacted by network connectivity changes
        if (initialLoadingTracker.isInitialLoadingLiveData.value == true) {
            return false
        }

        // otherwise show the blocking screen when we are not connected
        return sessionContext?.networkConnectionState != CONNECTED
    }

    private fun updateBlockingView(sessionContext: SessionContext?): Int {
        return if (shouldShowBlockingScreen(sessionContext))
            View.VISIBLE
        else
            View.GONE
    }

    private fun updateNetworkConnectionBanner(sessionContext: SessionContext?): NetworkState {
        // Kotlin binds && tighter than ||, so this reads as blocking-screen OR (debug AND AMB not
        // connected AND loading known to be false). A null loading value never triggers the debug
        // branch.
        val mustShowBanner = shouldShowBlockingScreen(sessionContext) || isDebug &&
                ambClient.connectionState != AmbConnectionState.CONNECTED &&
                initialLoadingTracker.isInitialLoadingLiveData.value == false

        // A null context defaults to CONNECTED here, unlike in shouldShowBlockingScreen, so the
        // log reports No Network only for an explicit NOT_CONNECTED.
        val networkReason = if (sessionContext?.networkConnectionState ?: CONNECTED == NOT_CONNECTED) "No Network" else null
        val ambReason = if (ambClient.connectionState != AmbConnectionState.CONNECTED) "No AMB" else null

        val retVal = run {
            // For example, NOT_CONNECTED with AMB down yields "(No Network, No AMB)", and both
            // connected yields an empty string.
            val debugMessage = when {
                networkReason != null && ambReason != null -> "($networkReason, $ambReason)"
                networkReason != null -> "($networkReason)"
                ambReason != null -> "($ambReason)"
                else -> ""
            }

            val message = resources.getString(R.string.no_network_connection)
            // Logged on every emission, even when the success state is returned.
            NowChatLog.w("$message: $debugMessage")
            if (mustShowBanner)
                NetworkErrorState(message)
            else
                NetworkSuccessState
        }

        return retVal
    }

    private fun updateProgressBar(isInitialLoading: Boolean): Int {
        return if (isInitialLoading)
            View.VISIBLE
        else
            View.GONE
    }
}
