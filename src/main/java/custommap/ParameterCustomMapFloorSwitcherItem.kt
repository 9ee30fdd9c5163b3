/*
 * Holds one floor switcher row: an optional reference list item and whether that floor is
 * selected.
 */
package custommap

import com.zennetec.mobilesky.repository.ReferenceListItem

data class ParameterCustomMapFloorSwitcherItem (
    val referenceListItem: ReferenceListItem?,
    var isSelected: Boolean
)
