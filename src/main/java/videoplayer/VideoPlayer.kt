package videoplayer

/**
 * The playback commands of an embedded video player: loading a video (from Vimeo or in the
 * player page), resuming, stopping, restarting and seeking.
 */
interface VideoPlayer {
    fun loadVimeoVideo(videoId: String, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean)

    fun loadVideoInPlayer(videoId: String, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean)

    fun resumePlayback()

    fun stopVideo2()

    fun restartVideo()

    fun seekTo2(second: Int)
}
