/*
 * Receives events from JavaScript in a WebView through @JavascriptInterface methods and relays
 * each one to a VideoPlayerListener. Each method logs the event, tagged with this instance's hash.
 * It converts string payloads into typed values where needed. It then launches the listener call
 * on a main-thread coroutine scope, because WebView calls these methods on its own background
 * thread. Time strings are parsed leniently and default to zero, and error callbacks filter out
 * some codes before anything reaches the listener.
 */
package videoplayer

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import util.toHashString
import vimeo.VimeoPlayerError
import app.video.PlayerErrorCode

class PlayerBridge(bridgeListener: VideoPlayerListener) {
    private val listener: VideoPlayerListener = bridgeListener

    // Listener callbacks are dispatched on the main thread
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JavascriptInterface
    fun onYoutubeReady() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onYoutubeReady()")
        // The log line runs synchronously on the WebView thread, while the listener call runs
        // afterwards on the main thread.
        scope.launch {
            listener.onPlayerReady()
        }
    }

    @JavascriptInterface
    fun onVimeoReady() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVimeoReady()")
        scope.launch {
            listener.onVimeoPlayerReady()
        }
    }

    /**
     * Only logs; unlike the two ready callbacks above, nothing reaches the listener.
     */
    @JavascriptInterface
    fun sendYouTubeIFrameAPIReady() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> Youtube IFrame API ready")
    }

    @JavascriptInterface
    fun onVideoTitle(title: String?) {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoTitle: $title")
        scope.launch {
            listener.onVideoTitle(title)
        }
    }

    @JavascriptInterface
    fun onVideoFraction(fraction: String) {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoFraction: $fraction")
        // The fraction is passed through as raw text, with no parsing or range check.
        scope.launch {
            listener.onVideoFractionChanged(fraction)
        }
    }

    @JavascriptInterface
    fun onVideoDuration(secondsString: String?) {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoDuration: $secondsString")
        // Parses as a float and then truncates toward zero, so "12.9" becomes 12; null or
        // non-numeric text becomes 0, which the listener cannot tell apart from a real zero.
        val second: Int = secondsString?.toFloatOrNull()?.toInt() ?: 0
        scope.launch {
            listener.onVideoDurationChanged(second)
        }
    }

    @JavascriptInterface
    fun onVideoTime(secondString: String?) {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoTime: $secondString")
        // Same lenient parse as the duration, so "3.7" reports second 3.
        val second: Int = secondString?.toFloatOrNull()?.toInt() ?: 0
        scope.launch {
            listener.onVideoTime(second)
        }
    }

    @JavascriptInterface
    fun onVideoStateUnstarted() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoStateChanged: UNSTARTED")
        scope.launch {
            listener.onVideoStateChanged(VideoState.UNSTARTED)
        }
    }

    @JavascriptInterface
    fun onVideoStatePlaying() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoStateChanged: PLAYING")
        scope.launch {
            listener.onVideoStateChanged(VideoState.PLAYING)
        }
    }

    @JavascriptInterface
    fun onVideoStatePaused() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoStateChanged: PAUSED")
        scope.launch {
            listener.onVideoStateChanged(VideoState.PAUSED)
        }
    }

    @JavascriptInterface
    fun onVideoStateEnded() {
        Logger.info("PlayerBridge(${hashCode().toHashString()}) --> onVideoStateChanged: ENDED")
        scope.launch {
            listener.onVideoStateChanged(VideoState.ENDED)
        }
    }

    @JavascriptInterface
    fun onVimeoError(value: String) {
        Logger.error("PlayerBridge(${hashCode().toHashString()}) --> onVimeoError: $value")
        // The listener receives the mapped enum constant's name, not the raw value string from
        // JavaScript.
        val error = VimeoPlayerError.fromValue(value)
        // Playback, missing-title and interrupted-play errors are not forwarded
        if(error != VimeoPlayerError.PLAYBACK_ERROR && error != VimeoPlayerError.NO_TITLE_ERROR && error != VimeoPlayerError.PLAY_INTERRUPTED_ERROR)
            scope.launch {
                listener.onError(error.name)
            }
    }

    @JavascriptInterface
    fun onError(value: String) {
        Logger.error("PlayerBridge(${hashCode().toHashString()}) --> onError: $value")
        // Filtering compares against the single invalid-parameter constant, so every other mapped
        // code is forwarded by its enum name.
        val error = PlayerErrorCode.fromValue(value)
        // Invalid-parameter errors are not forwarded
        if(error != PlayerErrorCode.INVALID_PARAMETER_IN_REQUEST)
            scope.launch {
                listener.onError(error.name)
            }
    }
}
