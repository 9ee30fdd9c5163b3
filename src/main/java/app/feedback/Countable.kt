/*
 * Declares a single member that reports an item count.
 */
package app.feedback

interface Countable {
    fun getItemCount(): Int
}
