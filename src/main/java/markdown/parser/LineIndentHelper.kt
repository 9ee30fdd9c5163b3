package markdown.parser

import f50.c.a_2
import g50.b
import g50.c
import org.intellij.markdown.MarkdownParsingException

/**
 * Utility helper methods that work with indented lines and blocks.
 */
object LineIndentHelper {

    /**
     * Advances past lines that have no [a_2.a] value, after first stepping to the next line
     * when [eolsToSkip] is greater than 1.
     *
     * @return null if no such line is found
     */
    fun skipEmptyLines(pos: a_2, eolsToSkip: Int): a_2? {
        var currentPos = pos
        // This runs eolsToSkip - 1 times. With 0 or 1 no step is taken, and null comes back when
        // no next line exists.
        for (i in 0 until eolsToSkip - 1) {
            currentPos = pos.l() ?: return null
        }

        while (currentPos.a() == null) {
            currentPos = currentPos.l() ?: return null
        }

        return currentPos
    }

    /**
     * Counts the lines, starting at [position], that [IndentMatcher] accepts.
     * [position] must have an offset of -1.
     *
     * @return 1 plus the number of lines moved past, at most 5
     */
    fun countIndentedBlocks(position: a_2, blockConstraints: b): Int {
        // An offset of -1 marks the start of a line. Any other offset is rejected.
        if (position.i() != -1) {
            throw MarkdownParsingException("")
        }
        val matcher = IndentMatcher(blockConstraints)
        var currentPos = position
        // The count starts at 1 for the current line and stops once it passes 4, so the result is
        // between 1 and 5.
        var indentedBlocks = 1
        while (matcher(currentPos)) {
            currentPos = currentPos.l() ?: break
            ++indentedBlocks
            if (indentedBlocks > 4) {
                break
            }
        }
        return indentedBlocks
    }

    /**
     * @return true if the offset of [pos] is at least four past the content start, or if there is a tab
     * between the content start and that offset
     */
    fun isIndentedCodeLine(pos: a_2, constraints: b): Boolean {
        val rawContentStart = c.f(constraints, pos.c())

        // Example: content start 2 and offset 6 counts as code without looking for tabs.
        return if (pos.i() >= rawContentStart + 4) {
            true
        } else {
            var currentOffset = rawContentStart
            var isCode = false

            // The scan includes the offset itself. One tab anywhere in this range makes the line
            // code.
            while (currentOffset <= pos.i()) {
                if (pos.c()[currentOffset] == '\t') {
                    isCode = true
                    break
                }
                currentOffset++
            }

            isCode
        }
    }

    /**
     * @return the first position from [current] onwards whose line content after the constraints is not blank,
     * or null if the constraints of a line no longer match or the text ends
     */
    fun findNextNonBlank(constraints: b, current: a_2): a_2? {
        var pos: a_2? = current
        while (pos != null) {
            val rawContentStart = c.a(constraints, pos)
            // If either constraint check fails, the search stops with null rather than moving to
            // the next line.
            if (!c.g(rawContentStart, constraints)) {
                return null
            }
            if (!c.e(rawContentStart, constraints)) {
                return null
            }

            if (!isBlank(c.c(rawContentStart, pos.c()))) {
                return pos
            }
            pos = pos.l()
        }
        return null
    }

    /**
     * Empty text counts as blank, because all() is true when there are no characters.
     */
    fun isBlank(text: CharSequence) = text.all { it == ' ' || it == '\t' }

    /**
     * Accepts a line whose constraints match [constraints] and that has no [a_2.a] value
     * right after its content start.
     */
    private class IndentMatcher(private val constraints: b) : (a_2) -> Boolean {
        override fun invoke(position: a_2): Boolean {
            val contentStart = constraints.d(position)
            val afterSpacesPos = c.f(contentStart, position.c())
            if (c.g(contentStart, constraints)) {
                // An afterSpacesPos at or past the line end is also accepted.
                if (afterSpacesPos >= position.c().length || position.m(afterSpacesPos + 1)?.a() == null) {
                    return true
                }
            }
            return false
        }
    }
}
