package com.zennetec.sdk.utils

/**
 * YouTube and Vimeo url helpers for the video views. A normalized url has no scheme and no
 * "www." or "m." prefix, and YouTube and Vimeo links of every form become one form per video:
 * "youtube.com/embed/<id>" and "vimeo.com/<id>". The players and the stored playback progress
 * key on that form.
 */
object VideoUrlUtils {

    private val SCHEME = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")
    private val HOST_PREFIX = Regex("^(www\\.|m\\.)")
    private val YOUTUBE_ID = Regex(
        "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/)|youtu\\.be/)([A-Za-z0-9_-]+)"
    )
    private val VIMEO_ID = Regex("vimeo\\.com/(?:video/|channels/[^/]+/|groups/[^/]+/videos/)?([0-9]+)")

    @JvmStatic
    fun normalizeUrl(url: String?): String {
        val bare = url.orEmpty().trim().replace(SCHEME, "").replace(HOST_PREFIX, "")
        val id = extractVideoId(bare) ?: return bare
        return when {
            isYoutubeUrl(bare) -> "youtube.com/embed/$id"
            isVimeoUrl(bare) -> "vimeo.com/$id"
            else -> bare
        }
    }

    @JvmStatic
    fun isYoutubeUrl(url: String?): Boolean {
        val value = url ?: return false
        return value.contains("youtube.com") || value.contains("youtu.be") || value.contains("youtube-nocookie.com")
    }

    @JvmStatic
    fun isVimeoUrl(url: String?): Boolean = url?.contains("vimeo.com") ?: false

    /** A YouTube or Vimeo link that names a video. */
    @JvmStatic
    fun isValidVideoUrl(url: String?): Boolean =
        !url.isNullOrBlank() && (isYoutubeUrl(url) || isVimeoUrl(url)) && extractVideoId(url) != null

    /** The page a browser shows for a video (YouTube "watch", a Vimeo video page), not its player. */
    @JvmStatic
    fun isVideoPageUrl(url: String?): Boolean {
        val value = url ?: return false
        return (isYoutubeUrl(value) && value.contains("/watch")) ||
            (isVimeoUrl(value) && !value.contains("player.vimeo.com") && extractVideoId(value) != null)
    }

    /** A shortened YouTube link: youtu.be/<id> or youtube.com/shorts/<id>. */
    @JvmStatic
    fun isShortVideoUrl(url: String?): Boolean {
        val value = url ?: return false
        return value.contains("youtu.be/") || (isYoutubeUrl(value) && value.contains("/shorts/"))
    }

    /** The player url of a video link; a link that names no video comes back unchanged. */
    @JvmStatic
    fun toVideoUrl(url: String): String {
        val id = extractVideoId(url) ?: return url
        return when {
            isYoutubeUrl(url) -> "https://www.youtube.com/embed/$id"
            isVimeoUrl(url) -> "https://player.vimeo.com/video/$id"
            else -> url
        }
    }

    /** The video id of a YouTube or Vimeo link, or null when the link names none. */
    @JvmStatic
    fun extractVideoId(url: String?): String? {
        val value = url ?: return null
        val match = when {
            isYoutubeUrl(value) -> YOUTUBE_ID.find(value)
            isVimeoUrl(value) -> VIMEO_ID.find(value)
            else -> null
        }
        return match?.groupValues?.get(1)
    }

    /**
     * The preview image of a YouTube video, in the larger size when the view is at least 640
     * pixels wide. Other videos have no image url of their own, so the result is null and the
     * view shows its placeholder.
     */
    @JvmStatic
    fun buildThumbnailUrl(url: String?, width: Int, height: Int): String? {
        if (!isYoutubeUrl(url)) return null
        val id = extractVideoId(url) ?: return null
        val size = if (width >= 640 && height >= 480) "sddefault" else "hqdefault"
        return "https://img.youtube.com/vi/$id/$size.jpg"
    }
}
