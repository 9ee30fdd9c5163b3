/*
 * Pairs an id with a key, either of which may be null, and compares by value as a data class.
 */
package custommap2

data class ProviderIdentifier(
    val id: String?,
    val key: String?
)
