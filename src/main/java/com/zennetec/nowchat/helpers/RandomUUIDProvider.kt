package com.zennetec.nowchat.helpers

import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out a new random UUID on every call, so callers that need ids (sessions, messages, the
 * device id) can be given fixed ones in tests.
 */
class RandomUUIDProvider @Inject constructor() : Provider<UUID> {

    override fun get(): UUID = UUID.randomUUID()

    /**
     * A new random UUID as its 32 hex digits, without the dashes.
     */
    fun getShortUUIDString(): String = get().toString().replace("-", "")
}
