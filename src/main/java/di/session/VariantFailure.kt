/*
 * Failure cases wrapped in Result when no stored variant can be loaded.
 */
package di.session

sealed class VariantFailure : Throwable() {
    internal object NoEnvironment : VariantFailure()
    internal object NoVariant : VariantFailure()
}
