package com.zennetec.mobilesky

import android.os.Bundle
import app.di2.ApplicationComponent
import app.res.BaseApplication
import com.zennetec.mobilesky.utils.BundleCache
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

/**
 * The application class. BaseApplication.onCreate builds the graph through AppInitializer, and
 * DaggerApplication then injects this instance with the ApplicationComponent built there.
 */
class SkyNowApp : BaseApplication() {

    init {
        app = this
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        ApplicationComponent.globalComponent

    fun getAppComponent(): ApplicationComponent = ApplicationComponent.globalComponent

    /**
     * Returns null when no bundle was cached under the key.
     */
    fun getCachedBundle(key: String?): Bundle? = bundleCache().get(key)

    private fun bundleCache(): BundleCache = componentInjector.bundleCache

    companion object {
        /**
         * Set when the process creates the application, before onCreate runs.
         */
        private lateinit var app: SkyNowApp

        @JvmStatic
        fun getInstance(): SkyNowApp = app

        @JvmStatic
        fun getUtils(): BundleCache = app.bundleCache()
    }
}
