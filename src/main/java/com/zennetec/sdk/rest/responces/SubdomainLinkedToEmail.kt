/*
 * Links an email's sys_id to a subdomain name and URL, and all three fields are required and
 * non-null.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class SubdomainLinkedToEmail(
    @SerializedName("sys_id")
    val emailSysId: String,
    @SerializedName("subdomain_name")
    val subdomainName: String,
    @SerializedName("subdomain_url")
    val subdomainUrl: String
)
