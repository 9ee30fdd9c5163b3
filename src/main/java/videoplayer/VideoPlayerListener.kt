/*
 * Declares the callbacks that PlayerBridge invokes on the main thread for readiness, title,
 * timing, state changes and errors.
 */
package videoplayer

interface VideoPlayerListener {
    fun onVideoTitle(videoTitle: String?)
    fun onVideoStateChanged(videoState: VideoState)
    fun onVideoTime(second: Int)
    fun onPlayerReady()
    fun onVimeoPlayerReady()
    fun onVideoDurationChanged(seconds: Int)
    fun onVideoFractionChanged(fraction: String)
    fun onError(message: String)
}
