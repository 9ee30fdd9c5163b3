package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.clp.sections.SectionItem
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.sgv.ItemView
import kotlinx.parcelize.Parcelize

/**
 * The items of one item section of an applet launcher, by the section's id, with the views that
 * lay them out and where "see all" leads.
 */
@Parcelize
data class ItemFeed(
    @SerializedName("SectionId")
    val sectionId: String = "",
    @SerializedName("Items")
    var items: List<AlpItemModel>? = null,
    @SerializedName("SectionItems")
    val sectionItems: List<SectionItem>? = null,
    @SerializedName("ItemViews")
    val itemViews: List<ItemView>? = null,
    @SerializedName("SeeAllRedirection")
    val seeAllRedirection: Redirection? = null,
    @SerializedName("Document")
    val fullDocumentNetworkModel: FullDocumentNetworkModel? = null,
) : Parcelable {

    /**
     * Puts a refreshed list item in place of the item with its id, or takes a removed one out.
     * True when this feed held the item.
     */
    fun updateRefreshItem(refreshedItem: RefreshedItem): Boolean {
        val current = items ?: return false
        val itemId = refreshedItem.item?.id ?: refreshedItem.itemId ?: return false
        val index = current.indexOfFirst { it.id == itemId }
        if (index < 0) return false
        val newItem = refreshedItem.item
        items = when {
            refreshedItem.isRemoved() -> current.filterIndexed { i, _ -> i != index }
            newItem is ListTemplateItem -> current.toMutableList().also { it[index] = AlpItemModel(newItem) }
            else -> return false
        }
        return true
    }
}
