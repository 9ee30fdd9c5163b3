/*
 * Pairs a storage key with a value that may be null.
 */
package app.keyval

data class MobileVeldaVexKeyValEntity (
    val key: String,
    val value: String?
)
