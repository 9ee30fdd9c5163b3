/*
 * Ignores every emitted list, for subscriptions whose work happens upstream.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.functions.Consumer

object NoOpListConsumer : Consumer<List<PreferenceEntity<*>>> {
    override fun accept(t: List<PreferenceEntity<*>>) {
    }
}
