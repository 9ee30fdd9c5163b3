package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import h9.c

/**
 * Keys are capitalized here, unlike the snake_case keys elsewhere; every field is optional and
 * null when absent. Groups may hold any SGVItem subtype.
 */
data class Template(
    @c("Type")
    val type: String? = null,

    @c("ShowFavorite")
    val showFavorite: Boolean? = null,

    @c("Style")
    val style: String? = null,

    @c("ShouldRequestServerFilters")
    val shouldRequestServerFilters: Boolean? = null,

    @c("HideFilters")
    val hideFilters: Boolean? = null,

    @c("ItemViews")
    val itemViews: List<ItemView>? = null,

    @c("Groups")
    val groups: List<SGVGroup<out SGVItem>>? = null

)
