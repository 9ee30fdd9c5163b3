/*
 * Injectable class with no constructor dependencies and one method that does nothing.
 */
package app.provider

import javax.inject.Inject

class EmptyHolder @Inject constructor() {
    @Suppress("unused")
    fun noOp() {
    }
}
