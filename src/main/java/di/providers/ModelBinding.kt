package di.providers

import media.avc.factory.BaseBinding
import model.ClientIdentifier
import providers.NetworkTokenProvider

/**
 * The network token of a client: its client-to-app mapping id and the current one-time code of
 * its secret, joined by ':'.
 */
class ModelBinding(private val delegate: BaseBinding) : NetworkTokenProvider {

    override suspend fun getNetworkToken(clientIdentifier: ClientIdentifier): String =
        clientIdentifier.clientId + ":" + delegate.generate(clientIdentifier.secret, System.currentTimeMillis())
}
