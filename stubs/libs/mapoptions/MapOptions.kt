// Stand-in for the indoor map engine's options (scrambled package mapoptions); no registry here
// serves the engine. Plain values.
package mapoptions

/** Whether and how the camera follows the user's location. */
enum class FollowUserMode { NONE, FOLLOW, FOLLOW_WITH_HEADING }

/** How a marker is drawn: its registered icon and an optional label. */
data class MarkerOptions(val icon: String, val label: String? = null)
