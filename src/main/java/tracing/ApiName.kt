package tracing

/**
 * The calendar request that failed: the events of a group, the daily counts, the document itself or
 * the favorite.
 */
enum class ApiName {
    Group,
    Counts,
    Document,
    Favorite
}
