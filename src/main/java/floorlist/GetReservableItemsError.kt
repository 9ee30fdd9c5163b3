package floorlist

/**
 * The reservable items of a floor could not be read; [cause] says why.
 */
class GetReservableItemsError(cause: Throwable) : Exception(cause)
