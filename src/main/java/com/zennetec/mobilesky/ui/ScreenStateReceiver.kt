package com.zennetec.mobilesky.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zennetec.sdk.utils.VideoProgressStore

/**
 * Receives screen state broadcasts from the phone and reacts only to screen-off events.
 */
class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a null action makes the comparison false, so only a real screen-off
        // broadcast reaches the store.
        if (intent?.action.equals(Intent.ACTION_SCREEN_OFF)) {
            // This is a screen-off event
            VideoProgressStore.releasePlayingPlayers()
        }
    }
}
