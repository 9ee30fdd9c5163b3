/*
 * Failures for SGV cache lookups, with a message that includes the missing model ID.
 */
package app.galteno

sealed class CacheError(override val message: String) : Throwable(message) {
    data class SgvItemNotFoundInCache(
        private val modelId: String
    ) : CacheError("SgvItem with ID: $modelId not found")
}
