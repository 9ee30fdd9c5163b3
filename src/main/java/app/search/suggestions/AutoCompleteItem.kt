/*
 * Sealed base for auto-complete list rows, both term rows and header rows.
 */
package app.search.suggestions

sealed class AutoCompleteItem
