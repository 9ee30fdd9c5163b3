/*
 * Declares the host hooks a re-authentication flow needs: reload permission, stopping the web
 * view, fetching a fresh access token, reloading with it, error handling and subscription
 * tracking.
 */
package com.zennetec.cabrillo.reAuth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

interface ReAuthCabrilloCallback {
    fun isReloadEnabled(): Boolean
    fun stopLoadingWebView()
    fun refreshServiceNowAccessToken(): Single<String>
    fun reloadWebUrl(newAccessToken: String): Completable
    fun reloadOnError(throwable: Throwable)
    fun registerDisposable(disposable: Disposable)
}
