/*
 * Converts an item-sections response into screen data by turning each feed's list template into
 * AlpItemModel rows keyed by section id and document id. Each feed first has its parameter
 * documents cached, and only a ListTemplateModel whose first group has items then adds an entry.
 * The map and the parameter repository go into ItemSectionsScreenData, which later looks entries
 * up and replaces them.
 */
package app.injection.root

import androidx.core.util.Pair
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import io.reactivex.rxjava3.functions.Function

class ItemSectionsMapper(
    private val documentRepository: DocumentRepository,
    private val parameterDocumentRepository: ParameterDocumentRepository
) : Function<GetItemSectionsItemsResponse, ItemSectionsScreenData> {

    override fun apply(response: GetItemSectionsItemsResponse): ItemSectionsScreenData {
        // Keeps the feeds' order; a repeated key overwrites the earlier list but keeps its first
        // position.
        val sectionItems = LinkedHashMap<Pair<String, String>, List<AlpItemModel>>()
        val sectionItemFeedList = response.itemFeeds ?: return ItemSectionsScreenData(
            sectionItems,
            parameterDocumentRepository
        )

        for (feed in sectionItemFeedList) {
            val networkModel = feed.fullDocumentNetworkModel

            val paramValues = networkModel?.content?.template?.parameterDocuments
            // Runs before the template check, so parameters are cached even for feeds that add no
            // items.
            parameterDocumentRepository.cacheParameterDocuments(paramValues)

            val networkTemplateModel = networkModel?.content?.template ?: continue

            val alpItemModels: MutableList<AlpItemModel>
            if (networkTemplateModel is ListTemplateModel) {
                val groups = networkTemplateModel.groups
                var items: List<ListTemplateItem?>? = null
                // Only the first group is read; any later groups are ignored.
                if (groups.isNotEmpty()) {
                    items = (groups[0] as SGVGroup).items
                }
                if (items != null) {
                    alpItemModels = items.map { item -> AlpItemModel(item!!) }.toMutableList()
                } else {
                    continue
                }
            } else {
                continue
            }

            // Missing ids become "", so section "s1" with no document id is stored under ("s1",
            // "").
            val key = Pair(feed.sectionId ?: "", networkModel?.id ?: "")
            sectionItems[key] = alpItemModels
        }

        return ItemSectionsScreenData(sectionItems, parameterDocumentRepository)
    }
}
