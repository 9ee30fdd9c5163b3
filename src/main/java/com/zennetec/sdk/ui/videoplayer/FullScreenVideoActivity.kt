/*
 * Plays one video full screen and hands its final position back to the caller. launch reads the
 * URL, current second, mode and key from a SuperVideoView, tags that view with a fresh id, and
 * starts the activity with these values as extras. onCreate reads them back and starts the player
 * at the saved second. Back press, the player's full-screen listener, and onDestroy outside
 * configuration changes each set a result carrying the tag, position, playing state and mode,
 * which lets the caller match the result to its view by tag.
 */
package com.zennetec.sdk.ui.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.sdk.LayoutIds
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.utils.VideoProgressStore
import app.player.binding.VideoPlayerBinding
import javax.inject.Inject
import javax.inject.Provider
import app.model.ThemeColors
import java.util.UUID

class FullScreenVideoActivity : BaseActivity() {
    companion object {
        /**
         * This flag is shared by every instance; onStart sets it and onStop clears it, so it
         * reflects whichever instance changed state last.
         */
        private var isInForeground = false

        val isActivityVisible: Boolean
            get() = isInForeground

        private fun createIntent(
            context: Context,
            videoUrl: String,
            timestamp: Int,
            isAutoPlay: Boolean,
            playbackMode: String?,
            viewTag: String?,
        ): Intent {
            val intent = Intent(context, FullScreenVideoActivity::class.java)
            intent.putExtra("video_url", videoUrl)
            intent.putExtra("video_timestamp", timestamp)
            intent.putExtra("video_is_autoplay", isAutoPlay)
            intent.putExtra("video_playback_mode", playbackMode)
            // The tag extra is left out when null, and viewTagExtra then reads null.
            if (viewTag != null) {
                intent.putExtra("fullscreen_view_tag", viewTag)
            }

            return intent
        }

        fun launch(superVideoView: SuperVideoView) {
            val RESULT_CODE = 4234

            // A random suffix gives each launch a distinct tag, which is stored on the source view
            // and echoed back in the result.
            val tag = "FullScreenVideoActivity-" + UUID.randomUUID()
            val VIDEO_URL = superVideoView.videoUrl
            // The key is stored before the URL check, so it changes even when nothing is launched;
            // onDestroy passes it to VideoProgressStore.
            currentVideoKey = superVideoView.videoKey
            if (!VIDEO_URL.isNullOrBlank()) {
                val context = superVideoView.context
                val activity: Activity? = context as? Activity
                // FULL_SCREEN on the source view is sent as "fullscreen", and any other mode,
                // including null, is sent as "inline".
                val isInline = superVideoView.playbackMode == MediaModel.PlaybackMode.FULL_SCREEN

                val intent = createIntent(context!!, VIDEO_URL, superVideoView.currentSecond, true, if (isInline) "fullscreen" else "inline", tag)
                // Only an Activity can receive a result; any other context starts the activity
                // without one, and the tag is then not set on the view.
                if (activity != null) {
                    superVideoView.tag = tag
                    activity.startActivityForResult(intent, RESULT_CODE)
                } else {
                    context.startActivity(intent)
                }
            }
        }

        private var currentVideoKey: String = ""
    }

    /**
     * When the extras are missing, these getters fall back to "fullscreen", second 0, and autoplay
     * true.
     */
    private val playbackModeExtra: String
        get() = intent?.getStringExtra("video_playback_mode") ?: "fullscreen"

    private val timestampExtra: Int
        get() = intent?.getIntExtra("video_timestamp", 0) ?: 0

    private val videoUrlExtra: String?
        get() = intent?.getStringExtra("video_url")

    private val isAutoplayExtra: Boolean
        get() = intent?.getBooleanExtra("video_is_autoplay", true) ?: true

    private val viewTagExtra: String?
        get() = intent?.getStringExtra("fullscreen_view_tag")

    lateinit var binding: VideoPlayerBinding

    @Inject
    lateinit var themeColorsProvider: Provider<ThemeColors>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before themeColorsProvider is read below.
        EnvironmentManager.getInstance().appComponent.injectFullScreenVideoActivity(this)

        binding = DataBindingUtil.setContentView(this, LayoutIds.fullScreenVideoActivity)
        binding.toolbar.setHeaderBackgroundColor(themeColorsProvider.get().statusBarColor)
        binding.toolbar.setHeaderTextColor(themeColorsProvider.get().screenHeaderTextColor)

        setSupportActionBar(binding.toolbar.supportToolbar)

        window.statusBarColor = themeColorsProvider.get().statusBarColor

        // Back press sets the result before finishing, so the caller receives the current position
        // and playing state.
        onBackPressedDispatcher.addCallback(this) {
            saveResultIntent()
            finish()
        }

        // Without a URL extra, onCreate stops here, so the toolbar and back callback are set up
        // but no video starts and no full-screen listener is attached.
        val videoUrl = videoUrlExtra ?: return
        val timestamp = timestampExtra
        val isAutoPlay = isAutoplayExtra

        // The video always plays as INLINE inside this activity, whatever the mode extra says, and
        // starts at the passed second.
        binding.videoView.playVideo(videoUrl, null, MediaModel.PlaybackMode.INLINE, timestamp, isAutoPlay, true, true)
        binding.videoView.fullScreenListener = {
            saveResultIntent()
            finish()
        }
        binding.toolbar.backButton.setOnClickListener {
            // The toolbar button is routed through the dispatcher so that it shares the back
            // callback registered above.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        // This is skipped when the activity is destroyed only to be recreated for a configuration
        // change.
        if (!isChangingConfigurations) {
            saveResultIntent()
        }

        super.onDestroy()

        // The URL extra and the companion's key are passed with a null second argument after the
        // base teardown.
        VideoProgressStore.update(videoUrlExtra, null, currentVideoKey)
    }

    override fun onStart() {
        super.onStart()
        isInForeground = true
    }

    override fun onStop() {
        super.onStop()
        isInForeground = false
    }

    private fun saveResultIntent() {
        val returnIntent = Intent()
        returnIntent.putExtra("fullscreen_view_tag", viewTagExtra)
        // The position and playing state are read from the player at the moment of saving, and
        // each call replaces any earlier result.
        returnIntent.putExtra("video_timestamp", binding.videoView.currentSecond)
        returnIntent.putExtra("video_is_autoplay", binding.videoView.isPlaying)
        returnIntent.putExtra("video_playback_mode", playbackModeExtra)

        setResult(RESULT_OK, returnIntent)
    }
}
