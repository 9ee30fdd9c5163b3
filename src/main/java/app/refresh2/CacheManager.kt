package app.refresh2

/**
 * The screen ids whose refresh is left out while they are the current screen (see
 * [storage.sets.StringSet]). Document view models receive it to hand on to the refresh
 * coordinator.
 */
interface CacheManager
