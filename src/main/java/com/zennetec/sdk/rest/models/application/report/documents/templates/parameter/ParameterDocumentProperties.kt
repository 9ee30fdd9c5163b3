package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * How the parameter document of an action is found and shown: embedded in the action or fetched
 * through its redirection, as a screen or a modal.
 */
@Parcelize
data class ParameterDocumentProperties(
    @SerializedName("EmbeddedParameterDocument")
    val embeddedParameterDocument: FullDocumentNetworkModel? = null,
    @SerializedName("ParameterDocumentRedirection")
    val parameterDocumentRedirection: Redirection? = null,
    @SerializedName("PresentationStyle")
    val presentationStyle: PresentationStyle? = null,
    @SerializedName("FromSubmit")
    private val fromSubmit: Boolean? = null,
) : Parcelable {

    /** True when the parameter document came back from submitting another one. */
    fun isFromSubmit(): Boolean = fromSubmit ?: false

    /** A parameter document opens as a screen unless it asks for a modal. */
    fun shouldOpenInScreenMode(): Boolean = presentationStyle != PresentationStyle.MODAL

    /** The inputs of the embedded parameter document, or none when it has no parameter template. */
    @IgnoredOnParcel
    val allInputs: List<Input>
        get() = (embeddedParameterDocument?.content?.template as? ParameterTemplateModel)?.allInputs.orEmpty()
}
