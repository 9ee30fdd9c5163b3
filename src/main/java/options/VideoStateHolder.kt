package options

import android.graphics.Color

/**
 * The options of the embedded Vimeo player page: whether it starts playing, loops, is muted, shows
 * its controls and title, its colours, quality and whether it plays inline.
 */
class VideoStateHolder {
    var autoPlay: Boolean = false
    var loop: Boolean = false
    var muted: Boolean = false
    var controls: Boolean = true
    var title: Boolean = true
    var color: Int = Color.WHITE
    var backgroundColor: Int = Color.BLACK
    var quality: String = "auto"
    var playsInline: Boolean = true
}
