/*
 * Describes how a view template is shown: its type, style, favorite toggle, filter flags, item
 * views and groups, each read from a capitalized JSON key.
 */
package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves it null, and groups accept
 * any SGVGroup whose items subtype SGVItem.
 */
data class Template(
    @SerializedName("Type")
    val type: String? = null,

    @SerializedName("ShowFavorite")
    val showFavorite: Boolean? = null,

    @SerializedName("Style")
    val style: String? = null,

    @SerializedName("ShouldRequestServerFilters")
    val shouldRequestServerFilters: Boolean? = null,

    @SerializedName("HideFilters")
    val hideFilters: Boolean? = null,

    @SerializedName("ItemViews")
    val itemViews: List<ItemView>? = null,

    @SerializedName("Groups")
    val groups: List<SGVGroup<out SGVItem>>? = null

)
