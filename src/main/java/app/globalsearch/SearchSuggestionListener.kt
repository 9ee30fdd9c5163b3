/*
 * Callbacks for a suggestion being chosen or copied into the field.
 */
package app.globalsearch

interface SearchSuggestionListener {
    fun onSuggestionSelected(searchSuggestion: String)
    fun onSuggestionFilled(searchSuggestion: String)
}
