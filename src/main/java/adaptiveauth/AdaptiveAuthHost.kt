package adaptiveauth

import authinfo.ClientInfo

/**
 * What adaptive authentication needs from the host app: the client description it sends, the
 * instance it runs against, tracing and analytics hooks, and a way to log out when the network
 * token is refused.
 */
interface AdaptiveAuthHost {
    fun forceLogout()

    fun startFlow(name: String)

    fun getClientInfo(): ClientInfo

    /** Null while no instance is selected. */
    fun getEnvironmentUrl(): String?

    fun trackEvent(name: String, attributes: Map<String, String>)
}
