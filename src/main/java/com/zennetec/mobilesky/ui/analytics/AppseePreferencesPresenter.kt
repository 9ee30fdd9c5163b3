package com.zennetec.mobilesky.ui.analytics

import android.content.Context
import logging.Logger
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AnalyticsRepository
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import impersonation.ImpersonationViewModel

class AppseePreferencesPresenter @javax.inject.Inject constructor(private val appseeTrackerProvider: javax.inject.Provider<AppseeAnalyticsTracker>
    , internal val serviceNow: EnvironmentManager
    , private val impersonationRepositoryProvider: javax.inject.Provider<ImpersonationViewModel>) {

    /**
     * Loads the analytics settings.
     * @param context activity or fragment context on which the settings act upon
     */
    fun loadSettings(context: Context) {
        loadSettingsWithCallbacks(context, null, null)
    }

    /**
     * Loads the analytics settings. This version of the
     * call allows a listener on any exceptions that occur along the subscription chain.
     * @param context activity or fragment context on which the settings act upon
     * @param onSuccess listener on the boolean return value of loading settings. True if
     * the settings should be shown. False otherwise.
     * @param onError listener on any exceptions within the subscription.
     */
    fun loadSettingsWithCallbacks(context: Context,
                                  onSuccess: io.reactivex.rxjava3.functions.Consumer<Boolean>?,
                                  onError: io.reactivex.rxjava3.functions.Consumer<Throwable>?
    ) {
        val tracker = appseeTrackerProvider.get()
        val impersonationRepository = impersonationRepositoryProvider.get()
        // Impersonation takes priority: no settings call is made, even when the tracker is null,
        // and success is reported as false.
        if (impersonationRepository != null && impersonationRepository.isImpersonating()) {
            notifyImpersonationMode(onSuccess)
            return
        }
        if (tracker == null) {
            // A null tracker goes through the same error path as a failed stream, so onError
            // always hears about it.
            reportError(tracker, Exception("Tracker is null in AppseePreferencesActivityPresenter"), onError)
            return
        }
        // The result goes to SettingsLoadedConsumer, which may start the consent screen; failures
        // are logged and forwarded.
        tracker.repository().shouldShowSettings()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SettingsLoadedConsumer(onSuccess, this, context)) { throwable -> reportError(tracker, throwable, onError) }
    }

    /**
     * Method that will run if the user is in impersonation mode, and skip attempting to load settings.
     * If there is a listener on settings loaded, it returns false in order to trigger any
     * necessary logic subscribed on the listener with non-error behavior.
     * @param onSuccess listener on success
     */
    private fun notifyImpersonationMode(onSuccess: io.reactivex.rxjava3.functions.Consumer<Boolean>?) {
        Logger.debug("Impersonation mode - avoid sending 'settings' call to analytics")
        // False is passed so listeners continue on their normal path instead of treating
        // impersonation as an error.
        onSuccess?.accept(false)
    }


    /**
     * Logs any exception thrown within the load settings chain and passes it on.
     * @param appseeTracker tracker that reports the error details
     * @param throwable throwable to report
     * @param onError optional additional listener for errors thrown from the load settings chain
     */
    private fun reportError(appseeTracker: AppseeAnalyticsTracker?, throwable: Throwable, onError: io.reactivex.rxjava3.functions.Consumer<Throwable>?) {
        // A disabled analytics exception is logged only at debug level; every other throwable is
        // logged as an error, and all of them are tracked and forwarded.
        if (throwable is AnalyticsRepository.AnalyticsDisabledException) {
            Logger.debug(throwable.message)
        } else {
            Logger.error(throwable)
        }
        appseeTracker?.trackError()
        onError?.accept(throwable)
    }
}
