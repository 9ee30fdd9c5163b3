package app.custommap

/**
 * State kept by [CustomLocationProvider] across the providers it builds: the last location a
 * provider delivered, so a provider that starts again reports it before its first new fix.
 */
class ProviderState {
    var lastLocation: CustomLocation? = null
}
