/*
 * Turns a list of feature errors into a database error description, but only when every error is a
 * DatabaseInitializationException; any other error yields null. The non-null messages are joined
 * with newlines, and a generic resource string is used when none exist.
 */
package app.offline4

import android.view.View
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.sdk.storage.DatabaseInitializationException
import javax.inject.Inject

class DetailedErrorFactory @Inject constructor() {
    fun buildDetailedError(featureErrors: List<Exception>, view: View): DetailedError? {
        // An empty list passes this check and produces a DetailedError carrying the generic
        // message.
        for (exception: Exception in featureErrors) {
            if (exception !is DatabaseInitializationException) {
                return null
            }
        }

        val errorMessages = ArrayList<String>()
        for (featureError: Exception in featureErrors) {
            val message = featureError.message
            if (message != null) {
                errorMessages.add(message)
            }
        }
        var filteredMessage: String? = null
        if (errorMessages.isEmpty()) {
            filteredMessage = view.resources.getString(ResourceIds2.genericErrorMessage)
        } else {
            // For example, messages "a" and "b" become "a\nb", and errors with a null message are
            // skipped.
            filteredMessage = errorMessages.joinToString("\n")
        }
        return DetailedError(
            ResourceIds2.databaseErrorTitle,
            errorMessages.isNotEmpty(),
            view.resources.getString(ResourceIds2.databaseErrorSummary),
            view.resources.getString(
                ResourceIds2.databaseErrorDetails
            ),
            filteredMessage!!
        )
    }
}
