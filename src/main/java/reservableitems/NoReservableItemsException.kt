package reservableitems

/**
 * The chosen floor has no reservable items: the reservation screen then shows the empty-floor
 * state instead of a map.
 */
class NoReservableItemsException : Exception("The floor has no reservable items")
