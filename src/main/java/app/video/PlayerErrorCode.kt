/*
 * Maps player error code strings to enum constants, falling back to UNKNOWN.
 */
package app.video

enum class PlayerErrorCode(val value: String="") {
    INVALID_PARAMETER_IN_REQUEST(value="2"),
    HTML_5_PLAYER(value="5"),
    VIDEO_NOT_FOUND(value="100"),
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER1(value="101"),
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER2(value="150"),
    UNKNOWN;

    companion object {
        fun fromValue(value: String):PlayerErrorCode {
            // Scans the entries ignoring case, so "999" matches nothing and yields UNKNOWN.
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
