package app.network

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType

/**
 * Holds the template type read from the "Type" field, which stays null when that field is absent.
 */
data class UserClientTemplate(
        @h9.c("Type")
        val type: TemplateType?
)
