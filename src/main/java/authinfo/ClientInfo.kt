package authinfo

/**
 * What the app tells the adaptive authentication service about itself and the device.
 */
data class ClientInfo(
    val authToken: String,
    val product: String,
    val mobileSdkVersion: String,
    val platformOS: String,
    val osVersion: String,
    val deviceModel: String,
    val deviceName: String,
    val isVCGC: Boolean?,
)
