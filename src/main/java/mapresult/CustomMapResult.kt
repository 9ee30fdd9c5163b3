package mapresult

import mapdata.CustomMapItem

/**
 * Why no custom map floor could be chosen for a reservation; each case keeps the usable items.
 */
sealed class CustomMapResult(val items: List<CustomMapItem>) : Throwable() {
    /** No floor has been picked yet and one is needed. */
    class SelectionRequired(items: List<CustomMapItem>) : CustomMapResult(items)

    /** No item gives a floor for the picked selection. */
    class NoFloor(items: List<CustomMapItem>) : CustomMapResult(items)

    /** The matched item has no floor input id. */
    class NoInputFloor(items: List<CustomMapItem>) : CustomMapResult(items)
}
