package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One category of a paginated parameter screen: the inputs it groups, shown instead of pages
 * when the screen has categories and a pagination type.
 */
@Parcelize
data class Categories(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Inputs")
    val inputs: List<Input?>? = null,
) : Parcelable
