/*
 * Plays videos that VideoUrlUtils classes as YouTube or Vimeo inside a WebView by loading a
 * bundled HTML player page and steering it with javascript: URLs, while the page reports back
 * through the PlayerBridge object into the VideoPlayerListener callbacks. loadVideo2 normalizes
 * the URL and picks a path: embed links go to loadVideoInPlayer, which either calls loadVideo on
 * an already ready page or stores a PendingVideo and loads the page so onPlayerReady can start it,
 * and Vimeo links rebuild the Vimeo template every time. Callbacks update videoState,
 * currentSecond and videoDuration, which feed progressListener and the registered VideoListener
 * set.
 */
package com.zennetec.sdk.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.PowerManager
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import com.zennetec.sdk.PlayerHtml
import com.zennetec.sdk.mam.ui.views.WebView
import com.zennetec.sdk.utils.VideoUrlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.VideoListener
import logging.Logger
import options.VideoStateHolder
import videoplayer.ConnectivityListener
import videoplayer.PlayerBridge
import videoplayer.VideoPlayer
import videoplayer.VideoPlayerListener
import videoplayer.VideoState
import playervars.PlayerVars
import webclient.PlayerWebViewClient
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * WebView wrapper class giving access to different plugins that allow embedding video players.
 *
 *
 * @param context - required, represents the Context for this view.
 */
@SuppressLint("MAMProgrammaticViewDerivationIssue")
internal class VideoWebView(context: Context) : WebView(context) , ConnectivityListener, VideoPlayerListener, VideoPlayer {

    /**
     * Set only by onPlayerReady; while false, loadVideoInPlayer reloads the whole player page
     * instead of calling loadVideo on it.
     */
    private var playerReady = false
    /**
     * Set only by onVimeoPlayerReady and cleared by reset, resetVideo and onPlayerReady; when
     * true, onConfigurationChanged reloads the current URL.
     */
    private var reloadPending = false
    /**
     * Main.immediate runs a launched block at once when already on the main thread and posts it
     * there otherwise, so loadUrl is always called on the UI thread, even when it is triggered
     * from bridge callbacks.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val jsBridge = PlayerBridge(this)
    private var playerVars = PlayerVars()
    /**
     * Holds the Vimeo options; autoPlay and controls are written by initVimeoWebView and read back
     * by onConfigurationChanged for a reload.
     */
    private val stateHolder = VideoStateHolder()
    /**
     * Backed by mutableSetOf, so adding the same listener twice has no effect, and notifications
     * follow insertion order.
     */
    private val videoStateListeners = mutableSetOf<VideoListener>()
    /**
     * Video requested before the player page was ready; onPlayerReady loads it when it is set.
     */
    private var pendingVideo : PendingVideo?=null

    var videoState = VideoState.UNKNOWN
        private set

    var videoUrl: String? = null
        private set

    private data class PendingVideo(val videoId: String, val timestamp: Int, val isAutoPlay: Boolean)


    init {
        /**
         * Applies the cached settings before any page is loaded, so JavaScript and gesture-free
         * playback are on from the start.
         */
        configureSettings(enabledCache = true)
    }

    /**
     * Listener for video progress updates.
     *
     */
    var progressListener: ((progress: Int, currentTime: Int, duration: Int) -> Unit)? =
            null


    /**
     * Custom WebChromeClient that logs custom view callbacks from the embedded HTML video player.
     *
     */
    open class CustomViewChromeClient: WebChromeClient() {
        /**
         * Called when the web page requests to show a custom view, typically for fullscreen video playback.
         *
         * @param paramView The View to display (e.g., a video player).
         * @param paramCustomViewCallback A callback to notify when the custom view is dismissed.
         */
        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            // Only logs the request; the view passed in is not attached anywhere.
            Logger.log("-> onShowCustomView")
        }

