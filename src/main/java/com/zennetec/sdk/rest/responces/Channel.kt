/*
 * Immutable record of a channel's name and identifiers, with its active and read-only flags.
 */
package com.zennetec.sdk.rest.responces

data class Channel(
    val active: Boolean,
    val logical_active: Boolean,
    val name: String,
    val readonly: Boolean,
    val sys_id: String,
    val table: String
)
