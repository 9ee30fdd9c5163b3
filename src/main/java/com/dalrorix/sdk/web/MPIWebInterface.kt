package com.dalrorix.sdk.web

/**
 * The bridge the map page calls, as window.Android.
 */
interface MPIWebInterface {
    fun handleEvent(eventName: String, payload: String)
}
