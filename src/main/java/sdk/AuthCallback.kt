package sdk

/**
 * How the indoor map's requests to the instance are authorised: the access token sent as the
 * Authorization header, its refresh after a 401, and one optional extra header.
 */
interface AuthCallback {
    suspend fun token(): Result<AuthToken>
    suspend fun refresh(): Result<Unit>
    suspend fun additionalHeader(): Result<AuthHeader>
}

/** The Authorization header's value. */
class AuthToken(private val value: String) {
    fun value(): String = value
}

/** An extra request header. */
class AuthHeader(private val name: String, private val value: String) {
    fun name(): String = name
    fun value(): String = value
}
