/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer, discarding its return value.
 */
package ixradex

import kotlin.jvm.functions.Function1
import io.reactivex.functions.Consumer

private class ConsumerAdapter(private val consumer: Function1<Any?, Any?>) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        consumer(t)
    }
}
