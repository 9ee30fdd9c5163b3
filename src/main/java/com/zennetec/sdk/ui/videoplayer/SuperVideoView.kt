/*
 * Embeds a video player in a 16:9 frame that first shows a preview with overlay controls, then
 * swaps in a VideoWebView on demand. loadVideo saves the URL, parent key and playback mode and
 * stacks the controls and preview in videoContainer; a tap or an inline resume calls
 * showEmbeddedPlayer, which creates the web view, registers this view as its state listener and
 * calls playVideo. Position and the playing flag are mirrored into VideoProgressStore, under the
 * URL, parent key and a per-instance videoKey, from both progress callbacks and onStateChanged, so
 * fullscreen handoff and rebinding can resume from the stored entry. onStateChanged drives button
 * visibility and the offline display, and on the first UNSTARTED after an embed it runs
 * handlePlaybackMode's choice between fullscreen and inline. Controls auto-hide through a Timer
 * whose task posts back to the main thread.
 */
package com.zennetec.sdk.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.player.binding.SeekBarBinding
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.MediaModel.PlaybackMode.FULL_SCREEN
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoPreviewSGVModel
import com.zennetec.sdk.ui.sgv.views.VideoPreviewSGVView
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.NetworkUtils
import com.zennetec.sdk.utils.VideoProgressStore
import com.zennetec.sdk.utils.VideoUrlUtils
import com.zennetec.sdk.utils.ViewUtils
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import player.VideoListener
import app.model.ThemeColors
import videoplayer.VideoState
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Acts as its own VideoListener and seek bar listener, so web view state callbacks and user seeks
 * arrive in the overrides below.
 */
