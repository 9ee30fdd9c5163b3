package app.model

import javax.inject.Provider

/**
 * A [ThemeColorsSupplier] provides access to the active [ThemeColors]
 *
 */
interface ThemeColorsSupplier : Provider<ThemeColors>
