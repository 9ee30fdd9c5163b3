/*
 * A single-method provider that supplies a new ArgsAdapter matcher on demand.
 */
package app.provider2

import safeargs.ArgsAdapter

fun interface MatcherProvider {
    fun createMatcher(): ArgsAdapter
}
