/*
 * Runs one document load per Initialize event and publishes its progress on a StateFlow.
 * LoadingState is set at once, on the calling thread; a coroutine in viewModelScope then fetches
 * the document and sets SuccessState or ErrorState. A missing document id, a failed fetch or a
 * template of another type is caught by runCatching and becomes ErrorState.
 */
package app.reportdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The fentelin wrapper's view model: loads the report document the wrapper was opened on and
 * hands its custom map template to the screen, which then places the map fragment.
 */
class CustomMapViewModel @Inject constructor(
    private val documentRepository: DocumentRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<DocumentState>(DocumentState.EmptyState)
    val state: StateFlow<DocumentState> = mutableState

    fun dispatch(event: FentelinEvent) {
        when (event) {
            is FentelinEvent.Initialize -> load(event)
        }
    }

    private fun load(event: FentelinEvent.Initialize) {
        // A second Initialize while a load is running starts another coroutine. The earlier one is
        // not cancelled, so whichever finishes last sets the state.
        mutableState.value = DocumentState.LoadingState
        viewModelScope.launch {
            mutableState.value = runCatching {
                val documentId = requireNotNull(event.documentId) { "The fentelin wrapper needs a document id" }
                val document = documentRepository.fetchRemoteDocument(
                    documentId,
                    event.documentParams,
                    event.parameterData,
                    null,
                    event.documentContext
                ).await()
                // The safe cast gives null both for a template of another type and for a null
                // template, and either case throws.
                val template = document.getTemplate() as? CustomMapTemplateModel
                    ?: throw IllegalStateException("Document $documentId holds no custom map template")
                // A null document context becomes empty text here. The params and the parameter
                // data are passed on as the event gave them, null included.
                DocumentState.SuccessState(
                    template,
                    documentId,
                    event.documentContext.orEmpty(),
                    event.documentParams,
                    event.parameterData
                )
            }.getOrElse { DocumentState.ErrorState(it) }
        }
    }
}
