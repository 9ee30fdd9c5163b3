/*
 * The ways a UI state transform can fail. It extends Throwable, so a failure can be thrown or
 * carried as an exception. Only InvalidStateTransform carries data, namely the state and the event
 * that could not combine.
 */
package app.ui.state

import app.lanvito.actions.RefineEvent
import app.ui.state.UiState

sealed class TransformFailure : Throwable() {
    object NoTransition : TransformFailure()

    data class InvalidStateTransform(val oldState : UiState, val uiTransformEvent: RefineEvent): TransformFailure()

    object NotReady : TransformFailure()

    object Cancelled : TransformFailure()

    object Timeout : TransformFailure()

    object Disconnected : TransformFailure()

    object Unsupported : TransformFailure()

    object Rejected : TransformFailure()

    object Expired : TransformFailure()
}
