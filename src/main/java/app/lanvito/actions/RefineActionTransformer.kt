/*
 * Converts refine-action entities into UI items, keeping each entity's list position as its index
 * and choosing a root or grouped item by whether the entity has a group.
 */
package app.lanvito.actions

import com.zennetec.mobilesky.parameter.lanviTo.model.networking.RefineActionEntity
import app.ui.state.UiItem
import javax.inject.Inject

class RefineActionTransformer
@Inject
constructor() {
    fun toRefineActions(refineActionEntities: List<RefineActionEntity>): List<UiItem> =
        refineActionEntities.mapIndexed { index, refineActionEntity ->
            when (refineActionEntity.group) {
                // A null group gives a top-level item; any non-null group gives a GroupItem.
                null -> UiItem.RootItem(
                    index = index,
                    id = refineActionEntity.id,
                    name = refineActionEntity.name,
                )

                else ->
                    UiItem.GroupItem(
                        index = index,
                        id = refineActionEntity.id,
                        name = refineActionEntity.name,
                        group = refineActionEntity.group
                    )
            }
        }
}
