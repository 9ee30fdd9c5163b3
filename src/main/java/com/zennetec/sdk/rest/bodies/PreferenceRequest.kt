package com.zennetec.sdk.rest.bodies

/**
 * One preference record as the notification preference API takes it. A null sys_id asks the
 * server to create the record. Field names are the server's keys.
 */
data class PreferenceRequest(
    val sys_id: String?,
    val table: String?,
    val channel: String?,
    val active: Boolean,
    val notification: String?,
)
