/*
 * Callback for choosing a suggested correction of a typed term.
 */
package app.globalsearch

interface TypoSuggestionListener {
    fun onTypoSelected(typoTerm: String)
}
