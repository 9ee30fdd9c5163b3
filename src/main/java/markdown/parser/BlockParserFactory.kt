package markdown.parser

import f50.c.a_2
import f50.e_2
import f50.g
import g50.b
import g50.c

interface BlockParserFactory<T : e_2.a_2> {

    fun parse(pos: a_2, productionHolder: g, stateInfo: T): List<BlockParser>

    fun matches(pos: a_2, constraints: b): Boolean

    companion object {
        /**
         * @return true if pos is at the content start based on constraints
         */
        fun isAtContentStart(pos: a_2, constraints: b): Boolean {
            return pos.i() == c.f(constraints, pos.c())
        }

        /**
         * @return text offset after at most three spaces starting at [textOffsetStart]
         */
        fun skipSpaces(text: CharSequence, textOffsetStart: Int = 0): Int {
            var cursor = textOffsetStart

            // At most three spaces are skipped. Example: "    x" from 0 gives 3, " x" gives 1, and
            // an offset at the text end is returned unchanged.
            repeat(3) {
                if (cursor < text.length && text[cursor] == ' ') {
                    ++cursor
                    // This only moves on to the next repeat pass; it does not leave the function.
                    return@repeat
                } else {
                    return cursor
                }
            }

            return cursor
        }
    }
}
