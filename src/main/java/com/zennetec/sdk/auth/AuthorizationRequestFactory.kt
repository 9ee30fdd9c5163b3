/*
 * Creates an AppAuth request builder for the authorization code flow, taking the client id and
 * redirect URI from AppConstants. Callers add any other parameters and call build themselves.
 */
package com.zennetec.sdk.auth

import android.net.Uri
import com.zennetec.sdk.AppConstants
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class AuthorizationRequestFactory @javax.inject.Inject constructor(
    private val constants: AppConstants,
) {

    fun buildAuthRequest(
        authorizationServiceConfiguration: AuthorizationServiceConfiguration,
    ): AuthorizationRequest.Builder = AuthorizationRequest.Builder(
        /* configuration = */ authorizationServiceConfiguration,
        /* clientId = */ constants.clientId,
        /* responseType = */ ResponseTypeValues.CODE,
        /* redirectUri = */ Uri.parse(constants.redirectUri),
    )
}
