/*
 * Unwraps the result key, whose value is the email's sys_id object.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class SysIdOfEmailResponse(@SerializedName("result") val sysIdOfEmail: SysIdOfEmail)
