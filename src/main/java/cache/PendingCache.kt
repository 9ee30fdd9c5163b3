package cache

/**
 * The changes of a cache the server has not confirmed yet: entries added under a temporary id,
 * ids whose removal is waiting, and renamed entries by id. Held in memory only, so a restart
 * drops them.
 */
class PendingCache<T> {
    val additions: MutableList<T> = mutableListOf()
    val removals: MutableSet<String> = mutableSetOf()
    val renames: MutableMap<String, T> = mutableMapOf()

    fun clear() {
        additions.clear()
        removals.clear()
        renames.clear()
    }
}
