/*
 * Function value that ignores its argument and always returns null.
 */
package com.zennetec.mobilesky.parameter

object NoOpLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
