/*
 * Connects and disconnects the chat from the amb as the host app starts and stops. On stop, it
 * stops network-change and message-sync monitoring, starts a one-off message sync, and schedules a
 * daemon timer that disconnects from the amb after 30 seconds and then sets hostBackgrounded. On
 * start, it turns monitoring back on and cancels any pending timer. Only if that timer has already
 * fired does it re-establish the session with an amb reconnect and then sync messages. Every
 * handler returns early while NowChat.nowChat is null.
 */
package com.zennetec.nowchat

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.nowchat.utilities.RxUtils
import com.zennetec.nowchat.utilities.defaultSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Timer
import java.util.TimerTask

/**
 * The lifecycle observer that handles connecting/disconnecting from the amb on app backgrounding/foregrounding
 */
internal class NowChatLifecycleObserver : LifecycleObserver {

    /**
     * The pending disconnect from the last onStop; onStart cancels it and sets it back to null.
     */
    private var backgroundTimer: Timer? = null

    /**
     * Used to track if the host app has been backgrounded
     */
    var hostBackgrounded: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onStart() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("App Lifecycle Starting")
        nowChat.networkChangeHandler?.get()?.registerForNetworkChangeEvents()
        nowChat.messageSyncMonitor?.startMonitoring()
        // Cancelling here means a return to the foreground within 30 seconds never runs the
        // disconnect, so hostBackgrounded stays false and no refresh happens.
        backgroundTimer?.cancel()
        backgroundTimer = null

        // If the app has been backgrounded for a long time, reconnect to the amb and sync messages
        if (hostBackgrounded) {
            refreshChat()
            // The flag is cleared right after the refresh is started, so the refresh is not
            // repeated on the next start unless the timer fires again.
            hostBackgrounded = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("App Lifecycle Stopping")
        nowChat.networkChangeHandler?.get()?.unregisterFromNetworkChangeEvents()
        nowChat.messageSyncMonitor?.stopMonitoring()

        // When the app is backgrounded, we're going to sync messages, and disconnect from the amb
        // after 30 seconds of inactivity
        nowChat.chatService?.get()?.syncMessages()?.defaultSchedulers()
                ?.subscribeBy(onError = { NowChatLog.e("Error syncing messages while backgrounding") },
                              onComplete = { NowChatLog.d("Synced messages while backgrounding") })

        // Timer(true) runs its task on a daemon thread, so the pending disconnect does not keep
        // the process alive.
        backgroundTimer = Timer(true)
        backgroundTimer?.schedule(object : TimerTask() {
            override fun run() {
                disconnectFromAMB()
                hostBackgrounded = true
            }
        }, SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED * 1000)
    }

    @SuppressLint("CheckResult")
    private fun refreshChat() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("SnowChat AMB: Reconnecting to amb and updating conversation due to app foregrounding")

        // concatWith subscribes to the message sync only after the session call completes, and
        // subscribeOn starts both on the io scheduler, so a failure in either step ends in the
        // single error log.
        nowChat.establishUserSession(refreshSession = false, reconnectToAmb = true)
                .concatWith(nowChat.chatService.get().syncMessages())
                .subscribeOn(Schedulers.io())
                .subscribe({ NowChatLog.d("NowChat: Successfully refreshed session") },
                        { NowChatLog.e("NowChat: Failed to refreshSession session : ${it.message}")})
    }

    @SuppressLint("CheckResult")
    internal fun disconnectFromAMB() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("SnowChat AMB: Disconnecting from amb due to app backgrounding")

        nowChat.chatService?.get()?.disconnectFromAMB()?.subscribeOn(Schedulers.io())
                ?.subscribe({ NowChatLog.d("AMB disconnected due to backgrounding") }, { throwable ->
                    RxUtils.handleError(throwable)
                })
    }

    companion object {
        /**
         * onStop multiplies this by 1000, so 30 gives a 30000 ms delay before the amb disconnect.
         */
        private const val SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED = 30L
    }

}
