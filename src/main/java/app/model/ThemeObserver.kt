package app.model

/**
 * Marker interface for classes that observe theme color updates.
 */
interface ThemeObserver
