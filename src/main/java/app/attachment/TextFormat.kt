/*
 * Turns a camelCase string into capitalised words, for example "getUserInfo" becomes "Get User
 * Info".
 */
package app.attachment

fun String.splitCamelCase(): String {
    val result = StringBuilder()
    for (ch in this) when {
        result.isEmpty() -> result.append(ch.uppercaseChar())
        ch.isUpperCase() -> result.append(" $ch")
        else -> result.append(ch)
    }
    return result.toString()
}
