package authinfo

/**
 * The install and device details that adaptive auth sends with its requests.
 */
data class ClientInfo(
    val authToken: String,
    val product: String,
    val mobileSdkVersion: String,
    val platformOS: String,
    val osVersion: String?,
    val deviceModel: String,
    val deviceName: String,
    val isVCGC: Boolean?
)
