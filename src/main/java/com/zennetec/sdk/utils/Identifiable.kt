package com.zennetec.sdk.utils

/**
 * the Identifiable interface represents an object with an ID.
 */
interface Identifiable {
    /**
     * Implementations must supply a non-null id.
     */
    val id: String
}
