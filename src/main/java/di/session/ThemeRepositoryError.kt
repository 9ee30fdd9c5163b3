/*
 * Singleton Throwable failures that ThemeRepository returns inside Result.failure, so callers can
 * match them by type.
 */
package di.session

/**
 * Errors returned by [ThemeRepository] operations.
 */
sealed class ThemeRepositoryError : Throwable() {
    object NoClientError : ThemeRepositoryError()
    object MissingThemeIdError : ThemeRepositoryError()
    object NoThemesError : ThemeRepositoryError()
    object ThemeNotFoundError : ThemeRepositoryError()
}
