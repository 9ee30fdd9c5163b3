/*
 * Error carried in the failed Result when no map provider type can be resolved.
 */
package mapprovider

sealed class MapProviderError: Throwable() {
    object UnknownProviderError: MapProviderError()
}
