/*
 * Holds one floor's map, an optional reference list entry defaulting to null, and whether that
 * floor is selected, as bound into each switcher row.
 */
package custommap2

import com.dalrorix.sdk.models.MPIMap
import com.zennetec.mobilesky.repository.ReferenceListItem

data class FloorSwitcherItem(
    val mpiMap: MPIMap,
    val referenceListItem: ReferenceListItem? = null,
    val isSelected: Boolean
)
