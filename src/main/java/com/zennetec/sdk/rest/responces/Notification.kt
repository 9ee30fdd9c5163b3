package com.zennetec.sdk.rest.responces

/**
 * @param table Table name
 * @param digestable Digestable flag is set or not
 * @param sys_id updated sys_id
 */
data class Notification(
    val digestable: Boolean,
    val sys_id: String,
    val table: String
)
