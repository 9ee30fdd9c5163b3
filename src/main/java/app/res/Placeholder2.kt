package app.res

/**
 * Holds a single static no-op entry point, also exposed to Java callers.
 */
object Placeholder2 {
    @JvmStatic
    fun noOp() { /*literally nothing*/
    }
}
