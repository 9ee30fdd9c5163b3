package com.zennetec.sdk.utils

import videoplayer.ConnectivityListener

/**
 * Process-wide store of player state, keyed by URL, parent key and video key. Entries stay until
 * reset(); the release functions only drop the player reference.
 */
object VideoProgressStore {
    private var currentVideoKey: String? = null
    private val playerStates = mutableMapOf<VideoKey, VideoState>()
    private val previewUrls = mutableMapOf<String, String>()

    data class VideoKey(val videoUrl: String?, val parentKey: String?, val videoKey: String)

    data class VideoState(var timestamp: Int, var isPlaying: Boolean, var player: ConnectivityListener?)

    fun getVideoState(videoUrl: String?, parentKey: String?, videoKey: String): VideoState? =
        videoUrl?.let {
            playerStates[VideoKey(it, parentKey, videoKey)]
        }

    fun getCurrentVideoKey(): String {
        return currentVideoKey ?: ""
    }

    fun putPlayer(player: ConnectivityListener?, videoUrl: String?, parentKey: String?, videoKey: String?, timestamp: Int, isPlaying: Boolean) {
        // A null or empty URL or video key is silently ignored, so nothing is stored for it.
        if (!videoUrl.isNullOrEmpty() && !videoKey.isNullOrEmpty()) {
            val key = VideoKey(videoUrl, parentKey, videoKey)
            playerStates[key] = VideoState(timestamp, isPlaying, player)
        }
    }

    fun updateVideoState(videoUrl: String?, parentKey: String?, videoKey: String?, timestamp: Int, isPlaying: Boolean) {
        if (!videoUrl.isNullOrEmpty() && !videoKey.isNullOrEmpty()) {
            // Only changes an existing entry; an unknown key creates nothing.
            playerStates[VideoKey(videoUrl, parentKey, videoKey)]?.timestamp = timestamp
            playerStates[VideoKey(videoUrl, parentKey, videoKey)]?.isPlaying = isPlaying
        }
    }

    /**
     * Makes sure the video has an entry, so its state can be read and updated: a new one starts at
     * 0, paused, without a player. An existing entry is left as it is.
     */
    fun prepareVideo(videoUrl: String?, parentKey: String?, videoKey: String?) {
        if (!videoUrl.isNullOrEmpty() && !videoKey.isNullOrEmpty()) {
            playerStates.getOrPut(VideoKey(videoUrl, parentKey, videoKey)) { VideoState(0, false, null) }
        }
    }

    /** The video key of the latest entry stored for the URL, or null when there is none. */
    fun findStoredKey(videoUrl: String?): String? =
        playerStates.keys.lastOrNull { it.videoUrl == videoUrl }?.videoKey

    /**
     * Records the video as the one last played, so the inline view of the same video resumes it;
     * its entry is prepared if it has none.
     */
    fun update(videoUrl: String?, parentKey: String?, videoKey: String?) {
        prepareVideo(videoUrl, parentKey, videoKey)
        if (!videoKey.isNullOrEmpty()) {
            currentVideoKey = videoKey
        }
    }

    fun putPreviewUrl(videoId: String, videoPreviewUrl: String) {
        previewUrls[videoId] = videoPreviewUrl
    }

    fun getPreviewUrl(videoId: String): String? {
        return previewUrls[videoId]
    }

    fun setCurrentVideoKey(videoKey: String) {
        currentVideoKey = videoKey
    }

    fun clearCurrentVideoKey() {
        currentVideoKey = null
    }

    fun setPlayersOnline(isOnline: Boolean) {
        playerStates.values.forEach { item ->
            item.player?.let { player ->
                player.setOnline(isOnline)
                // Going offline releases every player but keeps its reference, unlike the release
                // functions below, which null it.
                if (!isOnline) {
                    player.release()
                }
            }
        }
    }

    fun releasePlayer(videoUrl: String?, parentKey: String?, videoKey: String) {
        videoUrl?.let {
            val playerState = playerStates[VideoKey(videoUrl, parentKey, videoKey)]
            // Uses clear() rather than release(). Timestamp and isPlaying stay in the entry.
            playerState?.player?.clear()
            playerState?.player = null
        }
    }

    fun releasePlayingPlayers() {
        playerStates.values.filter { it.isPlaying && it.player != null }.forEach { item ->
            item.player?.release()
            item.player = null
        }
    }

    fun releaseOtherPlayers(videoUrl: String?, parentKey: String?, videoKey: String) {
        // Because putPlayer never stores a null URL, a null videoUrl here matches no key and every
        // playing player is released.
        playerStates.filter { entry -> entry.key != VideoKey(videoUrl, parentKey, videoKey) && entry.value.isPlaying && entry.value.player != null }.forEach { (_, value) ->
            value.player?.release()
            value.player = null
        }
    }

    fun releaseAllPlayers() {
        playerStates.values.filter { it.player != null }.forEach { item ->
            item.player?.clear()
            item.player = null
        }
    }

    /**
     * The list screens call this on every scroll state change: the playing players are paused and
     * let go, so a cell recycled by the scroll leaves its stored position for the view that shows
     * the video next.
     */
    fun onScrollStateChanged() {
        releasePlayingPlayers()
    }

    /** Releases every player and forgets all states, preview URLs and the current video. */
    fun reset() {
        releaseAllPlayers()
        playerStates.clear()
        previewUrls.clear()
        currentVideoKey = null
    }
}
