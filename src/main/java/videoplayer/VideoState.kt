/*
 * Lists playback states; PlayerBridge emits only the first four of them.
 */
package videoplayer

enum class VideoState {
    UNSTARTED, PLAYING, PAUSED, ENDED, OFFLINE, ONLINE, UNKNOWN
}
