package com.zennetec.mobilesky.utils

import app.alertdialog.ConfirmDialogFragment
import app.alertdialog.FeedbackDialogFragment
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.network2.DeepLinkOpener
import javax.inject.Inject
import app.res.ResourceIds2

/**
 * Helper class to handle in-app feedback prompts and store navigation.
 */
class AppFeedbackManager @Inject internal constructor(
    private val appPreferenceManager: AppPreferenceManager,
    private val mobileAppDeepLinkUtil: DeepLinkOpener
) {

    /**
     * Checks if the app was installed by the expected store installer.
     *
     * @param context The context used to access package manager and resources.
     * @return True if the installer matches the expected store; false otherwise.
     */
    private fun isInstalledFromStore(context: Context?): Boolean {
        // Use cached value if already computed
        cachedInstallerCheck?.let { return it }

        // Perform the package check and cache the result
        return context?.let {
            // Reads the installing package name from PackageManager, which may be null, for
            // example when the app was sideloaded. A null installer simply fails the comparison.
            val installer = it.packageManager.getInstallerPackageName(it.packageName)
            val isPlayStore = installer == it.getString(ResourceIds2.storeInstallerPackage)
            // The result is cached for the life of this instance; a null context returns false
            // without caching, so a later call can still perform the check.
            cachedInstallerCheck = isPlayStore
            isPlayStore
        } ?: false
    }

    /**
     * Checks if the feedback prompt should be displayed to the user.
     *
     * @param context A [Context] instance.
     * @return `true` if the app is a requestor app, installed from the store, and attempt count is valid.
     */
    fun shouldShowFeedback(context: Context?): Boolean {
        // Each qualifying call with a count below MAX_ATTEMPTS increments it. Starting from 0: two
        // calls return false, and the third returns true.
        if (isRequestorApp() && isInstalledFromStore(context)) {
            val currentAttempt = attemptCount
            return when {
                // At MAX_ATTEMPTS the count is not incremented, so the answer stays true until
                // promptFeedback resets it.
                currentAttempt == MAX_ATTEMPTS -> true
                // Negative counts fall through to false. After the reset to -1, further prompts
                // stop.
                currentAttempt in 0..<MAX_ATTEMPTS -> {
                    appPreferenceManager.setCountDownForFeedbackPrompt(currentAttempt + 1)
                    false
                }

                else -> false
            }
        }
        return false
    }

    /**
     * Resets and shows the feedback dialog if the activity is available.
     *
     * @param activity The current activity to show the dialog on.
     */
    fun promptFeedback(activity: FragmentActivity?) {
        activity?.let {
            showFeedbackDialog(it)
            // Stored as -1, outside 0..MAX_ATTEMPTS, so shouldShowFeedback never returns true
            // again.
            appPreferenceManager.setCountDownForFeedbackPrompt(-1) // Reset after showing
        }
    }

    /**
     * Shows an error dialog with texts from string resources.
     *
     * @param activity The current activity.
     */
    fun showErrorDialog(activity: FragmentActivity) {
        val dialog = ConfirmDialogFragment.newInstance(
            activity.getString(ResourceIds2.errorDialogTitle),
            activity.getString(ResourceIds2.errorDialogMessage)
        )
        dialog.show(activity.supportFragmentManager, "ERROR")
    }

    /**
     * Opens the store entry of this app.
     *
     * @param activity The current activity.
     */
    fun openStore(activity: FragmentActivity) {
        openStorePage(activity)
    }

    /**
     * Returns the current in-app prompt attempt count.
     */
    private val attemptCount: Int
        get() = appPreferenceManager.getCountDownForFeedbackPrompt()

    /**
     * Displays the in-app feedback dialog.
     *
     * @param activity The current activity.
     */
    private fun showFeedbackDialog(activity: FragmentActivity) {
        val dialog = FeedbackDialogFragment.Factory.create(activity)
        dialog.show(activity.supportFragmentManager, "AppFeedbackDialogFragment")
    }

    /**
     * Opens the store page of this app's application id.
     *
     * @param activity The current activity.
     */
    private fun openStorePage(activity: FragmentActivity) {
        mobileAppDeepLinkUtil.openPlayStore(activity, APPLICATION_ID)
    }

    /**
     * Checks if this app's package is the requestor or the fulfiller app.
     */
    fun isRequestorApp(): Boolean {
        val appPackage = APPLICATION_ID
        // Compares the compile-time APPLICATION_ID constant, not the runtime package name, so the
        // result is fixed for a given build.
        return appPackage == PACKAGE_NAME_REQUESTOR || appPackage == PACKAGE_NAME_FULFILLER
    }

    /**
     * Cached result of the installer check to avoid repeated PackageManager queries.
     */
    private var cachedInstallerCheck: Boolean? = null

    companion object {
        /**
         * The number of qualifying checks that return false before the prompt is shown.
         */
        private const val MAX_ATTEMPTS = 2
        private const val APPLICATION_ID = "com.zennetec.public.hellojm.requestor"
        private const val PACKAGE_NAME_REQUESTOR = "com.zennetec.requestor"
        private const val PACKAGE_NAME_FULFILLER = "com.zennetec.fulfiller"
    }
}
