package bottomsheet

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Builds the bottom sheet's first state for a fentelin template (FentelinStateProviderImpl's
 * bottomSheetUiStateFactory).
 */
interface SyncEngine {
    fun create(fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel): BottomSheetUiState
}
