/*
 * Flattens the items of every template group in a ParameterReferenceListResponse into
 * ReferenceListItems. Each item is paired with the ItemView whose id matches its view id, and
 * placeholder entries are appended when the first group is not the last page. The placeholder
 * count depends on the pagination window size, read from ServerPropertiesStore on each call.
 */
package com.zennetec.mobilesky.utils

import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Handles the logic of  building reference list items and pagination buttons from a ParameterReferenceListResponse using provided data.
 */
class DocumentItemMapper @Inject constructor(
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>

) {

    fun buildItems(
        response: ParameterReferenceListResponse,
    ): List<ReferenceListItem> {


        // A missing document, content, template or groups gives an empty item list, not an error.
        val items: List<SGVItem> =
            response.document?.content?.template?.groups?.map { group -> group.items }
                ?.flatten() ?: emptyList()
        val itemViews: List<ItemView>? =
            response.document?.content?.template?.itemViews



        if (itemViews.isNullOrEmpty()) {
            Timber.d("No itemView!")
            return emptyList()
        }
        // Pagination layout window size from config.
        val windowSize = serverPropertiesRepoProvider.get().paginationWindowSize
        val firstGroup = response.document?.content?.template?.groups?.getOrNull(0)
        val isLast = firstGroup?.isLast ?: false


        val viewMap = itemViews.map { view -> Pair(view.id, view) }.toMap()
        val paginationItems = mutableListOf<ReferenceListItem>()
        if (isLast.not() && windowSize > 0 && windowSize != items.size) {
            // No need for fake buttons if actual items >= window size
            for (i in windowSize downTo items.size) {
                val item = SGVItem()
                paginationItems.add(ReferenceListItem(item, itemViews[0], true))
            }

        }

        // An item whose view id has no matching ItemView falls back to the first one.
        return items.map { item ->
            ReferenceListItem(
                item,
                viewMap[item.getViewId()] ?: itemViews.first()
            )
        } + paginationItems
    }
}
