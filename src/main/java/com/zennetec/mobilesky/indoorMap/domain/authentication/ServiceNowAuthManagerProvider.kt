/*
 * Adapts the SDK environment manager to AuthManagerProvider: the current session serves as the
 * authentication manager, and a null session becomes a FailedToGetAuthenticationManager failure.
 */
package com.zennetec.mobilesky.indoorMap.domain.authentication

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.AuthenticationManager
import authprovider.AuthManagerProvider

class ServiceNowAuthManagerProvider(private val serviceNow: EnvironmentManager) : AuthManagerProvider {

    override fun getAuthManager(): Result<AuthenticationManager> =
        serviceNow.getSession()?.let { Result.success(it) }
            ?: Result.failure(AuthFailure.FailedToGetAuthenticationManager)

}
