package vimeo

/**
 * The errors the Vimeo player page reports through PlayerBridge.onVimeoError, by the value the page
 * sends.
 */
enum class VimeoPlayerError(val value: String = "") {
    PLAYBACK_ERROR(value = "PlaybackError"),
    NO_TITLE_ERROR(value = "NoTitleError"),
    PLAY_INTERRUPTED_ERROR(value = "PlayInterruptedError"),
    UNKNOWN;

    companion object {
        /**
         * Any value not listed falls back to UNKNOWN instead of throwing. The match ignores case.
         */
        fun fromValue(value: String): VimeoPlayerError {
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
