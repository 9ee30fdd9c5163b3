/*
 * Contract for objects that can report whether they have been destroyed.
 */
package app.indoor

interface Destroyable {
    fun isDestroyed(): Boolean
}
