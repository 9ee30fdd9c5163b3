/*
 * A selectable suggestion row: its term, source type, and the user's entered text.
 */
package app.search.suggestions

data class TermAutoCompleteItem(
    val term: String,
    val type: SearchTermType,
    val enteredText: String
) : AutoCompleteItem()
