/*
 * Builds comparators from lambdas: compareBySelectors compares items by each selector's key in
 * turn with nulls first, nullsLast puts nulls after values, and naturalOrder returns the shared
 * natural-order singleton.
 */
package app.sort

fun <T> compareBySelectors(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a: T, b: T -> compareWithSelectors(selectors, a, b) }
}

private fun <T> compareWithSelectors(selectors: Array<out (T) -> Comparable<*>?>, a: T, b: T): Int =
    compareWithAll(a, b, selectors)

fun <T : Comparable<*>?> compareNullable(a: T?, b: T?): Int {
    // The identity check makes two nulls equal; otherwise null sorts first, so (null, 3) gives -1.
    return if (a === b) {
        0
    } else if (a == null) {
        -1
    } else if (b == null) {
        1
    } else {
        @Suppress("UNCHECKED_CAST")
        (a as Comparable<T>).compareTo(b)
    }
}

private fun <T> compareWithAll(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (selector in selectors) {
        // The first differing key decides: keys (1, "b") against (1, "a") tie on 1, then "b" gives
        // positive.
        val result = compareNullable<Comparable<*>?>(selector(a), selector(b))
        if (result != 0) {
            return result
        }
    }

    return 0
}

fun <T : Comparable<T>?> naturalOrder(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>

// Null values are ordered after all non-null values.
fun <T> nullsLast(comparator: Comparator<in T>): Comparator<T?> {
    return Comparator { a: T?, b: T? -> compareNullsLast(comparator, a, b) }
}

private fun <T> compareNullsLast(comparator: Comparator<in T>, a: T?, b: T?): Int =
    if (a === b) {
        0
    } else if (a == null) {
        1
    } else if (b == null) {
        -1
    } else {
        comparator.compare(a, b)
    }
