/*
 * Holds section items keyed by (section id, document id) and lets callers read, look up or replace
 * them. The map passed in is kept and mutated directly, not copied. putDocumentItems rebuilds one
 * entry from a document with the same first-group rule as ItemSectionsMapper and also caches that
 * document's parameter documents.
 */
package app.injection.root

import androidx.core.util.Pair
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel

class ItemSectionsScreenData(
    sectionItems: MutableMap<Pair<String, String>, List<AlpItemModel>>,
    private val parameterDocumentRepository: ParameterDocumentRepository
) {
    private var sectionItems: MutableMap<Pair<String, String>, List<AlpItemModel>> = sectionItems

    /**
     * Returns the live map itself, so later putDocumentItems calls show through it.
     */
    fun getSectionItems(): Map<Pair<String, String>, List<AlpItemModel>> = sectionItems


    fun findItems(sectionId: String, sectionDocumentId: String): List<AlpItemModel>? {
        // Returns null when no entry exists for the pair; an existing entry may still hold an
        // empty list.
        return sectionItems[Pair(sectionId, sectionDocumentId)]
    }

    /**
     * @param fullDocumentNetworkModel The new updated item
     */
    private fun buildItemsFromDocument(fullDocumentNetworkModel: FullDocumentNetworkModel?): List<AlpItemModel> {
        // A missing template, a non-list template or a first group without items all give an empty
        // list rather than null.
        val networkTemplateModel = fullDocumentNetworkModel?.content?.template ?: return ArrayList()

        if (networkTemplateModel is ListTemplateModel) {
            val groups = networkTemplateModel.groups
            var items: List<ListTemplateItem?>? = null
            if (groups.isNotEmpty()) {
                items = (groups[0] as SGVGroup).items
            }
            if (items != null) {
                return items.map { AlpItemModel(it!!) }.toMutableList()
            }
        }
        return ArrayList()
    }

    /**
     * Replaces the items stored for the given key with the items of the document.
     */
    fun putDocumentItems(
        key: Pair<String, String>,
        fullDocumentNetworkModel: FullDocumentNetworkModel?
    ) {
        val alpItemModels = buildItemsFromDocument(fullDocumentNetworkModel)
        val paramValues = fullDocumentNetworkModel?.content?.template?.parameterDocuments
        this.parameterDocumentRepository.cacheParameterDocuments(paramValues)
        // An empty list is stored too, so the key then maps to no items instead of being absent.
        sectionItems[key] = alpItemModels.toMutableList()
    }
}
