/*
 * Parses a comma-separated list of source types once, at construction, into the set this filter
 * allows, keeping only names that AttachmentSource knows.
 */
package app.attachments

class AttachmentTypeFilter(hiddenSource: String) {

    companion object {
        private val EMPTY = AttachmentTypeFilter("")
    }

    private val allowedTypes: Set<String> = hiddenSource.parseTypes()
    fun getAllowedTypes(): Set<String> = allowedTypes

    fun allowsAllTypes(): Boolean {
        return allowedTypes == AttachmentSource.getTypes().toSet()
    }

    /**
     * Trims and lowercases each piece and drops unknown or empty ones, so " Camera, video,files"
     * yields {camera, files}.
     */
    fun String.parseTypes(): Set<String> {
        val availableTypes = AttachmentSource.getTypes().toSet()
        return this
            .split(",")
            .map { it.trim().lowercase() }
            .filter { availableTypes.contains(it) }
            .toSet()
    }
}