        /**
         * Called when the web page requests to hide a previously shown custom view, typically to exit fullscreen mode.
         */
        override fun onHideCustomView() {
            Logger.log("-> onHideCustomView")
        }
    }

    /**
     * Provides a default video poster bitmap when none is specified
     **/
    class PosterCustomViewChromeClient : CustomViewChromeClient() {
        /**
         * WebChromeClient's default returns null here, so a 1x1 RGB_565 bitmap is used instead and
         * a non-null poster is always returned.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            var startingBitMap = super.getDefaultVideoPoster()
            if (startingBitMap == null) {
                startingBitMap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            }
            return startingBitMap
        }
    }


    /**
     * Same poster fallback as PosterCustomViewChromeClient but without the custom-view logging;
     * the Vimeo page uses this one.
     */
    class DefaultPosterChromeClient: WebChromeClient() {
        override fun getDefaultVideoPoster(): Bitmap? {
            var startingBitMap = super.getDefaultVideoPoster()
            if (startingBitMap == null) {
                startingBitMap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            }
            return startingBitMap
        }}

    private fun jsStopVideo() {
        scope.launch {
            loadUrl("javascript:stopVideo()")
        }
    }

    private fun log(msg: String) {
        Logger.log("VideoWebView(${Integer.toHexString(hashCode())}) ->> $msg")
    }

    /**
     * Reads the raw resource line by line and appends "\n" after each line. Any failure while
     * opening or reading becomes a RuntimeException with a fixed message.
     */
    private fun readRawHtml(resourceId: Int): String {
        try {
            val inputStream: InputStream = resources.openRawResource(resourceId)
            val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
            val html = StringBuilder()
            var line: String?
            do {
                line = reader.readLine()
                line?.let { html.append(it).append("\n") }
            } while (line != null)
            inputStream.close()
            return html.toString()
        } catch (e: Exception) {
            throw RuntimeException("Can't parse HTML file containing the player.")
        }
    }

    private  fun notifyProgress() {
        // Reports the percentage together with the raw second and duration, so a listener can use
        // whichever it needs.
        val normalizedProgress = videoProgress
        progressListener?.invoke(normalizedProgress, currentSecond, videoDuration)
    }

    /**
     * Clears readiness and timing before a new page loads and announces UNKNOWN to every listener.
     */
    private fun reset() {
        playerReady = false
        reloadPending = false
        currentSecond = 0
        videoDuration = 0
        onVideoStateChanged(VideoState.UNKNOWN)
    }

    var currentSecond = 0
        private set

    var videoDuration = 0
        private set

    fun setProgress(progress: Int) {
        // Converts a percentage into seconds: with a duration of 200 and progress 25, this gives
        // 2.0 * 25 = 50, so the player seeks to second 50. With a duration of 0, it always seeks
        // to 0.
        val time = ((videoDuration / 100f) * progress).toInt()
        this.seekTo2(time)
    }

    /**
     * Returns the captured group of the first match, which is the first run of letters, digits,
     * '_' or '-' that follows a slash anywhere in the string.
     */
    private fun extractVideoIdFromPath(url: String?): String? =
            Regex("/([A-Za-z0-9_-]+)\\?*")
                    .findAll(url.orEmpty())
                    .firstOrNull()
                    ?.groupValues
                    ?.lastOrNull()

    /**
     * Takes the run of allowed characters after "embed/"; for ".../embed/abc_123?start=5" it
     * yields "abc_123", and it yields null when "embed/" is absent.
     */
    private fun extractEmbedId(url: String?): String? =
            Regex("embed/([A-Za-z0-9_-]+)\\?*")
                    .find(url.orEmpty())
                    ?.groupValues
                    ?.lastOrNull()


    private fun initVimeoWebView(videoId: String, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean) {
        reset()
        // The bridge is exposed as "JsBridge" on the Vimeo page and as "PlayerBridge" on the other
        // player page.
        addJavascriptInterface(jsBridge, "JsBridge")
        var html = readRawHtml(PlayerHtml.VIMEO)
        val videoUrl = "https://vimeo.com/$videoId"
        stateHolder.autoPlay = isAutoPlay
        stateHolder.controls = showPlayerControls
        // Fills the template placeholders with the URL and the stateHolder options; the colours
        // pass through toHexColor, so they become six hex digits without alpha.
        html = html.replace("<VIDEO_URL>", videoUrl)
                .replace("<AUTOPLAY>", stateHolder.autoPlay.toString())
                .replace("<LOOP>", stateHolder.loop.toString())
                .replace("<MUTED>", stateHolder.muted.toString())
                .replace("<CONTROLS>", stateHolder.controls.toString())
                .replace("<TITLE>", stateHolder.title.toString())
                .replace("<COLOR>", toHexColor(stateHolder.color))
                .replace("<BACKGROUND_COLOR>", toHexColor(stateHolder.backgroundColor))
                .replace("<QUALITY>", stateHolder.quality)
                .replace("<PLAYSINLINE>", stateHolder.playsInline.toString())
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        setWebChromeClient(DefaultPosterChromeClient())
        // The timestamp and autoplay flag are captured here and handed to initVimeoPlayer only
        // once the page has finished loading, because the script function is not available
        // earlier.
        webViewClient = object : PlayerWebViewClient() {
            override fun onPageFinished(webView: android.webkit.WebView, url: String) {
                scope.launch {
                    loadUrl("javascript:initVimeoPlayer($timestamp, $isAutoPlay)")
                }
                // Sets the start second locally right away, so progress reflects the timestamp
                // before the player reports any time.
                currentSecond = timestamp
                notifyProgress()
            }
        }

    }

    private fun loadPlayerPage(autoPlay: Boolean, showPlayerControls: Boolean) {
        reset()
        addJavascriptInterface(jsBridge, "PlayerBridge")
        playerVars = playerVars.withAutoPlay(autoPlay)
                .withControls(showPlayerControls)


        // Inserts the PlayerVars string, which carries the autoplay and controls choices just
        // applied, in place of the exact, case-sensitive marker.
        var playerHtml = readRawHtml(PlayerHtml.PLAYER).replace(
                "<<injectedPlayerVars>>",
                playerVars.toString(),
                false
        )

        // Uses the PlayerVars base URL as the page origin, unlike the Vimeo page, which loads with
        // a null base.
        loadDataWithBaseURL(
                playerVars.baseUrl(),
                playerHtml,
                "text/html",
                "utf-8",
                null
        )
        setWebChromeClient(PosterCustomViewChromeClient())
    }


    private fun loadPendingVideo(video: PendingVideo) {
        jsLoadVideo(video.videoId, video.timestamp, video.isAutoPlay)
    }

    private fun jsLoadVideo(videoId: String, timestamp: Int, isAutoPlay: Boolean) {
        scope.launch {
            // The id is wrapped in single quotes inside the script; ids from the extract functions
            // contain only letters, digits, '_' and '-'.
            loadUrl("javascript:loadVideo('${videoId}', $timestamp, $isAutoPlay)")
        }
    }

    private fun jsPauseVideo() {
        scope.launch {
            loadUrl("javascript:pauseVideo()")
        }
    }

    private fun jsPlayVideo() {
        scope.launch {
            loadUrl("javascript:playVideo()")
        }
    }

    private fun jsSeekTo(second: Int, shouldPlay: Boolean = false) {
        scope.launch {
            // The second is sent as a float, e.g. seekTo(30.0,false).
            loadUrl("javascript:seekTo(${second.toFloat()},$shouldPlay)")
        }
    }



    @JvmOverloads
    fun loadVideo2(url: String?, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean) {
        // Null or blank input clears the view rather than keeping the previous video.
        if (url.isNullOrBlank()) {
            resetVideo()
            return
        }
        // Later matching and the stored videoUrl both use the normalized form. A URL that is
        // neither YouTube nor Vimeo falls through the when block, and nothing changes.
        val normalized = VideoUrlUtils.normalizeUrl(url)
        when {
            VideoUrlUtils.isYoutubeUrl(normalized) -> {
                val embedId = extractEmbedId(normalized)
                if (embedId.isNullOrBlank()) {
                    resetVideo()
                    return
                }
                // Stored only after an id is found, so onConfigurationChanged reloads the same
                // link.
                videoUrl = normalized
                loadVideoInPlayer(embedId, timestamp, isAutoPlay, showPlayerControls)
            }
            VideoUrlUtils.isVimeoUrl(normalized) -> {
                val vimeoId = extractVideoIdFromPath(normalized)
                if (vimeoId.isNullOrBlank()) {
                    resetVideo()
                    return
                }
                videoUrl = normalized
                loadVimeoVideo(vimeoId, timestamp, isAutoPlay, showPlayerControls)
            }
        }
    }
    override fun setOnline(isOnline: Boolean) {
        val st=if (!isOnline){
            VideoState.OFFLINE
    } else {
            VideoState.ONLINE

        }
        onVideoStateChanged(st)
    }

    override fun loadVimeoVideo(videoId: String, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean) {
        initVimeoWebView(videoId, timestamp,isAutoPlay, showPlayerControls)
        notifyProgress()
    }

    override fun loadVideoInPlayer(videoId: String, timestamp: Int, isAutoPlay: Boolean, showPlayerControls: Boolean) {
        // The page is ready: a new video is swapped in by script, and the duration is zeroed so
        // that progress reads 0 until onVideoDurationChanged arrives.
        if (playerReady ) {
            videoDuration = 0
            jsLoadVideo(videoId, timestamp, isAutoPlay)
            currentSecond = timestamp
        } else {
            // loadPlayerPage calls reset, so currentSecond is 0 here; onPlayerReady later restores
            // the timestamp from this record.
            pendingVideo = PendingVideo(videoId, timestamp, isAutoPlay)
            loadPlayerPage(isAutoPlay, showPlayerControls)
        }
        notifyProgress()

    }

    override fun resumePlayback() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Playback resumes only while the device is interactive, such as with the screen on.
        if (powerManager.isInteractive) {
            jsPlayVideo()
        }
    }

    /**
     * Unlike reset, this leaves currentSecond, videoDuration and videoState as they are and sends
     * no notification.
     */
    fun resetVideo() {
        videoUrl = null
        playerReady= false
        reloadPending = false
        loadUrl("about:blank")
        configureSettings(enabledCache = true)
    }

    /**
     * Configures the WebView settings.
     * @param enabledCache Whether caching is enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureSettings(enabledCache: Boolean) {
        settings.run {
            javaScriptEnabled = true
            // Lets the page start playback from script without a user tap, which the autoplay
            // options rely on.
            mediaPlaybackRequiresUserGesture = false
        }
        settings.run {
            // The cache-enabled branch is the one the constructor and resetVideo use.
            if (enabledCache) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                databaseEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
            } else {
                cacheMode = WebSettings.LOAD_NO_CACHE
                databaseEnabled = false
                domStorageEnabled = false
                allowFileAccess = false
            }
        }
    }

    /**
     * Formats the RGB part of a color as a six-digit hex string.
     */
    fun toHexColor(color: Int): String = String.format("%06X", 0xffffff and color)

    val videoProgress: Int
        get() {
            // Returns 0 unless both values are positive, which also avoids dividing by zero.
            if (currentSecond <= 0 || videoDuration <= 0) {
                return 0
            }
            // Truncates the percentage: 45 of 180 seconds gives 25. A time past the duration
            // yields more than 100.
            return ((currentSecond.toFloat() / videoDuration.toFloat()) * 100f).toInt()
        }

    fun addVideoStateListener(videoStateListener: VideoListener) {
        videoStateListeners.add(videoStateListener)
    }

    fun removeVideoStateListener (videoStateListener: VideoListener){
        videoStateListeners.remove(videoStateListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads at the last known second, using the options stored by the Vimeo path.
        if (reloadPending) {
            loadVideo2(videoUrl, currentSecond, stateHolder.autoPlay, stateHolder.controls)
        }
    }

    override fun onVideoTitle(videoTitle: String?) {
        log("onVideoTitle: $videoTitle")
        // A null title reaches listeners as an empty string.
        videoStateListeners.forEach{it.onTitleChanged(videoTitle.orEmpty())}
    }

    override fun onVideoStateChanged(state: VideoState) {
        videoState = state
        videoStateListeners.forEach {it.onStateChanged(state)}
    }

    override fun onVideoDurationChanged(duration: Int) {
        // Repeated identical durations are ignored, so listeners hear only changes.
        if ( videoDuration != duration) {
            log("onVideoDuration: $duration")
            videoDuration = duration
            notifyProgress()
        }
    }


    override fun stopVideo2() {
        currentSecond = 0
        notifyProgress()
        jsStopVideo()
    }


    /**
     * Fraction updates are accepted and ignored.
     */
    override fun onVideoFractionChanged(fraction: String) {
    }

    override fun onPlayerReady() {
        playerReady= true
        reloadPending = false
        // Starts the video queued by loadVideoInPlayer and restores its start second, which
        // loadPlayerPage had reset to 0.
        pendingVideo?.let {
            loadPendingVideo(it)
            currentSecond = it.timestamp
            notifyProgress()
        }

    }

    override fun onVimeoPlayerReady() {
        // The Vimeo page counts as not ready for loadVideo calls, so the next embed link reloads
        // the player page.
        playerReady = false
        reloadPending = true
        onVideoStateChanged(VideoState.UNSTARTED)
    }

    override fun onVideoTime(second: Int) {
        // Only changed seconds are logged and forwarded, which limits how often progressListener
        // fires.
        if (currentSecond != second) {
            log("onVideoTime: $second")
            currentSecond = second
            notifyProgress()

        }
    }


    override fun onError(error: String) {
        // Listeners see the error first; stopVideo2 then sets the time to 0 and stops the page.
        videoStateListeners.forEach{it.onError(error)}
        stopVideo2()
    }



    override fun restartVideo() {
        currentSecond = 0
        notifyProgress()
        // Seeks to 0 with play set to true, unlike seekTo2, which seeks without playing.
        jsSeekTo(0,true)
    }
    override fun seekTo2(second: Int) {
        log("seekTo: $second")
        // Updates the local time but does not call notifyProgress, so listeners hear of it only
        // when the player reports a time.
        currentSecond = second
        jsSeekTo(second)
    }


    override fun clear() {
        // destroy makes this WebView unusable, so no further player calls should follow.
        this.removeAllViews()
        this.destroy()
    }

    override fun release() {
        // Only pauses playback; the page and bridge stay loaded.
        jsPauseVideo()
    }
}
