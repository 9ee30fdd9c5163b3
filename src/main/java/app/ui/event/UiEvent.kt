package app.ui.event

/**
 * An event sent to a document's view model that the view model passes on to
 * onUnhandledEvent when it does not handle it itself; a search query event carries the query
 * the list searches with.
 */
sealed class UiEvent {
    data class SearchQueryEvent(val query: String) : UiEvent()
}
