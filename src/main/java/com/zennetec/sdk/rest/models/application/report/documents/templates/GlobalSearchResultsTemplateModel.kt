package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.TypoHandler

/**
 * Search result groups of list items, plus the extra search data the server sends with them.
 */
class GlobalSearchResultsTemplateModel
    : SGVTemplateModel<SearchGroup<ListTemplateItem>, ListTemplateItem>() {
    @SerializedName("GeniusResults")
    var geniusResults: GeniusResultsTemplateModel? = null

    @SerializedName("Filters")
    var filters: List<GlobalSearchSource>? = null

    @SerializedName("SpellCheck")
    var typoHandler: TypoHandler? = null

    // Read-only after deserialization; Gson sets it reflectively.
    @SerializedName("EmptyState")
    val emptyState: EmptyStateModel? = null

    /**
     * Appends a next page: each page group's items go after those of the group with the same id;
     * a group not held yet is added at the end.
     */
    fun mergeItems(pageGroups: List<SearchGroup<ListTemplateItem>>?) {
        pageGroups?.forEach { pageGroup ->
            val group = findGroup(pageGroup.id)
            if (group != null) {
                group.addItems(pageGroup.items)
            } else {
                groups.add(pageGroup)
            }
        }
    }
}
