package authmodel

/** A device token and the request header it is sent under. */
data class DeviceToken(
    val header: String,
    val value: String,
)
