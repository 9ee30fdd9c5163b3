package com.zennetec.cabrillo.reAuth

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * UseCase that refreshes the ServiceNow access token and reloads the web view with it.
 */
class ReAuthUseCase @Inject constructor(
    private val serviceNowLogoutCallback: ReAuthCabrilloCallback
) {

    private fun refreshServiceNowAccessToken(): Single<String> {
        return serviceNowLogoutCallback.refreshServiceNowAccessToken()
    }

    private fun reloadWebUrl(newAccessToken: String): Completable {
        return serviceNowLogoutCallback.reloadWebUrl(newAccessToken)
    }

    private fun stopLoadingWebView(): Completable {
        return Completable.fromAction {
            this.serviceNowLogoutCallback.stopLoadingWebView()
        }
    }

    /**
     * Stops the web view, fetches a new access token and reloads the web url with it, if reloading is enabled.
     */
    operator fun invoke() {
        // When reloading is disabled, nothing runs at all: the page keeps loading and no token is
        // fetched.
        if (serviceNowLogoutCallback.isReloadEnabled()) {
            // Order matters: loading stops first, the token is fetched on a background scheduler,
            // and the reload is built on the main thread. Any failure along the chain, including
            // the token fetch, goes to reloadOnError.
            serviceNowLogoutCallback.registerDisposable(
                stopLoadingWebView()
                    .observeOn(Schedulers.io())
                    .andThen(refreshServiceNowAccessToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable { newAccessToken ->
                        reloadWebUrl(newAccessToken)
                    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            // nothing to do on completion
                        },
                        {
                            // errors are handed to the callback
                            serviceNowLogoutCallback.reloadOnError(it)
                        }
                    )
            )
        }
    }
}
