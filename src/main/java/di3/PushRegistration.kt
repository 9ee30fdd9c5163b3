/*
 * Suspending calls that register or deregister a push token.
 */
package di3

interface PushRegistration {
    suspend fun registerToken(firebaseToken: String, pushAppName: String)

    suspend fun deregisterToken(firebaseToken: String, pushAppName: String, authToken: String?)
}
