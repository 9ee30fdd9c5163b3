package com.zennetec.sdk

import androidx.appcompat.app.AppCompatActivity
import java.util.Timer

/**
 * Told when the chat's network connection comes back or goes away; [timer] is the chat's
 * reconnection timer, if one runs.
 */
interface NetworkListener {

    fun onNetworkConnected(timer: Timer?)

    fun onNetworkDisconnected(timer: Timer?, appCompatActivity: AppCompatActivity)
}
