package com.zennetec.sdk.rest.responces

import h9.c

/**
 * Unwraps the "result" object of the email sys_id lookup.
 */
data class SysIdOfEmailResponse(@c("result") val sysIdOfEmail: SysIdOfEmail)
