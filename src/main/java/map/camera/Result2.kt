/*
 * A two-case outcome: an error carrying its exception, or empty.
 */
package map.camera

sealed class Result2 {
    data class Error(val exception: Exception) : Result2()
    object Empty : Result2()
}
