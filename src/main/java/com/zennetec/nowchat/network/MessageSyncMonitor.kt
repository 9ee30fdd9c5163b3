/*
 * Runs message sync in a loop, each round a one-shot daemon Timer task that calls the chat
 * service's syncMessages and, once that sync finishes or fails, schedules the next round while
 * isRunning is set. Call startMonitoring to begin the loop; stopMonitoring clears the flag,
 * cancels the current timer and disposes the subscriptions gathered in compositeDisposable.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.into
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class MessageSyncMonitor @Inject constructor(private val chatService: ChatService) {

    private var syncTimer: Timer? = null
    private var isRunning = false
    private var compositeDisposable = CompositeDisposable()

    private fun startTimer() {

        val timer = Timer(true).apply {
            // The delay is in milliseconds: the session's syncReadStatusFrequency, or 30000 (30
            // seconds) when no session information is loaded. Each round makes a new Timer and
            // replaces syncTimer.
            schedule(syncTimerTask(), chatService.startSessionInformation?.syncReadStatusFrequency ?: 30000L)
        }

        syncTimer = timer
    }

    private fun syncTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                chatService.syncMessages()
                        .doAfterTerminate {
                            // Reschedule the next sync while monitoring is active
                            if (isRunning) {
                                startTimer()
                            }
                        }
                        .subscribeBy(onError = {
                            NowChatLog.e("Failed to sync messages: $it")
                        }, onComplete = {
                            NowChatLog.d("Successfully synced messages")
                        }).into(compositeDisposable)
            }
        }
    }

    fun startMonitoring() {
        // A non-null timer means the loop is already running, so repeated calls don't start a
        // second loop.
        if (syncTimer != null) {
            return
        }

        NowChatLog.d("Timer started")
        isRunning = true
        startTimer()
    }

    fun stopMonitoring() {
        NowChatLog.d("Stopping sync monitoring")
        isRunning = false
        syncTimer?.cancel()
        syncTimer?.purge()
        syncTimer = null
        compositeDisposable.dispose()
    }
}
