/*
 * Action whose payload is a ContextualOperationModel. It is parceled field by field by
 * ContextualOperationActionModel$$Parcelable, together with fields from BaseActionModel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class ContextualOperationActionModel(
    @SerializedName("ContextualOperation")
    val contextualOperationModel: ContextualOperationModel? = null,
) : BaseActionModel()