class SuperVideoView(context: Context, attrs: AttributeSet?) : SixteenByNineFrameLayout(context, attrs), VideoListener,
    SeekBar.OnSeekBarChangeListener {
    internal lateinit var videoWebView: VideoWebView
    lateinit var controlsBinding: SeekBarBinding
    lateinit var videoPreviewView: VideoPreviewSGVView
    /**
     * Parent for the web view, the controls overlay and the preview; a later-added child draws on
     * top, so add order decides what the user sees.
     */
    var videoContainer = FrameLayout(context)
    private var isOnline = false
    /**
     * Last state reported to onStateChanged; isPlaying and the progress callback read it when
     * storing the playing flag.
     */
    private var playerState = VideoState.UNKNOWN

    private var isRestricted = false
    /**
     * Set by showEmbeddedPlayer and cleared by the first UNSTARTED state after it, so
     * handlePlaybackMode runs once per embed rather than on every unstarted report.
     */
    private var needsResume = false
    var videoUrl: String? = null
        private set
    var parentKey: String? = null
        private set
    /**
     * Random per-instance key, so two views showing the same URL under the same parent keep
     * separate store entries; loadVideo may replace it with the store's current key.
     */
    var videoKey: String
        private set
    var playbackMode: MediaModel.PlaybackMode? = null
        private set
    var fullScreenListener: ((SuperVideoView) -> Unit)? = null

    private var isManualStart = false
    /**
     * Replaced rather than reused in resetHideTimer, because a cancelled java.util.Timer rejects
     * new tasks.
     */
    private var hideTimer = Timer()
    /**
     * Timer tasks run on the timer's own thread, so view changes are posted through this handler
     * to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    init {
        videoKey = UUID.randomUUID().toString()
        playbackMode = MediaModel.PlaybackMode.FULL_SCREEN
        isOnline = true
        // Injection has to run before attachVideoPreview reads themeColors.
        EnvironmentManager.getInstance().appComponent.injectSuperVideoView(this)

        // Set content description for accessibility
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        this.contentDescription = resources.getString(StringResources.playerContentDescription)
        videoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        videoContainer.contentDescription = resources.getString(StringResources.playerContentDescription)
        // In the restricted branch only showOfflineState runs; adding the container and wiring
        // listeners happen only in the other branch.
        isRestricted = EnvironmentManager.getInstance().isStartupComplete
        if (isRestricted) {
            showOfflineState()
        } else {
            // attachToRoot is true, so the overlay becomes a child of videoContainer at once; the
            // -1 sizes are MATCH_PARENT.
            controlsBinding = SeekBarBinding.inflate(LayoutInflater.from(context), videoContainer, true)
            addView(videoContainer, -1, -1)
            setupControlListeners()
        }
    }

    private fun setupControlListeners() {
        controlsBinding.forwardButton.setOnClickListener {
            toggleControls()
        }

        controlsBinding.rewindButton.setOnClickListener {
            if (VideoUrlUtils.isValidVideoUrl(videoWebView.videoUrl)) {
                isManualStart = true
            }
            videoWebView.resumePlayback()
            showControls()
        }

        controlsBinding.fullscreenButton.setOnClickListener {
            videoWebView.restartVideo()
            showControls()
        }

        // A host-supplied fullScreenListener takes precedence over launching
        // FullScreenVideoActivity.
        controlsBinding.backButton.setOnClickListener {
            if (fullScreenListener != null) {
                fullScreenListener?.invoke(this)
            } else {
                FullScreenVideoActivity.launch(this)
            }
        }
        controlsBinding.progressBar.setOnSeekBarChangeListener(this)
        // The touch listener below returns true for every event, so finger taps never reach this
        // listener; it fires for clicks issued through performClick, as accessibility services do,
        // and acts only while such a service is enabled.
        controlsBinding.root.setOnClickListener {
            // Only toggle on a regular click while an accessibility service is enabled
            val isAccessibility = AccessibilityUtils.isAccessibilityServiceEnabled(context)
            if (isAccessibility && isOnline && NetworkUtils.isConnected(context)) {
                toggleControls()
            }
        }
        // Toggles on finger lift only, and only while online and connected; the event is consumed
        // either way.
        controlsBinding.root.setOnTouchListener { v, event ->
            if (isOnline && NetworkUtils.isConnected(context)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    toggleControls()
                }
            }
            true
        }

    }

    private fun setupProgressListener() {
        // Each callback mirrors the position into VideoProgressStore so a later playVideo or
        // fullscreen handoff can resume from it; progress is the seek bar percentage.
        videoWebView.progressListener = { progress, second, totalSeconds ->
            val intProgress = progress.toInt()
            val currentSecond = second.toInt()
            Logger.forest.log("Progress: progress:$intProgress, currentSecond:$currentSecond")

            videoUrl?.let {
                VideoProgressStore.putPlayer(
                    videoWebView, it, parentKey, videoKey, currentSecond, playerState == VideoState.PLAYING
                )
            }

            controlsBinding.progressBar.progress = intProgress
            updateTimeText(currentSecond)

            if (currentSecond != 0 && currentSecond == videoWebView.videoDuration) {
                videoWebView.stopVideo2()
            }
        }
    }

    private fun updateTimeText(second: Int) {
        controlsBinding.timeText.text = formatTime(second)
    }

    private fun showOfflineState() {
        ensureControlsBinding()
        // Hides the interactive overlay but shows controlsLayout, which carries the offline icon
        // and message.
        controlsBinding.rootLayout.visibility = GONE
        controlsBinding.controlsLayout.visibility = View.VISIBLE

        val height = controlsBinding.root.layoutParams.height
        // Explicit heights from 1 to 107 px hide the icon; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // fall outside the range, so they show it.
        if (height in 1..<108) {
            controlsBinding.iconView.visibility = View.GONE
        } else {
            controlsBinding.iconView.setImageResource(ColorIds.offlineIcon)
        }
        controlsBinding.titleView.setText(StringResources.offlineMessage)
        controlsBinding.controlsLayout.visibility = View.VISIBLE

    }

    fun showControls() {
        Logger.forest.log("Show controls")
        controlsBinding.rootLayout.visibility = View.VISIBLE
        // Each show restarts the countdown, so the controls hide one full delay after the last
        // interaction.
        resetHideTimer()
    }

    private fun resetHideTimer() {
        hideTimer.cancel()
        hideTimer = Timer()

        context?.let {
            // The longer delay is written to the companion field, so it then applies to every
            // instance, and nothing here sets it back to 3000.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(it)) {
                controlsHideDelayMs = 10000L
            }
        }

        hideTimer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post(HideControlsRunnable(this@SuperVideoView))
            }
        }, controlsHideDelayMs)
    }

    private fun ensureControlsBinding() {
        // Needed because showOfflineState can run from init or a state callback before the normal
        // inflate path has run.
        if (!this::controlsBinding.isInitialized) {
            controlsBinding = SeekBarBinding.inflate(LayoutInflater.from(context), videoContainer, true)
        }
    }

    fun removePreview() {
        if (this::videoPreviewView.isInitialized) {
            // Only the content view is removed; videoPreviewView stays initialized, so
            // restoreEmbeddedPlayer still counts a preview as present.
            videoContainer.removeView(videoPreviewView.contentView)
        }
    }

    fun addStateListener(videoStateListener: VideoListener) {
        // Calls removeVideoStateListener; restoreEmbeddedPlayer uses this to stop state callbacks
        // to this view before it detaches the web view.
        videoWebView.removeVideoStateListener(videoStateListener)
    }

    fun cacheVideo(videoUrl: String?) {
        // Records a not-playing entry at second 0 for the given URL under this view's keys.
        VideoProgressStore.updateVideoState(videoUrl, parentKey, videoKey, 0, false)
    }

    fun showEmbeddedPlayer(
        removeVideoPreview: Boolean, backFromFullScreen: Boolean = false, hideOverlay: Boolean = false
    ) {
        Logger.forest.log("TEST>> showEmbeddedPlayer removeVideoPreview: $removeVideoPreview, videoPreviewView.isInitialized: ${this::videoPreviewView.isInitialized}")
        if (removeVideoPreview) {
            removePreview()
        }
        // A return from fullscreen always gets a fresh web view; otherwise the existing one is
        // detached first, since addView throws for a child that already has a parent.
        if (!this::videoWebView.isInitialized || backFromFullScreen) {
            videoWebView = VideoWebView(context)
        } else {
            if (videoContainer.indexOfChild(videoWebView) != -1) {
                videoContainer.removeView(videoWebView)
            }
        }
        setupProgressListener()
        registerStateListener(this)
        videoContainer.addView(videoWebView, -1, -1)
        // Re-adding the controls after the web view keeps the overlay drawn above the video.
        attachControlsToContainer()
        setupControlListeners()
        // Arms onStateChanged so that the next UNSTARTED report calls handlePlaybackMode.
        needsResume = true
        // Starts at second 0 without autoplay; a stored entry for these keys overrides both in
        // playVideo.
        playVideo(videoUrl, parentKey, playbackMode ?: FULL_SCREEN, 0, false, false, hideOverlay)
    }

    fun restoreEmbeddedPlayer() {
        val isFullScreenOpen = FullScreenVideoActivity.isActivityVisible
        // Skipped while the fullscreen activity is visible or when no preview was ever built;
        // otherwise the web view is detached and loadVideo rebuilds the controls and a new preview
        // for the same video.
        if (!isFullScreenOpen && this::videoPreviewView.isInitialized) {
            addStateListener(this)
            videoContainer.removeView(videoWebView)
            loadVideo(videoUrl, parentKey, playbackMode ?: FULL_SCREEN)
        }
    }

    override fun onTitleChanged(videoTitle: String) {
        videoTitle?.takeIf { it.isNotEmpty() }?.let {
            this.contentDescription = it
        }
    }

    override fun onStateChanged(state: VideoState) {
        Logger.forest.log("Video sate is: $state")
        playerState = state

        // This path passes the web view reference only while playing and passes null for every
        // other state.
        videoUrl?.let {
            val isPlaying = state == VideoState.PLAYING
            VideoProgressStore.putPlayer(
                if (isPlaying) videoWebView else null, it, parentKey, videoKey, videoWebView.currentSecond, isPlaying
            )
        }

        when (state) {
            VideoState.OFFLINE -> {
                isOnline = false
                showOfflineState()
            }

            VideoState.ONLINE -> {
                isOnline = true
                reloadVideo()
            }

            VideoState.UNSTARTED -> {
                if (needsResume) {
                    needsResume = false
                    handlePlaybackMode(playbackMode)
                }
            }

            VideoState.PLAYING -> {
                controlsBinding.forwardButton.visibility = GONE
                controlsBinding.rewindButton.visibility = View.VISIBLE
                controlsBinding.fullscreenButton.visibility = GONE
            }

            VideoState.PAUSED -> {
                controlsBinding.forwardButton.visibility = View.VISIBLE
                controlsBinding.rewindButton.visibility = GONE
                controlsBinding.fullscreenButton.visibility = GONE
                // A pause swaps back to the preview when restoreEmbeddedPlayer's conditions hold.
                restoreEmbeddedPlayer()
            }

            VideoState.ENDED -> {
                videoWebView.stopVideo2()
            }

            else -> {
                controlsBinding.forwardButton.visibility = GONE
                controlsBinding.rewindButton.visibility = GONE
                controlsBinding.fullscreenButton.visibility = GONE
            }
        }
    }

    /**
     * These getters read the lateinit web view and throw UninitializedPropertyAccessException
     * before one has been created.
     */
    internal val player: VideoWebView
        get() = videoWebView

    val currentSecond: Int
        get() = videoWebView.currentSecond

    val isPlaying: Boolean
        get() = playerState == VideoState.PLAYING

    private fun reloadVideo() {
        // Replays with the saved fields; a stored entry supplies the timestamp and autoplay flag,
        // and without one playback starts at 0, paused.
        playVideo(videoUrl, parentKey, playbackMode ?: FULL_SCREEN, 0, false, false, false)
    }

    fun attachControlsToContainer() {
        // Removing first makes the controls the last child, so repeated calls keep them on top
        // instead of failing on an already-parented view.
        if (videoContainer.indexOfChild(controlsBinding.root) != -1) {
            videoContainer.removeView(controlsBinding.root)
        }
        videoContainer.addView(controlsBinding.root, -1, -1)
    }

    fun attachVideoPreview() {
        // Builds a new preview on every call; because it is added last, it covers the controls
        // until removePreview takes it out.
        videoPreviewView = VideoPreviewSGVView(
            context, VideoPreviewSGVModel("111", videoUrl), LinearLayoutSGVModel.Orientation.VERTICAL, parentKey,
            themeColors
        )
        videoContainer.addView(videoPreviewView.contentView, -1, -1)
    }

    fun registerStateListener(videoStateListener: VideoListener) {
        videoWebView.addVideoStateListener(videoStateListener)
    }

    fun toggleControls() {
        VideoProgressStore.prepareVideo(videoUrl, parentKey, videoKey)
        val videoEntry = VideoProgressStore.getVideoState(videoUrl, parentKey, videoKey)
        // Embeds the player when there is no web view yet or the stored entry is not playing; an
        // existing web view with no entry skips this.
        if (!this::videoWebView.isInitialized || (videoEntry != null && !videoEntry.isPlaying)) {
            showEmbeddedPlayer(true)
        }
        if (areControlsVisible()) {
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * 3725 s gives 1 h, 2 min, 5 s, printed 1:02:05; 125 s gives 2:05, and minutes stay unpadded
     * when there are no hours.
     */
    fun formatTime(timeInSeconds: Int): String {
        val hours = timeInSeconds / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60
        return if (hours > 0) {
            String.format("$hours:%02d:%02d", minutes, seconds)
        } else {
            String.format("$minutes:%02d", seconds)
        }
    }

    override fun onError(message: String) {
        Logger.forest.log("Video error - embedded video player: %s", message)
        // Any player error shows the offline view but leaves isOnline unchanged.
        showOfflineState()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val videoDuration = videoWebView.videoDuration
            // Progress is a percentage of duration: duration 200 s and progress 25 give second 50.
            val second = ((videoDuration / 100.0f) * progress).toInt()
            Logger.forest.log("SeekTo -> second:$second")
            videoWebView.setProgress(progress)
            updateTimeText(second)
            showControls()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    private class HideControlsRunnable(private val view: SuperVideoView) : Runnable {
        override fun run() {
            view.hideControls()
        }
    }

    fun hideControls() {
        Logger.forest.log("Hide controls")
        // While playing, the forward button is also hidden, so it stays hidden when the controls
        // next appear.
        if (videoWebView.videoState === VideoState.PLAYING) {
            controlsBinding.forwardButton.visibility = GONE
        }
        controlsBinding.rootLayout.visibility = GONE
    }

    fun loadVideo(
        videoUrl: String?,
        parentKey: String? = null,
        playbackMode: MediaModel.PlaybackMode = MediaModel.PlaybackMode.FULL_SCREEN
    ) {
        this.videoUrl = videoUrl
        this.parentKey = parentKey
        this.playbackMode = playbackMode
        attachControlsToContainer()
        attachVideoPreview()
        val normalizedUrl = VideoUrlUtils.normalizeUrl(videoUrl)
        val storedKey: String? = VideoProgressStore.findStoredKey(normalizedUrl)
        // Online unless restricted or the store holds an empty key for the normalized URL; a
        // missing key counts as online.
        isOnline = !isRestricted && (storedKey == null || storedKey.isNotEmpty())
        // Listeners are wired here only once the view has a parent.
        if (parent != null) {
            setupControlListeners()
        }

        // An inline view that finds the store's current key playing adopts that key and clears it,
        // then embeds the player, so playback carries on in this view rather than restarting from
        // the preview.
        if (playbackMode == MediaModel.PlaybackMode.INLINE && VideoProgressStore.getCurrentVideoKey().isNotEmpty()) {
            val entry =
                VideoProgressStore.getVideoState(videoUrl, parentKey, VideoProgressStore.getCurrentVideoKey())
            if (entry?.isPlaying == true) {
                videoKey = VideoProgressStore.getCurrentVideoKey()
                VideoProgressStore.clearCurrentVideoKey()
                showEmbeddedPlayer(true)
            }
        }
    }

    fun areControlsVisible(): Boolean {
        return controlsBinding.rootLayout.visibility == View.VISIBLE
    }

    fun playVideo(
        videoUrl: String?,
        parentKey: String? = null,
        playbackMode: MediaModel.PlaybackMode = MediaModel.PlaybackMode.FULL_SCREEN,
        timestamp: Int = 0,
        isAutoPlay: Boolean = false,
        isFullscreenMode: Boolean = false,
        hideOverlay: Boolean = false
    ) {
        this.videoUrl = videoUrl
        this.parentKey = parentKey
        this.playbackMode = playbackMode
        // hideOverlay hides the controls and removes their touch and click listeners.
        if (hideOverlay) {
            ViewUtils.hide(this.controlsBinding.root)
            this.controlsBinding.root.setOnTouchListener(null)
            this.controlsBinding.root.setOnClickListener(null)
        }

        // The fields are saved before this return, so a null URL still updates what reloadVideo
        // and restoreEmbeddedPlayer reuse.
        if (videoUrl == null) {
            return
        }

        // A stored entry takes precedence: its timestamp replaces the argument, and it autoplays
        // in fullscreen mode or when the entry was playing.
        val videoProgress = VideoProgressStore.getVideoState(videoUrl, parentKey, videoKey)
        videoProgress?.let {
            val shouldAutoPlay = if (isFullscreenMode) {
                true
            } else {
                it.isPlaying
            }
            videoWebView.loadVideo2(videoUrl, it.timestamp, shouldAutoPlay, hideOverlay)
        } ?: run {
            // With no entry, one is recorded first; if no web view exists yet, showEmbeddedPlayer
            // creates it and calls playVideo again at second 0.
            VideoProgressStore.putPlayer(null, videoUrl, parentKey, videoKey, timestamp, false)
            if (this::videoWebView.isInitialized) {
                videoWebView.loadVideo2(videoUrl, timestamp, isAutoPlay, hideOverlay)
            } else {
                showEmbeddedPlayer(false, false, hideOverlay)
            }
        }
    }

    fun handlePlaybackMode(playbackMode: MediaModel.PlaybackMode?) {
        VideoProgressStore.prepareVideo(videoUrl, parentKey, videoKey)
        // Fullscreen clears the inline current key and returns this view to its preview before
        // handing off; inline marks this view current and resumes; any other mode, null included,
        // hands off without that cleanup.
        if (playbackMode == FULL_SCREEN) {
            VideoProgressStore.clearCurrentVideoKey()
            restoreEmbeddedPlayer()
            if (fullScreenListener != null) {
                fullScreenListener?.invoke(this)
            } else {
                FullScreenVideoActivity.launch(this)
            }
        } else if (playbackMode == MediaModel.PlaybackMode.INLINE) {
            VideoProgressStore.setCurrentVideoKey(videoKey)
            videoWebView.resumePlayback();
        } else {
            if (fullScreenListener != null) {
                fullScreenListener?.invoke(this)
            } else {
                FullScreenVideoActivity.launch(this)
            }
        }
    }

    fun setFullScreenResult(data: Intent) {
        this.tag = null
        val timestamp = data.getIntExtra("video_timestamp", 0)
        // Converts seconds back to a seek percentage: 30 s of a 120 s video gives 25, and 0 maps
        // straight to 0.
        val newProgress = if (timestamp == 0) 0 else (timestamp * 100.0f / videoWebView.videoDuration).toInt()
        controlsBinding.progressBar.setProgress(newProgress)
        updateTimeText(timestamp)
        // The position is stored against the old web view before a fresh one replaces it.
        VideoProgressStore.putPlayer(videoWebView, videoUrl, parentKey, videoKey, timestamp, playerState == VideoState.PLAYING)
        videoWebView = VideoWebView(this.context)
        // Fullscreen mode returns to the preview; otherwise loadVideo runs as INLINE, which
        // re-embeds only if the store's current key is playing.
        if (playbackMode == FULL_SCREEN) {
            restoreEmbeddedPlayer()
        } else {
            loadVideo(videoUrl, parentKey, MediaModel.PlaybackMode.INLINE)
        }
    }

    companion object {
        /**
         * Shared by all instances; resetHideTimer may raise it to 10000 ms.
         */
        private var controlsHideDelayMs = 3000L
    }
}
