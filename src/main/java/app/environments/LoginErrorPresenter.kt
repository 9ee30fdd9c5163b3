package app.environments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.errors3.ErrorPresenter
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.mobilesky.ui.environments.EnvironmentException
import com.zennetec.mobilesky.ui.error.DetailedError
import java.util.Date
import net.openid.appauth.AuthorizationException
import app.di.factories.FeatureService
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Provider

/**
 * Manages the error handling and display during the login process.
 *
 * This class is responsible for presenting relevant error information to the user in a UI and logging the
 * login error for more detailed debugging purposes.
 */
class LoginErrorPresenter @Inject constructor(
    private val detailedErrorHandler: ErrorPresenter,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val themeColors: Provider<ThemeColors>
) {
    /**
     * Converts an error to a DetailedError object
     *
     * @param error The error to convert
     */
    private fun toDetailedError(error: Throwable?): DetailedError {
        // The fallback message is used when the error is not an EnvironmentException or that
        // exception carries no errorResId.
        var errorStringRes: Int = R.string.tasks_local_offline_unknown_error_message
        (error as? EnvironmentException)?.let { environmentException ->
            environmentException.errorResId?.let { resourceId ->
                errorStringRes = resourceId
            }
        }

        // An EnvironmentException only wraps the real failure, so its cause is what gets logged
        // and classified; a null result means the generic error.
        val e = (error as? EnvironmentException)?.cause ?: error

        return if (e == null) {
            DetailedError(errorStringRes)
        } else {
            // Every non-null error is logged to analytics before it is shown, including the 400
            // case that hides its details.
            logLoginError(e.localizedMessage, e.stackTrace.contentToString())
            when (e) {
                is HttpException -> {
                    // A 400 swaps in the invalid-client message and shows no code, class name or
                    // stack trace; other statuses keep the earlier message and prefix the code.
                    if (e.code() == 400) {
                        // Need to differentiate between 400 and other HTTP codes.
                        errorStringRes = R.string.error_login_invalid_client
                        DetailedError(errorStringRes)
                    } else {
                        toDetailedErrorWithCode(e, "${e.code()}", errorStringRes)
                    }
                }

                is AuthorizationException -> {
                    toDetailedErrorWithCode(e, "${e.code}", errorStringRes)
                }

                else -> {
                    // Other errors are shown with their class name, message, cause message and
                    // stack trace; a null message becomes an empty string.
                    DetailedError(
                        errorStringRes,
                        true,
                        e.javaClass.simpleName,
                        e.localizedMessage ?: "",
                        e.cause?.localizedMessage,
                        e.stackTrace
                    )
                }
            }
        }
    }

    /**
     * The header reads "code - ClassName", so a 401 HttpException gives "401 - HttpException".
     */
    private fun toDetailedErrorWithCode(e: Throwable, code: String, errorStringRes: Int): DetailedError {
        return DetailedError(
            errorStringRes,
            true,
            "$code - ${e.javaClass.simpleName}",
            e.localizedMessage ?: "",
            e.cause?.localizedMessage,
            e.stackTrace
        )
    }

    private fun showError(view: View, fragmentManager: FragmentManager, throwable: Throwable?) {
        detailedErrorHandler.showError(toDetailedError(throwable), view, fragmentManager, themeColors.get())
    }

    private fun logLoginError(errorMessage: String?, stackTrace: String?) {
        firebaseAnalytics.logEvent("LoginError", Bundle().apply {
            // Bundle values never stay null here; a missing message or stack trace is logged as
            // the text "null".
            putString("error_message", errorMessage ?: "null")
            putString("stack_trace", stackTrace ?: "null")
            // Milliseconds since the epoch, stored as a string.
            putString("error_time", Date().time.toString())
        })
    }

    fun showRedirectDialog(fragmentManager: FragmentManager, redirectUrl: String?) {
        FeatureService
            .newInstance(redirectUrl)
            .show(fragmentManager, FeatureService.TAG)
    }

    fun handleError(throwable: Throwable, view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, throwable)
    }

    fun showGenericError(view: View, fragmentManager: FragmentManager) {
        // A null error makes toDetailedError show only the fallback message, with nothing logged.
        showError(view, fragmentManager, null)
    }

    companion object
}
