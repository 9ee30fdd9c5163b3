/*
 * Holds one record's state flags, channel and table, with an optional, mutable sys_id that
 * defaults to null.
 */
package com.zennetec.sdk.rest.responces

data class Record(
    val active: Boolean,
    val channel: Channel,
    val logical_active: Boolean,
    val readonly: Boolean,
    val readonly_reason: String,
    var sys_id: String? = null,
    val table: String
)
