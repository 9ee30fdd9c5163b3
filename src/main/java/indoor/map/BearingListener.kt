/*
 * Declares a single callback that receives an updated bearing as a Double.
 */
package indoor.map

interface BearingListener {
    fun onBearingChanged(bearing: Double)
}
