package app.ui.mentions

import javax.inject.Inject

/** Finds the mention being typed in a comment: the '@' that starts the word at the cursor. */
class MentionTokenizer @Inject constructor() {

    /**
     * The index of the '@' that opens the word ending at [cursor], or -1 when that word does not
     * start with '@' (a space, tab or newline is met first, or the text start is reached).
     */
    fun findMentionStart(text: CharSequence, cursor: Int): Int {
        var i = minOf(cursor, text.length) - 1
        while (i >= 0) {
            when (text[i]) {
                '@' -> return i
                ' ', '\n', '\t' -> return -1
            }
            i--
        }
        return -1
    }
}
