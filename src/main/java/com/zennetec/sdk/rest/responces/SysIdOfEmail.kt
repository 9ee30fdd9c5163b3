/*
 * Holds only an email's sys_id, read from the JSON key sys_id.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class SysIdOfEmail(@SerializedName("sys_id") val emailSysId: String)
