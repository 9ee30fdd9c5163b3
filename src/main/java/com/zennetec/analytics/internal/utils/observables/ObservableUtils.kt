/*
 * Holds the string decoder and shortcut functions that wrap a runnable in a matching observer and
 * subscribe it, by predicate, by equality once, or by equality every time.
 */
@file:JvmName("ObservableUtils")

package com.zennetec.analytics.internal.utils.observables

import android.os.Handler
import com.zennetec.analytics.internal.utils.functional.ValuePredicate

// Decodes a masked string constant: characters are XORed alternately with 0x20 and 0x77, starting from the end
fun decode(value: Any?): String {
    // A null or non-String argument makes this cast throw.
    val text = value as String
    val length = text.length
    val chars = CharArray(length)
    var index = length - 1
    // Walks from the end in pairs: for length 3, index 2 gets 0x20, index 1 gets 0x77, index 0
    // gets 0x20, then the break ends the loop; an empty string returns empty.
    while (index >= 0) {
        val current = text[index]
        val previous = index - 1
        chars[index] = (current.code xor 0x20).toChar()
        if (previous < 0) {
            break
        }
        index -= 2
        chars[previous] = (text[previous].code xor 0x77).toChar()
    }
    return String(chars)
}

fun <T> observeMatching(predicate: ValuePredicate<T>, observable: Observable2<T>, runnable: Runnable, handler: Handler? = null, key: Any? = null) {
    observable.subscribe(PredicateRunnableObserver(predicate, handler, runnable, key))
}

fun <T> Observable2<T>.observeOnce(compareValue: T, runnable: Runnable, handler: Handler? = null, key: Any? = null) {
    subscribe(OneShotRunnableObserver(compareValue, this, handler, runnable, key))
}

fun <T> Observable2<T>.observeEqual(compareValue: T, runnable: Runnable, handler: Handler? = null, key: Any? = null) {
    subscribe(EqualityRunnableObserver(compareValue, handler, runnable, key))
}

/**
 * No handler and no key are passed, so the runnable runs inline on the notifying thread.
 */
fun <T> Observable2<T>.observeEqualSimple(compareValue: T,  runnable: Runnable) {
    observeEqual(compareValue, runnable, null, null)
}
