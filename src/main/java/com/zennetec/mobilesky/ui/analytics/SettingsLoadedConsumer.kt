package com.zennetec.mobilesky.ui.analytics

import android.content.Context

internal class SettingsLoadedConsumer(private val onSuccess: io.reactivex.rxjava3.functions.Consumer<Boolean>?,
                             private val presenter: AppseePreferencesPresenter,
                             private val context: Context
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {

    override fun accept(shouldShowSettings: Boolean) {
        // Throws if the stream ever emits null, because the value is force-unwrapped.
        onSettingsLoaded(shouldShowSettings!!)
    }

    fun onSettingsLoaded(shouldShow: Boolean) {

        // Notify listener of success
        onSuccess?.accept(shouldShow)

        // If the settings should be shown and the user is in demo mode
        // Start the settings activity
        if (shouldShow && presenter.serviceNow.isDemoMode()) {
            AppseePreferencesActivity.start(context)
        }
    }
}
