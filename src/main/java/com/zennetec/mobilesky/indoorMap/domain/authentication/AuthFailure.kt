/*
 * Fixed failure values for fetching or refreshing an access token, or getting an authentication
 * manager.
 */
package com.zennetec.mobilesky.indoorMap.domain.authentication

sealed class AuthFailure : Exception() {
    object FailedToRefreshAccessToken : AuthFailure()
    object FailedToGetAccessToken : AuthFailure()
    object FailedToGetAuthenticationManager : AuthFailure()

}
