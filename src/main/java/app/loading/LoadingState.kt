package app.loading

/**
 * What the web screen's loading indicator shows: the spinner a page asked for, nothing, or the
 * progress of a page loading under its title.
 */
sealed class LoadingState {
    object Spinner : LoadingState()

    object Hidden : LoadingState()

    data class PageLoading(val title: String?) : LoadingState()
}
