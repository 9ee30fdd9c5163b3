package app.ui.state

import app.items.ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * States of the text refinement sheet, moved from one to the next by RefineReducer.
 */
sealed class UiState {
    /** Nothing requested yet. */
    data object Initial : UiState()

    /** Nothing shown and nothing loading. */
    data object Idle : UiState()

    /** A request ended without any refined text. */
    data object Empty : UiState()

    /** The keyboard is up over text that can be refined; nothing is fetched yet. */
    data object Pending : UiState()

    /** The refine actions of the input are being fetched. */
    data object Loading : UiState()

    /** The refine actions are at hand: the refine menu can be offered. */
    data object Done : UiState()

    /** The refine menu is in use. */
    sealed class Active : UiState() {
        data object Default : Active()
    }

    sealed class Content : UiState() {
        data class Loading(val input: Input) : Content()

        /** Results for [input]; [items] holds the refined texts, newest first. */
        sealed class Loaded : Content() {
            abstract val input: Input
            abstract val items: List<ListItem>
            abstract val textSelection: TextSelection

            data class Ready(
                override val input: Input,
                override val items: List<ListItem.TextItem>,
                override val textSelection: TextSelection,
            ) : Loaded()

            /** Results with a loading placeholder on top while another refinement is fetched. */
            data class WithLoading(
                override val items: List<ListItem>,
                override val input: Input,
                override val textSelection: TextSelection,
            ) : Loaded()
        }
    }
}
