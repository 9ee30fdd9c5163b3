/*
 * Immutable screen point holding float x and y; toString prints both.
 */
package geometry2

data class CartesianScreenCoordinate(val x: Float, val y: Float) {
    override fun toString(): String {
        return "CartesianScreenCoordinate(x=$x, y=$y)"
    }
}
