/*
 * Lists the URL rules the app supports, each pairing a URL string with a predicate on the API
 * version; the single rule, "mesp", matches every version.
 */
package com.zennetec.mobilesky.utils

import com.zennetec.sdk.ApiVersion
import javax.inject.Inject

/**
 * Knows which URLs are supported for this app.
 */
class SupportedUrls @Inject constructor() {

    fun buildRules(): List<UrlRule> = listOf(
        UrlRule(
            url = "mesp",
            isApplicable = ::alwaysApplicable
        )
    )

    private fun alwaysApplicable(@Suppress("UNUSED_PARAMETER") version: ApiVersion) = true

    class UrlRule(
        val url: String,
        val isApplicable: (ApiVersion) -> Boolean
    )
}
