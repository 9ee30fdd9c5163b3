package com.zennetec.storage

/**
 * Subscribers only need the change callbacks, so emitted lists are ignored.
 */
object NoOpListConsumer : tw.f<List<PreferenceEntity<*>>> {
    override fun accept(t: List<PreferenceEntity<*>>) {
    }
}
