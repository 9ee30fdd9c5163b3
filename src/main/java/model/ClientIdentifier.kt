package model

/**
 * The pair that identifies this device to an environment for adaptive authentication: the client
 * secret and the client-to-app mapping id the server issued with it.
 */
data class ClientIdentifier(
    val secret: String,
    val clientId: String
)
