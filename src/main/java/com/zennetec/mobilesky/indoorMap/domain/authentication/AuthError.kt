/*
 * Internal Throwable for a missing device token, returned by AuthTokenProviderImpl.getDeviceToken.
 */
package com.zennetec.mobilesky.indoorMap.domain.authentication

internal sealed class AuthError : Throwable() {
    object DeviceTokenMissing : AuthError()
}
