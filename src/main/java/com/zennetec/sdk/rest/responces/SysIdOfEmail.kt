package com.zennetec.sdk.rest.responces

import h9.c

/**
 * Only the email's sys_id is read; other response fields are ignored.
 */
data class SysIdOfEmail(@c("sys_id") val emailSysId: String)
