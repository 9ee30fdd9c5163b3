package com.zennetec.mobilesky.ui.environments

import androidx.annotation.StringRes
import com.zennetec.mobilesky.R

/**
 * Why an instance could not be added, verified or opened. Each case carries the text shown for it:
 * the address cases are shown on the address field, the [Error] cases in a snackbar; [Unknown]
 * carries the failure itself, which the login error presenter shows in detail, and [Redirect]
 * carries the address the instance redirected to.
 */
sealed class EnvironmentError(
    @StringRes val messageId: Int?,
    val error: Throwable? = null,
) : Exception(error) {

    /** A failure that is not about the address itself. */
    open class Error(@StringRes messageId: Int) : EnvironmentError(messageId)

    object UrlRequired : EnvironmentError(R.string.environment_error_url_required)

    object DuplicateUrl : EnvironmentError(R.string.environment_error_duplicate_url)

    object InvalidUrl : EnvironmentError(R.string.environment_error_invalid_url)

    object InvalidAdvancedSettings : Error(R.string.environment_error_invalid_advanced_settings)

    object MissingEnvironment : Error(R.string.environment_error_missing_environment)

    object MissingDeepLinkEnvironment : Error(R.string.environment_error_missing_deep_link_environment)

    object MobileHopError : Error(R.string.environment_error_mobile_hop)

    /** The instance refused the pre-auth call. */
    object Unauthorized : Error(R.string.environment_error_unauthorized)

    /** The instance did not answer. */
    object Unreachable : Error(R.string.environment_error_unreachable)

    object MinVersionError : Error(R.string.environment_error_min_version)

    /** The instance does not allow this app; the message comes from the instance. */
    class AllowedAppsError(override val message: String?) : Error(R.string.environment_error_allowed_apps)

    class Redirect(val redirect: String) : EnvironmentError(null)

    class Unknown(error: Throwable) : EnvironmentError(null, error)
}
