package com.zennetec.sdk

/**
 * Receives a record of each REST call the app makes, for the network metrics of the debug
 * drawer.
 */
interface NavigationListener {
    fun onRecord(record: OKHttpRecord)
}
