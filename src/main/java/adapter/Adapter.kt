package adapter

import adaptiveauth.AdaptiveAuthHost
import authinfo.ClientInfo

/**
 * Gives adaptive auth requests the host's description of this install and device.
 */
class Adapter(private val host: AdaptiveAuthHost) {

    /** The client info sent with a device registration; read from the host on every call. */
    fun clientInfo(): ClientInfo = host.getClientInfo()
}
