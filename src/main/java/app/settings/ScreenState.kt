/*
 * A fixed set of screen states; only Error carries data, its throwable.
 */
package app.settings

sealed class ScreenState {

    object ReadyState : ScreenState()

    object HiddenState: ScreenState()

    object LoadingState : ScreenState()

    data class Error(val thr: Throwable) : ScreenState()
}
