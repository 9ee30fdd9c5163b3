/*
 * Turns throwables into DetailedError values to show the user, and logs each non-null one to
 * analytics before choosing its form. toDetailedError picks by type: null gives a bare generic
 * error, an HTTP 400 gives a bad-request error, other HTTP and authorization failures get their
 * code prefixed to the class name through buildDetailedError, and anything else carries its class
 * name, message, cause message and stack trace. showError and showThrowable both go through
 * toDetailedError to the injected presenter, together with the current theme colors. The static
 * report only forwards to crash reporting and shows nothing.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.errors3.ErrorPresenter
import app.model.ThemeColors
import app.res.ResourceIds2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zennetec.mobilesky.ui.error.DetailedError
import net.openid.appauth.AuthorizationException
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Provider
import java.util.Date

class ErrorReporter @Inject constructor(
    private val detailedErrorHandler: ErrorPresenter,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val themeColors: Provider<ThemeColors>
) {
    /**
     * Extracts what we can from the [Throwable], creating an error instance to show the user.
     * A non-null throwable is also logged to analytics.
     *
     * @param t The throwable
     * @return a DetailedError instance to display to the user
     */
    fun toDetailedError(t: Throwable?): DetailedError {
        var err = t
        // Null returns here, before the logging step, so no analytics event is sent for it.
        if (err == null) {
            // Create a placeholder error
            return DetailedError(ResourceIds2.genericError)
        }

        logErrorToAnalytics(err.localizedMessage, err.stackTrace.contentToString())
        if (err is HttpException) {
            // A 400 returns without a code, class name or stack trace, although it has already
            // been logged above.
            if (err.code() == 400) {
                return DetailedError(
                    ResourceIds2.badRequestError
                )
            }
            // For example, an HTTP 503 failure gets the title "503 - HttpException".
            return buildDetailedError(err, err.code().toString())
        } else if (err is AuthorizationException) {
            return buildDetailedError(err, err.code.toString())
        }

        // A null message becomes an empty string here, while a null cause message is passed on as
        // null.
        return DetailedError(
                ResourceIds2.genericError,
                true, err::class.java.simpleName, err.localizedMessage ?: "",
                err.cause?.localizedMessage, err.stackTrace
            )
    }

    fun buildDetailedError(throwable: Throwable, code: String): DetailedError {
        return DetailedError(ResourceIds2.genericError,
            true, "$code - ${throwable::class.java.simpleName}",
            throwable.localizedMessage ?: "", throwable.cause?.localizedMessage, throwable.stackTrace)
    }

    fun showError(view: View, fragmentManager: FragmentManager, err: Throwable?) {
        // The theme colors are requested from the provider on every call rather than once at
        // construction.
        detailedErrorHandler.showError(toDetailedError(err), view, fragmentManager, themeColors.get())
    }


    fun showThrowable(throwable: Throwable, view: View, fragmentManager: FragmentManager) {
        showError(view, fragmentManager, throwable)
    }

    companion object {
        /**
         * Hands an error that no screen shows to crash reporting.
         */
        @JvmStatic
        fun report(t: Throwable?) {
            if (t != null) FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    // Helper method to log error messages to the Firebase Analytics
    fun logErrorToAnalytics(errorMessage: String?, stackTrace: String?) {
        // A missing message or stack trace is stored as the literal text "null", so both keys are
        // always present in the event.
        val safeErrorMessage = errorMessage ?: "null"
        val safeStackTrace = stackTrace ?: "null"

        val bundle = Bundle().apply {
            putString("error_message", safeErrorMessage)
            putString("stack_trace", safeStackTrace)
            // The time is epoch milliseconds written as a decimal string.
            putString ("error_time", Date().time.toString())
        }
        // Every error logged here uses this one event name, whichever caller reported it.
        firebaseAnalytics.logEvent("SettingsDeviceRegistrationCheckError", bundle)
    }
}
