package app.provider2

/**
 * Holds the application as the source of the fragments' arguments adapters. It is set once, as
 * the application is created; until then it is null and fragments use the plain adapter.
 */
object SessionHolder {
    @JvmStatic
    var session: MatcherProvider? = null
}
