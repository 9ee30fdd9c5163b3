/*
 * Gson maps the JSON key "Type" to type, which is left null when absent.
 */
package app.network

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType

data class UserClientTemplate(
        @SerializedName("Type")
        val type: TemplateType?
)
