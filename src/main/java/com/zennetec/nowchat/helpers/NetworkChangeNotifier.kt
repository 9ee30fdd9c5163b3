package com.zennetec.nowchat.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Tells its listener whether the device has a usable network, now and on every change, for as
 * long as it is registered.
 */
class NetworkChangeNotifier @Inject constructor(private val appContext: Context) {

    private val connectivityManager: ConnectivityManager?
        get() = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private var callback: ConnectivityManager.NetworkCallback? = null

    /** True when the active network reaches the internet. */
    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Replaces any earlier listener. The listener is called at once with the current state.
     */
    fun register(listener: (connected: Boolean) -> Unit) {
        unregister()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener(true)
            override fun onLost(network: Network) = listener(isConnected())
        }
        callback = networkCallback
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        listener(isConnected())
    }

    fun unregister() {
        val networkCallback = callback ?: return
        callback = null
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            // Already unregistered
        }
    }
}
