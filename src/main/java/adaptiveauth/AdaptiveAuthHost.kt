package adaptiveauth

import authinfo.ClientInfo

/**
 * What the host app gives adaptive auth (device trust / network tokens): the client info sent with
 * its requests, the current environment, tracing and analytics hooks, and the logout to run when
 * the network token is refused.
 */
interface AdaptiveAuthHost {

    /** The network token was refused: logs the user out of the instance. */
    fun forceLogout()

    /** Starts the performance trace named [name]. */
    fun startFlow(name: String)

    /** Describes this install and device for adaptive auth requests. */
    fun getClientInfo(): ClientInfo

    /** The URL of the selected environment, null when none is selected. */
    fun getEnvironmentUrl(): String?

    /** Records the analytics event [name] with its [attributes]. */
    fun trackEvent(name: String, attributes: Map<String, String>)
}
