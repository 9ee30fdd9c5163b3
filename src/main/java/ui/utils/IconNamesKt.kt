/*
 * Icon name helpers: dashes become underscores, and a prefix is the first three characters.
 */
package ui.utils

fun CharSequence.replaceDashesWithUnderscores(): String = Regex("-").replace(this, "_")

fun String.normalizeIconName(): String = replaceDashesWithUnderscores()

/**
 * Strings shorter than three characters make substring throw.
 */
fun String.getIconPrefix(): String {
    val start = 0
    val end = 3
    return substring(start, end)
}
