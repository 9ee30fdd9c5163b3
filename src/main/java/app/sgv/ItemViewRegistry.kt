/*
 * Assigns each item view id a positive integer view type and keeps the latest root model for each
 * id, so a view type can be mapped back to the model that renders it. updateItemViews must
 * register an id before getViewType is called for it; an unknown id makes getViewType throw.
 */
package app.sgv

import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import java.util.Collections

class ItemViewRegistry {
    private val viewTypeIds: MutableMap<String?, Int> = HashMap()
    private val idToModel: MutableMap<String?, SGVModel?> = HashMap()

    fun getViewType(itemViewId: String): Int = viewTypeIds[itemViewId]!!

    fun getModel(viewType: Int): SGVModel? {
        // Type 0 is never assigned, so it maps to no model.
        if (viewType == 0) {
            return null
        }
        val itemViewId = viewTypeIds.entries.stream().filter { entry: Map.Entry<String?, Int> -> entry.value == viewType }
            .findFirst().get().key
        return idToModel[itemViewId]
    }

    fun updateItemViews(itemViews: List<ItemView>) {
        if (!itemViews.isEmpty()) {
            val size = itemViews.size
            for (i in 0 until size) {
                val itemView = itemViews[i]
                val itemViewId = itemView.id
                val existingModel = idToModel[itemViewId]
                val rootModel = itemView.rootView
                val hasConflict = (idToModel.containsKey(itemViewId) && existingModel != rootModel)
                if (!idToModel.containsKey(itemViewId) || hasConflict) {
                    // A new id, or an id whose model changed, gets one more than the largest type
                    // so far, so types start at 1 and a changed model never reuses its old type;
                    // e.g. with types {1, 2} the next one is 3.
                    val viewTypeId = if (viewTypeIds.values.isEmpty()) 0 else Collections.max(viewTypeIds.values)
                    viewTypeIds[itemViewId] = viewTypeId + 1
                }
                idToModel[itemViewId] = rootModel
            }
        }
    }

    fun hasItemView(itemViewId: String): Boolean = idToModel.containsKey(itemViewId)
}
