/*
 * Holds a page header's title, search configuration and action button, read from JSON by Gson and
 * parcelable, with fields that stay mutable after parsing.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The button is stored even when hidden, and its getter is the only place where visibility is
 * applied.
 */
@Parcelize
data class AlpHeaderModel(
    @SerializedName("Button") private var actionButtonModel: ActionButtonModel?,
    @SerializedName("Title") var title: String?,
    @SerializedName("SearchConfig") var globalSearchConfigModel: GlobalSearchConfigModel?,
) : Parcelable {
    // Hidden buttons are not exposed.
    fun getActionButtonModel(): ActionButtonModel? = actionButtonModel?.takeIf { !it.isHidden() }
}
