/*
 * Supplies device and access tokens as Result values. The device token wraps the registration
 * manager's network token with the configured header. getToken and refreshToken get an
 * authentication manager, subscribe to its RxJava stream on the io scheduler, and bridge the
 * callbacks into a suspended coroutine through small Consumer classes. A failure to get the
 * manager is passed on unchanged, while stream errors are replaced by fixed AuthFailure values.
 */
package com.zennetec.mobilesky.indoorMap.domain.authentication

import authmodel.DeviceToken
import app.auth.networktoken.DeviceRegistrationManager
import io.reactivex.rxjava3.functions.Consumer
import authprovider.AuthManagerProvider
import authprovider.AuthTokenProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AuthTokenProviderImpl(
    private val authManagerProvider: AuthManagerProvider,
    private val deviceRegistrationManager: DeviceRegistrationManager,
    private val deviceTokenHeader: String
) : AuthTokenProvider {

    /**
     * A null network token yields Result.failure(AuthError.DeviceTokenMissing) instead of
     * throwing.
     */
    override suspend fun getDeviceToken(): Result<DeviceToken> =
        deviceRegistrationManager.getNetworkToken()
            .takeIf { it != null }
            ?.let {
                Result.success(
                    DeviceToken(
                        header = deviceTokenHeader,
                        value = it
                    )
                )
        }
            ?: Result.failure(AuthError.DeviceTokenMissing)

    /**
     * The coroutine stays suspended until a callback resumes it. mapCatching turns an exception
     * thrown while subscribing into a failure, and onFailure then resumes with it, as it does with
     * errors such as FailedToGetAuthenticationManager.
     */
    override suspend fun getToken(): Result<String> = suspendCoroutine { cont ->
        authManagerProvider.getAuthManager()
            .mapCatching { manager ->
                manager.getAuthTokenObservable().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(TokenSuccessCallback(cont), TokenErrorCallback(cont))
            }
            .onFailure { cont.resume(Result.failure(it)) }
    }


    /**
     * The emitted string is ignored; success only signals that a fetch completed.
     */
    override suspend fun refreshToken(): Result<Unit> = suspendCoroutine { cont ->
        authManagerProvider.getAuthManager()
            .mapCatching { manager ->
                manager.fetchAccessToken().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(RefreshSuccessCallback(cont), RefreshErrorCallback(cont))
            }
            .onFailure { cont.resume(Result.failure(it)) }
    }

    private class TokenSuccessCallback(private val cont: Continuation<Result<String>>) : Consumer<String> {
        override fun accept(authToken: String) {
            cont.resume(Result.success(authToken))
        }
    }

    private class TokenErrorCallback(private val cont: Continuation<Result<String>>) : Consumer<Throwable> {
        override fun accept(exception: Throwable) {
            // The original exception is dropped, so callers see only FailedToGetAccessToken.
            cont.resume(Result.failure(AuthFailure.FailedToGetAccessToken))
        }
    }

    private class RefreshSuccessCallback(private val cont: Continuation<Result<Unit>>) : Consumer<String> {
        override fun accept(it: String) {
            cont.resume(Result.success(Unit))
        }
    }

    private class RefreshErrorCallback(private val cont: Continuation<Result<Unit>>) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            cont.resume(Result.failure(AuthFailure.FailedToRefreshAccessToken))
        }
    }

}
