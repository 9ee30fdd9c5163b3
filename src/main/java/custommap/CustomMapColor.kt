package custommap

/**
 * Colors used on the custom map.
 */
internal enum class CustomMapColor { Available, Focused, Selected, Unselected }
