package com.zennetec.sdk.rest.responces

import h9.c

/**
 * The sys_id key is read into emailSysId, naming it as the email's id.
 */
data class SubdomainLinkedToEmail(
    @c("sys_id")
    val emailSysId: String,
    @c("subdomain_name")
    val subdomainName: String,
    @c("subdomain_url")
    val subdomainUrl: String
)
