package app.search.suggestions

/**
 * A section header row in the auto complete list: the name of the suggestion group below it.
 */
data class HeaderAutoCompleteItem(val title: String) : AutoCompleteItem()
