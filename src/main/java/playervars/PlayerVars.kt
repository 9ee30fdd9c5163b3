package playervars

import org.json.JSONObject

/**
 * The playerVars of the embedded YouTube IFrame player, written into the player page as a JSON
 * object. Each with... call gives a copy with that value changed.
 */
data class PlayerVars(
    val autoPlay: Boolean = false,
    val controls: Boolean = true,
) {
    fun withAutoPlay(autoPlay: Boolean): PlayerVars = copy(autoPlay = autoPlay)

    fun withControls(controls: Boolean): PlayerVars = copy(controls = controls)

    /** The origin the page is loaded with; the IFrame API checks it against the origin var. */
    fun baseUrl(): String = ORIGIN

    override fun toString(): String = JSONObject()
        .put("autoplay", if (autoPlay) 1 else 0)
        .put("controls", if (controls) 1 else 0)
        .put("enablejsapi", 1)
        .put("playsinline", 1)
        .put("fs", 0)
        .put("rel", 0)
        .put("origin", ORIGIN)
        .toString()

    private companion object {
        const val ORIGIN = "https://www.youtube.com"
    }
}
