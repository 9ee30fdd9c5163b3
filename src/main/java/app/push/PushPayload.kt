package app.push

/**
 * A push message addressed to one instance, identified by its id and shown under its name.
 */
interface PushPayload {
    val instanceId: String
    val instanceName: String
}
