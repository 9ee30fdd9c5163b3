package com.zennetec.sdk.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import app.livedata.BoolObservable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Network monitor
 *
 * @param connectivityManager
 */
class NetworkMonitor @Inject constructor(private val connectivityManager: ConnectivityManager) {

    // Live data variables to observe changes
    val networkLiveData = MutableLiveData<Network?>()
    /**
     * These flags change only after the 3 second debounce, while networkLiveData changes at once.
     */
    val unavailableFlag = BoolObservable()
    val availableFlag = BoolObservable()

    // This is to deal with network flapping where network goes off then back on in a short time frame
    private var debounceTimer: Timer = Timer()

    // Networks currently reported as available
    private val activeNetworks = mutableSetOf<Network>()
    /**
     * The callback is registered for as long as this monitor lives, and nothing here unregisters
     * it.
     */
    private val callback: NetworkCallback = NetworkCallback()

    init {
        // Set up the request for network changes
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Request for call backs to our callback
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    /** Check if the active network is metered */
    fun isActiveNetworkMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    /**
     * Check if the active network has internet capability
     */
    fun hasValidatedNetwork(): Boolean {
        // get a reference to the active network.
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // Check the capabilities.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Check if a WIFI network is available */
    fun hasWifiValidatedNetwork(): Boolean {
        // get a reference to the active network.
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // Check the capabilities.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Extension of the network callback
     *
     * @constructor Create empty NetworkCallback
     */
    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        /**
         * Reset the timer to limit volatility of network disruptions
         *
         */
        private fun resetTimer() {
            // A cancelled Timer cannot take new tasks, so a fresh one is needed before scheduling
            // again.
            debounceTimer.cancel()
            debounceTimer = Timer()
        }

        /**
         * Schedule a delayed action
         *
         * @param timerTask
         */
        private fun scheduleTask(timerTask: TimerTask) {
            // Delay the block for 3 seconds
            val delayMillis: Long = 3000L
            debounceTimer.schedule(timerTask, delayMillis)
        }

        /**
         * Post an updated network
         *
         * @param network
         */
        private fun postNetwork(network: Network?) {
            networkLiveData.postValue(network)
        }

        /**
         * Record the new network and schedule the available state update
         *
         * @param network
         */
        override fun onAvailable(network: Network) {
            // The set is kept so that losing one of several networks does not report being
            // offline.
            activeNetworks.add(network)
            // The network is now available, cancel the timer
            resetTimer()
            // Schedule the callback
            scheduleTask(AvailableTimerTask(this@NetworkMonitor))
            postNetwork(network)
        }

        /**
         * Check if nothing in the activeNetworks list
         *
         * @param network
         */
        override fun onLost(network: Network) {
            activeNetworks.remove(network)
            // An offline state is scheduled only when the last known network is gone, and a later
            // onAvailable cancels it.
            if (activeNetworks.isEmpty()) {
                // No active or available networks
                // Stop the timer and restart
                resetTimer()
                scheduleTask(LostTimerTask(this@NetworkMonitor))
                postNetwork(null)
            }
        }

        /**
         * Available timer task
         *
         * @property networkMonitor
         * @constructor Create new instance of AvailableTimerTask
         */
        inner class AvailableTimerTask(
            private val networkMonitor: NetworkMonitor
        ) : TimerTask() {
            /**
             * run
             *
             */
            override fun run() {
                // Check if we have an unavailable flag on, then turn it off
                if (networkMonitor.unavailableFlag.get())
                    // postValue is used because TimerTask runs on the timer thread, not on the
                    // main thread.
                    networkMonitor.unavailableFlag.postValue(false)
                // Also set the available flag if it's not already set
                if (!networkMonitor.availableFlag.get())
                    networkMonitor.availableFlag.postValue(true)
            }
        }

        /**
         * Lost timer task
         *
         * @property networkMonitor
         * @constructor Create new instance of LostTimerTask
         */
        inner class LostTimerTask(private val networkMonitor: NetworkMonitor) : TimerTask() {
            /**
             * run
             *
             */
            override fun run() {
                // Check if we already have the unavailable flag on
                if (!networkMonitor.unavailableFlag.get())
                    networkMonitor.unavailableFlag.postValue(true)

                // The network is not available, so set the available to false
                if (networkMonitor.availableFlag.get())
                    networkMonitor.availableFlag.postValue(false)
            }
        }
    }
}
