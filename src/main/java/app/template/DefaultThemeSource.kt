package app.template

import ri.DispatcherSource

/**
 * The [ThemeSource] the indoor map module hands to its use cases (OfflineAttachmentStorageManager.
 * provideThemeSource, ThemeProviderFactory): it makes fentelin template models with the indoor map's
 * default configuration. [ThemeSource] names no member yet, so there is nothing to make on request.
 */
class DefaultThemeSource(
    private val defaultConfigurationProvider: DispatcherSource,
) : ThemeSource
