/*
 * Defines the closed set of events that RefineReducer turns into new UiState values, each carrying
 * only the data its reducer branch reads. Each toString override prints a label that differs from
 * the class name, so logs show those labels rather than the event class names.
 */
package app.lanvito.actions

import app.items.ListItem
import app.ui.state.RefinedTextModel
import app.ui.state.UiItem
import app.ui.state.TextSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

sealed class RefineEvent {
    data class AdditionalLoadingEvent(
        val input: Input,
        val items: List<ListItem>,
    ) : RefineEvent() {
        override fun toString(): String =
            "AdditionalLoadingBottomSheetItem(input=$input, items=$items)"
    }
    data class BeginLoadingEvent(
        val input: Input,
        val textSelection: TextSelection,
    ) : RefineEvent() {
        override fun toString(): String =
            "BeginLoadingBottomSheetItem(input=$input, textSelection=$textSelection)"
    }
    /**
     * A singleton because a failed fetch carries no data; the reducer works out the fallback from
     * the old state alone.
     */
    data object ErrorFetchingEvent : RefineEvent() {
        override fun toString(): String =
            "ErrorFetchingRefinedItem"
    }
    data class NewRefinedTextEvent(
        val refinedTextModel: RefinedTextModel,
        val refineAction: UiItem,
    ) : RefineEvent() {
        override fun toString(): String =
            "NewRefinedTextItem(refinedTextModel=$refinedTextModel, refineAction=$refineAction)"
    }
}
