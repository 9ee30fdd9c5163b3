/*
 * Contract for producing one untyped value wrapped in a Result.
 */
package indoormap.style

interface ValueResolver {
    fun resolve(): Result<Any>
}
