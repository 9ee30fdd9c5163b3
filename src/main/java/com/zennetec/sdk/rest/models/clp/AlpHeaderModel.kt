package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import h9.c
import kotlinx.parcelize.Parcelize

/**
 * Fields are var, so the header can be changed after parsing. The button stays private behind its
 * hidden-check getter.
 */
@Parcelize
data class AlpHeaderModel(
    @c("Button") private var actionButtonModel: ActionButtonModel?,
    @c("Title") var title: String?,
    @c("SearchConfig") var globalSearchConfigModel: GlobalSearchConfigModel?,
) : Parcelable {
    // Hidden buttons are not exposed.
    fun getActionButtonModel(): ActionButtonModel? = actionButtonModel?.takeIf { !it.isHidden }
}
