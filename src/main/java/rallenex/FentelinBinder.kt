package rallenex

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import app.databinding.InputItemBinding
import wayfindingstate.FentelinState

/**
 * Colours the views of one input item for each fentelin state; each method receives the state it
 * is styling, so an implementation can vary colours by state data.
 */
interface FentelinBinder {
    fun bindDefault(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel
    ): Any

    fun bindSearching(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        state: FentelinState.Searching
    ): Any

    fun bindLocationSelected(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        state: FentelinState.LocationSelected
    ): Any
}
