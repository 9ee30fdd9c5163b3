package com.zennetec.mobilesky.utils

import android.os.Bundle

/**
 * Sizes of a saved-state bundle, as a whole and per key, for logging state that grows too large.
 */
object BundleSizeUtils {

    /**
     * The parceled size of the bundle in bytes, the size that counts against the transaction
     * limit.
     */
    @JvmStatic
    fun calculateSize(bundle: Bundle): Int = BundleCache.measureBundleSize(bundle)

    /**
     * Each key with the bytes its value adds to the parceled bundle, largest first, e.g.
     * "{fragments=204800, toolbar=96}".
     */
    @JvmStatic
    fun breakdown(bundle: Bundle): String {
        val total = calculateSize(bundle)
        return bundle.keySet()
            .map { key -> key to total - calculateSize(Bundle(bundle).apply { remove(key) }) }
            .sortedByDescending { it.second }
            .joinToString(prefix = "{", postfix = "}") { "${it.first}=${it.second}" }
    }
}
