package com.zennetec.mobilesky.ui.core.mentions

import android.text.Editable
import android.text.TextWatcher

/**
 * Custom text watcher for implementing mentions.
 */
class MentionsTextWatcher internal constructor(private val editText: MentionsEditText) : TextWatcher {

    // Store the previous text so we can determine if the text size grew or shrunk
    private var previousText: String = ""

    /**
     * Method that takes a pre-existing mention span and converts it to regular text.
     */
    private fun replaceWithMention(s: Editable, atSymbolPosition: Int, searchTerm: String, previousMentionName: String) {
        editText.removeTextChangedListener(this)

        // Get the actual field name of the mention without the '@' sign
        val fieldIndex = atSymbolPosition + 1
        // Only spans between the name's first character and the cursor are checked.
        val currentSpans = s.getSpans(fieldIndex, editText.selectionEnd, MentionSpan::class.java)

        // For each span found, verify the span matches the value for the previous mention name, and
        // if so, remove that span
        for (span in currentSpans) {
            val mentionName = span.mention.name ?: ""

            var count = editText.mentionCounts[mentionName] ?: 0

            if (mentionName.length > 0 && mentionName == previousMentionName) {
                // Remove this reference to the old mention
                editText.listener?.onMentionRemoved(span.mention)

                // Subtract from the field counter
                if (count > 1) {
                    // Reads the count again before decrementing; a count of 1 or less removes the
                    // name entirely.
                    count = editText.mentionCounts[mentionName] ?: 0
                    editText.mentionCounts[mentionName] = count - 1
                } else {
                    editText.mentionCounts.remove(mentionName) //Completely remove the mention
                }

                // Remove the mention span so the text behaves like standard text
                s.removeSpan(span)
            }
        }

        // Replace this span with regular text
        editText.text?.replace(fieldIndex, editText.selectionEnd, searchTerm) //Just insert the text
        editText.setEditTextSelection(fieldIndex + searchTerm.length)
        editText.listener?.onSearchTermChanged(searchTerm, true)

        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
        val shrinking = previousText.length > s.length
        // True if the removed character was the '@' symbol
        val isBackspace = shrinking && previousText[editText.selectionEnd] == '@'
        editText.listener?.onTextChanged(s.toString(), editText.selectionEnd, isBackspace)

        val fieldIndex = editText.mentionTokenizer.findMentionStart(s, editText.selectionEnd)
        // Requires a mention start, at least two characters, and a cursor that lies within the
        // text.
        if (fieldIndex > -1 && s.length > 1 && s.length > editText.selectionEnd - 1) {
            var searchTerm = ""
            var mentionSpanRestored = false
            // The search term stays empty if the last character is the '@' symbol
            if (s[editText.selectionEnd - 1] != '@') {
                val currentSearchTerm = s.substring(fieldIndex + 1, editText.selectionEnd)

                if (shrinking) {
                    val boundaryChar = if (editText.selectionEnd < s.length && previousText.length > editText.selectionEnd) {
                        // Check the next character over after `selectionEnd` to know when to stop the search term
                        previousText[editText.selectionEnd]
                    } else {
                        // Check the last character to know if we reached a boundary for the search term
                        s.last()
                    }
                    if (!editText.isMentionBoundary(boundaryChar)) {
                        // Backspace was pressed
                        val previousMentionName = previousText.substring(fieldIndex + 1, editText.selectionEnd + 1 /* `+1` --> max length of name */)
                        val firstSpaceIndx = previousMentionName.indexOf(" ")
                        // A space found inside the name, but not at its end, marks a full mention
                        // made of more than one word.
                        val fullMentionFound = firstSpaceIndx > 0 && firstSpaceIndx < previousMentionName.length - 1 // ex. --> exist1 exist2, if users deletes the '@' sign next to the "exist1"
                        if (fullMentionFound && editText.mentionCounts.containsKey(previousMentionName)) {
                            // Convert this full mention back to regular text
                            searchTerm = previousMentionName.substring(0, firstSpaceIndx)
                            replaceWithMention(s, fieldIndex, searchTerm, previousMentionName)
                            mentionSpanRestored = true
                        } else {
                            searchTerm = currentSearchTerm
                        }
                    }
                } else {
                    searchTerm = currentSearchTerm
                }

                if (editText.mentionCounts.isNotEmpty()) {
                    editText.restoreMentionSpans(s, fieldIndex)
                }
            }

            // replaceWithMention already reported the search term, so it is not reported a second
            // time.
            if (!mentionSpanRestored) {
                editText.listener?.onSearchTermChanged(searchTerm, shrinking)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Save the previous text
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
