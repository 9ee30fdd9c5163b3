/*
 * Models the client refresh settings: whether refresh is on, which tabs it covers and how many
 * items to prefetch. DefaultConfig holds built-in defaults and PropertiesConfig holds values taken
 * from received properties. Because both are data classes, equality compares the subtype as well
 * as all three values. So a PropertiesConfig never equals a DefaultConfig with the same values,
 * and toString tags each with its origin.
 */
package app.refresh

/**
 * This can be Defaults based or Properties based.
 */
sealed class RefreshConfig(
    featureEnabled: Boolean,
    refreshScope: RefreshScope,
    prefetchCount: Int
) {
    abstract val featureEnabled: Boolean
    abstract val refreshScope: RefreshScope
    abstract val prefetchCount: Int

    data class DefaultConfig(
        override val featureEnabled: Boolean,
        override val refreshScope: RefreshScope,
        override val prefetchCount: Int
    ) : RefreshConfig(featureEnabled, refreshScope, prefetchCount) {
        override fun toString(): String {
            return "Default(featureEnabled=$featureEnabled, refreshScope=$refreshScope, prefetchCount=$prefetchCount)"
        }
    }

    data class PropertiesConfig(
        override val featureEnabled: Boolean,
        override val refreshScope: RefreshScope,
        override val prefetchCount: Int
    ) : RefreshConfig(featureEnabled, refreshScope, prefetchCount) {
        override fun toString(): String {
            return "Properties(featureEnabled=$featureEnabled, refreshScope=$refreshScope, prefetchCount=$prefetchCount)"
        }
    }
}
