package app.push

/**
 * A push message the app handles itself rather than as a plain notification; it names the instance
 * it came from.
 */
interface PushPayload {
    val instanceId: String

    val instanceName: String
}
