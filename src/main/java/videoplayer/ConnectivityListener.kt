/*
 * Declares a three-method contract to release, clear, and set an online flag.
 */
package videoplayer

interface ConnectivityListener {
    fun release()
    fun clear()
    fun setOnline(isAvailable: Boolean)
}
