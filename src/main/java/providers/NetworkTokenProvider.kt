package providers

import model.ClientIdentifier

/**
 * Produces the network token (sent as glide_tdn_tkn) for a registered client.
 */
interface NetworkTokenProvider {

    /** The network token for [clientIdentifier]. */
    suspend fun getNetworkToken(clientIdentifier: ClientIdentifier): String
}
