/*
 * Maps each ErrorMessage case to its localized string resource. Because the when is exhaustive, a
 * new case fails to compile until it is handled here.
 */
package app.errors2

import android.content.Context
import app.res.ResourceIds2

internal class AndroidErrorMessageResolver(private val context: Context) : ErrorMessageResolver {
    override fun toMessage(errorMessage: ErrorMessage): String {
        val resources = context.resources
        return when (errorMessage) {
            ErrorMessage.ConnectionError -> resources.getString(ResourceIds2.connectionErrorMessage)
            ErrorMessage.GenericError -> resources.getString(ResourceIds2.genericErrorMessage)
        }
    }
}
