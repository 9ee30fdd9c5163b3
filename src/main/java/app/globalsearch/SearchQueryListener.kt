/*
 * Callbacks for a search term being submitted, changed or cleared.
 */
package app.globalsearch

interface SearchQueryListener {
    fun onSearchQuerySubmitted(globalSearchQueryTerm: String)
    fun onSearchQueryChanged(globalSearchQueryTerm: String)
    fun onSearchQueryCleared(globalSearchQueryTerm: String)
}
