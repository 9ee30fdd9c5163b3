package mapview

/** Stand-in for the map engine's follow-user camera mode. */
enum class FollowUserMode { Following }
