/*
 * Checks that compareBySelectors orders by each selector in turn with nulls first, and checks
 * nullsLast over natural order.
 */
package app.sort

import org.junit.Assert.assertEquals
import org.junit.Test

class ComparatorUtilsTest {
    private data class Row(val group: String?, val rank: Int?)

    @Test
    fun selectorsBreakTiesInOrderWithNullsFirst() {
        val rows = listOf(Row("b", 1), Row("a", 2), Row(null, 5), Row("a", null), Row("a", 1))
        val sorted = rows.sortedWith(compareBySelectors<Row>({ it.group }, { it.rank }))
        /**
         * The null group sorts first. Within group a, the null rank comes before 1 and 2, and b
         * comes last even though its rank is 1.
         */
        assertEquals(listOf(Row(null, 5), Row("a", null), Row("a", 1), Row("a", 2), Row("b", 1)), sorted)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAnEmptySelectorList() {
        compareBySelectors<Row>()
    }

    @Test
    fun nullsLastWrapsNaturalOrder() {
        assertEquals(listOf(1, 2, null), listOf(null, 2, 1).sortedWith(nullsLast(naturalOrder<Int>())))
    }
}
