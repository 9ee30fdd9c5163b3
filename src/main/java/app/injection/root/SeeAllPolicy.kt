package app.injection.root

/**
 * Whether the item sections screen loads each section through its see all redirection, one
 * request a section, instead of the one item sections request for all of them. Off: the item
 * sections request serves every section.
 */
object SeeAllPolicy {
    fun isEnabled(): Boolean = false
}
