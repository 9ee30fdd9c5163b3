/*
 * Connects parameter UI events and queries to the view model. The selection callbacks convert
 * carousel or floor items into template models, store them in the view model and report success.
 * The contract getters read the view model's current state and substitute an empty list when no
 * inputs are pending.
 */
package app.parameter

import carousel.CarouselItem
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.results.Results
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class ParameterPresenter(
    private val parameterViewModel: ParameterViewModel,
) : ParameterSelectionListener, ParameterContract {

    override fun onPointOfInterestsSelected(input: Input, pointOfInterestItems: List<CarouselItem>): Result<Unit> {
        // Only add the items that are selected
        val selectedItems = pointOfInterestItems.filter { it.isSelected }
        // Each selected carousel item becomes a custom map item carrying its place id and
        // coordinate; when nothing is selected, an empty list is still stored for the input.
        val mappedItems: List<CustomMapTemplateItem> = selectedItems.map { item ->
            CustomMapTemplateItem()
                .also {
                    it.setId(item.placeSysId)
                    it.coordinateId = item.coordinate
                }
        }
        parameterViewModel.setCustomMapItem(input to mappedItems)

        parameterViewModel.clearRefreshTrigger()
        return Results.of(Unit)
    }

    override fun onFloorSelected(floorInput: Input, floorItem: IndoorMapReservationVelnoRiaItem): Result<Unit> {
        // The floor's system id and display value form the reference selection stored against the
        // floor input.
        val referenceListSelection = ReferenceListSelection(floorItem.floorSysId, floorItem.displayValue)
        parameterViewModel.updateReferenceSelection(floorInput to referenceListSelection)
        return Results.of(Unit)
    }

    override fun getRedirection() = parameterViewModel.getRedirection2()

    override fun getParameterData(): ParameterData? {
        // A null template yields null, and the cast expects any stored template to be a parameter
        // model.
        return (parameterViewModel.templateLiveData2.getValue() as ParameterTemplateModel?)?.parameterData
    }

    override fun getInputs() = parameterViewModel.getPendingInputs() ?: listOf()

    override fun getButtonId() = parameterViewModel.getCurrentItemId()

    override fun loadInputOptions(input: Input): Any? {
        return parameterViewModel.getInputValue(input)
    }
}
