package app.title

import javax.inject.Inject

/**
 * Tracks the current title state and resolves new title states based on the context.
 *
 * This class maintains the current [TitleState] and provides methods to resolve
 * new title states based on existing states and context. It handles different types
 * of title states such as [TitleState.FromIntent], [TitleState.FromHtmlDocument], and [TitleState.FromCabrillo].
 *
 * @constructor Creates a new instance of [TitleTracker].
 **/
class TitleTracker @Inject constructor() {
    private var titleState: TitleState = TitleState.Empty
    /**
     * Sources rank FromIntent < FromHtmlDocument < FromCabrillo. An incoming state replaces the
     * current one only if its rank is equal or higher, so a later intent title never overrides a
     * document or Cabrillo title.
     */
    private fun resolveTitleState(currentTitleState: TitleState, incomingTitleState: TitleState): TitleState {
        return when (currentTitleState) {
            is TitleState.FromCabrillo -> when (incomingTitleState) {
                is TitleState.FromCabrillo -> incomingTitleState
                is TitleState.FromHtmlDocument -> currentTitleState
                is TitleState.FromIntent -> currentTitleState
                // An incoming Empty never clears a title that has already been set.
                TitleState.Empty -> currentTitleState
            }
            is TitleState.FromHtmlDocument -> when (incomingTitleState) {
                is TitleState.FromCabrillo -> incomingTitleState
                is TitleState.FromHtmlDocument -> incomingTitleState
                is TitleState.FromIntent -> currentTitleState
                TitleState.Empty -> currentTitleState
            }
            is TitleState.FromIntent -> when (incomingTitleState) {
                is TitleState.FromCabrillo -> incomingTitleState
                is TitleState.FromHtmlDocument -> incomingTitleState
                is TitleState.FromIntent -> incomingTitleState
                TitleState.Empty -> currentTitleState
            }
            TitleState.Empty -> incomingTitleState
        }
    }

    fun resolveTitle(
        titleState: TitleState,
        isInEmbeddedContext: Boolean
    ): TitleDisplay {
        // In an embedded context the incoming state is ignored and not stored, so it cannot affect
        // later resolutions.
        return if (isInEmbeddedContext) TitleDisplay.Embedded
        else {
            // For example, Cabrillo "A" followed by HTML "B" still shows "A", while HTML "B"
            // followed by Cabrillo "A" shows "A".
            this.titleState = resolveTitleState(this.titleState, titleState)
            return TitleDisplay.Title(this.titleState.title)
        }
    }
}
