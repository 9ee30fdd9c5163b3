package refresh

/**
 * The outcome of a document refresh: whether only the selected item's page was refetched and
 * spliced in (the selection lay past the first page), and the text of the refresh pill.
 */
data class RefreshResult(
    val isPartialRefresh: Boolean,
    val refreshPillText: String
)
