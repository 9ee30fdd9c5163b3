package app.loading

import javax.inject.Inject

/**
 * Remembers the web screen's last loading state, so the end of a page load does not take down a
 * spinner the page itself showed.
 */
class LoadingTracker @Inject constructor() {

    private var state: LoadingState = LoadingState.Hidden

    fun onStateChanged(state: LoadingState) {
        this.state = state
    }

    fun shouldHideSpinner(): Boolean = state !is LoadingState.Spinner
}
