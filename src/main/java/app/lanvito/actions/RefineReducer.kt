/*
 * Computes the next UiState from the current state and a RefineEvent as a pure function that
 * returns a Result instead of throwing. A load may begin only from the initial or content-loading
 * state, more loading only from a ready list, and a refined text only completes a pending load.
 * Any other pairing yields an InvalidStateTransform failure. A fetch error never fails: it falls
 * back to the text items already held, or to Empty.
 */
package app.lanvito.actions

import app.items.ListItem
import app.ui.state.TransformFailure
import app.ui.state.UiState
import javax.inject.Inject

class RefineReducer @Inject constructor() {

    /**
     * The old state is not changed; every successful branch builds new lists, so callers should
     * apply only successful results.
     */
    fun reduce(uiTransformEvent: RefineEvent, oldState: UiState): Result<UiState> {
        return when (uiTransformEvent) {
            is RefineEvent.BeginLoadingEvent -> {
                // Every state is listed without an else, so a new UiState kind must be placed in
                // one of these branches before this compiles.
                when (oldState) {
                    // The list is replaced by a single loading placeholder, and the event's input
                    // and selection become the new context.
                    UiState.Initial, is UiState.Content.Loading -> {
                        Result.success(
                            UiState.Content.Loaded.WithLoading(
                                items = listOf(ListItem.LoadingItem),
                                input = uiTransformEvent.input,
                                textSelection = uiTransformEvent.textSelection,
                            )
                        )
                    }
                    is UiState.Content.Loaded.Ready,
                    is UiState.Content.Loaded.WithLoading,
                    UiState.Empty,
                    UiState.Idle,
                    UiState.Pending,
                    UiState.Loading,
                    UiState.Done,
                    is UiState.Active -> {
                        // Beginning from any loaded or other state fails, with both the state and
                        // the event kept for reporting.
                        Result.failure(TransformFailure.InvalidStateTransform(oldState, uiTransformEvent))
                    }
                }
            }
            is RefineEvent.AdditionalLoadingEvent -> {
                when (oldState) {
                    is UiState.Content.Loaded.Ready -> {
                        // The placeholder goes first and existing items are disabled, so Ready [A,
                        // B] becomes WithLoading [LoadingItem, A', B'], where A' and B' have
                        // enableButtons false.
                        Result.success(
                            UiState.Content.Loaded.WithLoading(
                                items = listOf(ListItem.LoadingItem) + oldState.items.map {
                                    it.copy(
                                        enableButtons = false,
                                    )
                                },
                                input = oldState.input,
                                textSelection = oldState.textSelection,
                            )
                        )
                    }
                    is UiState.Content.Loading,
                    is UiState.Content.Loaded.WithLoading,
                    UiState.Initial,
                    UiState.Empty,
                    UiState.Idle,
                    UiState.Pending,
                    UiState.Loading,
                    UiState.Done,
                    is UiState.Active -> {
                        // Loading more while a placeholder is already shown, or before any items
                        // exist, fails.
                        Result.failure(TransformFailure.InvalidStateTransform(oldState, uiTransformEvent))
                    }
                }
            }
            // This branch is handled for every old state, so it never returns a failure.
            RefineEvent.ErrorFetchingEvent -> {
                when {
                    // Only a loaded state with at least one text item keeps content. Filtering
                    // drops the placeholder, so [LoadingItem, A', B'] becomes Ready [A', B'] with
                    // the items unchanged.
                    oldState is UiState.Content.Loaded && oldState.items.any { it is ListItem.TextItem } -> {
                        val items = oldState.items
                            .filterIsInstance<ListItem.TextItem>()
                        Result.success(
                            UiState.Content.Loaded.Ready(
                                input = oldState.input,
                                items = items,
                                textSelection = oldState.textSelection,
                            )
                        )
                    }
                    else -> {
                        // When there is no text to show, including a failed first load from
                        // WithLoading [LoadingItem], the screen goes to Empty.
                        Result.success(UiState.Empty)
                    }
                }
            }
            is RefineEvent.NewRefinedTextEvent -> {
                when (oldState) {
                    is UiState.Content.Loaded.WithLoading -> {
                        // The new text starts with no rating and with its buttons enabled.
                        val newItem = ListItem.TextItem(
                            text = uiTransformEvent.refinedTextModel.text,
                            id = uiTransformEvent.refinedTextModel.id,
                            thumbsUpSelected = false,
                            thumbsDownSelected = false,
                            enableButtons = true,
                            refineAction = uiTransformEvent.refineAction,
                        )

                        // The placeholder is dropped, older items are re-enabled and the new item
                        // is put first, so [LoadingItem, A', B'] plus C gives [C, A, B], all
                        // enabled.
                        Result.success(
                            UiState.Content.Loaded.Ready(
                                items = oldState.items
                                    .filterIsInstance<ListItem.TextItem>()
                                    .map {
                                        it.copy(
                                            enableButtons = true,
                                        )
                                    }
                                    .toMutableList()
                                    .apply { add(index = 0, element = newItem) },
                                input = oldState.input,
                                textSelection = oldState.textSelection,
                            )
                        )
                    }
                    is UiState.Content.Loading,
                    is UiState.Content.Loaded.Ready,
                    UiState.Initial,
                    UiState.Empty,
                    UiState.Idle,
                    UiState.Pending,
                    UiState.Loading,
                    UiState.Done,
                    is UiState.Active -> {
                        // A refined text that arrives when no load is pending is rejected.
                        Result.failure(TransformFailure.InvalidStateTransform(oldState, uiTransformEvent))
                    }
                }
            }
        }
    }
}
