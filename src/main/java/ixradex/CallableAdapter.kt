/*
 * Wraps a Kotlin no-argument function as a Callable returning its result.
 */
package ixradex

import kotlin.jvm.functions.Function0
import java.util.concurrent.Callable

internal class CallableAdapter(private val function: Function0<Any?>) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call() = function()
}
