package com.zennetec.mobilesky.deeplink

/**
 * The payload of an app deep link: the base64 JSON of its "params" query parameter, read by
 * DeepLinkParamsParser with Gson. [action] says what to open; [id] names the redirection or launch
 * button, [url] the page or universal link; the instance fields name the instance the link is for.
 */
data class DeepLinkParams(
    val action: Action? = null,
    val id: String? = null,
    val url: String? = null,
    val instanceId: String? = null,
    val instanceName: String? = null,
    val instanceLabel: String? = null,
    val instanceUrl: String? = null,
    val forceLocalLogin: Boolean? = null,
    val forceSSOId: String? = null,
) {
    enum class Action {
        REDIRECT,
        LAUNCH_BUTTON,
        OPEN_URL,
        UNIVERSAL_LINK,
        PREFILL_INSTANCE,
        SSO_PREFILL,
    }

    /** Set once a screen has acted on the link, e.g. the prelogin page took its prefill. */
    var isConsumed: Boolean = false
        private set

    fun markConsumed() {
        isConsumed = true
    }
}
