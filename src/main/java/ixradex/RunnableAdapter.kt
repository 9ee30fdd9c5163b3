/*
 * Lets a Kotlin no-argument function act as an RxJava Action, ignoring its result.
 */
package ixradex

import kotlin.jvm.functions.Function0
import io.reactivex.functions.Action

private class RunnableAdapter(private val action: Function0<*>) : Action {
    @Throws(Exception::class)
    override fun run() {
        action()
    }
}
