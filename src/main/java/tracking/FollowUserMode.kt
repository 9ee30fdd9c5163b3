package tracking

/**
 * How the map follows the user's location: Gps tracks the position, Heading also turns with the
 * user's heading, Compass leaves the camera alone and only shows the heading on the puck.
 */
enum class FollowUserMode { Gps, Heading, Compass }
