package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The contextual operation a contextual-operation action runs, by its id and name.
 */
@Parcelize
data class ContextualOperationModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name")
    val name: String? = null
) : Parcelable
