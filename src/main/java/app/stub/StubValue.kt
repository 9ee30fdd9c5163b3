package app.stub

/**
 * Stub without behavior: every member only throws.
 */
class StubValue {

    /**
     * Reading this property always throws a NullPointerException.
     */
    val value: String
        @Suppress("unused")
        get() {
            return null!!
        }

    /**
     * Always throws, so instances cannot be put in hash-based collections.
     */
    override fun hashCode(): Int {
        return null!!
    }
}
