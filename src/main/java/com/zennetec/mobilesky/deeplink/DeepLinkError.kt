/*
 * Two kinds of deep link failure, which DeepLinkErrorDisplayer maps to separate dialogs; the
 * instance fields may be null.
 */
package com.zennetec.mobilesky.deeplink

sealed class DeepLinkError {
    data class ExternalLinkError(
        val url: String
    ) : DeepLinkError()

    data class InstanceMismatchError(
        val innerLinkUrl: String,
        val deepLinkUrl: String,
        val instanceId: String?,
        val instanceUrl: String?,
        val instanceName: String?
    ) : DeepLinkError()
}
