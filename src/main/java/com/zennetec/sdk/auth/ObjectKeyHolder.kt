package com.zennetec.sdk.auth

import com.bumptech.glide.load.Option

/**
 * Holds the Glide option that carries the object used as the cache key of a load
 */
object ObjectKeyHolder {
    /**
     * A memory-only option, so it affects in-memory cache keys but is not written into disk keys.
     */
    val objectKey: Option<Any?> = Option.memory("OBJECT_KEY")
}
