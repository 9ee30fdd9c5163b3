package com.zennetec.storage

/**
 * Logs stream errors under the provider's tag.
 */
internal object ErrorLoggingConsumer : tw.f<Throwable> {
    override fun accept(t: Throwable) {
        c60.a_2.a
            .p(LOG_TAG)
            .e(t)
    }

    private const val LOG_TAG = "SecurePreferenceProvider"
}
