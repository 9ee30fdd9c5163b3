/*
 * A StringSet whose only state is an insertion-ordered LinkedHashSet of strings.
 */
package storage.sets

class LinkedStringSet : StringSet{
    private val values = LinkedHashSet<String>()

}
