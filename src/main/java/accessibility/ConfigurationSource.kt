package accessibility

/**
 * Returns an untyped value, so callers must cast to the type they expect.
 */
interface ConfigurationSource {
    fun provide(): Any
}
