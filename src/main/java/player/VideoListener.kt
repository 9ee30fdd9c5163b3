/*
 * Callback contract for a video's title changes, state transitions and errors.
 */
package player

import videoplayer.VideoState

interface VideoListener {
    fun onTitleChanged(videoTitle: String)
    fun onStateChanged(state: VideoState)
    fun onError(message: String)
}
