package custommap

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.custommap.LoadState
import app.databinding.ParameterMapBinding
import com.dalrorix.sdk.web.MPIOptions
import com.google.gson.JsonParser
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import databinding.ItemParameterMapBinding

/**
 * Wires a custom map parameter screen, built from either the item or the fragment binding, to
 * [CustomMapViewModel]: it resolves the views, gives the view model its [CustomMapViews], sets up
 * the carousel, selected item and floor lists, follows the view model's state while
 * [lifecycleOwner] is active and starts loading the map of [input].
 */
internal class ParameterCustomMapManager(
    itemParameterCustomMapBinding: ItemParameterMapBinding?,
    fragmentParameterCustomMapTemplateBinding: ParameterMapBinding?,
    private val parameterCustomMapViewModel: CustomMapViewModel,
    private val parameterViewModel: ParameterViewModel,
    private val parameterCustomMapCarouselAdapter: CarouselItemAdapter,
    private val selectedItemsAdapter: CarouselCardAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val input: Input,
    private val lifecycleOwner: LifecycleOwner?,
    mapViewListenerFactory: MapEventListenerFactory,
    customMapViewManagerFactory: CustomMapViewFactory,
) {
    private val customMapViews: CustomMapViews = customMapViewManagerFactory.create(
        itemParameterCustomMapBinding,
        fragmentParameterCustomMapTemplateBinding,
        mapViewListenerFactory.create(parameterCustomMapViewModel)
    )

    init {
        parameterCustomMapViewModel.setCustomMapViewManager(customMapViews)
        setupLists()
        setupButtons()
        observeViewModel()
        loadMap()
    }

    private fun setupLists() {
        customMapViews.carouselList?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = parameterCustomMapCarouselAdapter
        }
        customMapViews.itemList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = selectedItemsAdapter
        }
        customMapViews.floorList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = floorSwitcherAdapter
        }

        // A tap on a carousel item toggles it and brings its polygon into view.
        parameterCustomMapCarouselAdapter.setListener { item ->
            parameterCustomMapViewModel.toggleCarouselItem(item, input)
            parameterCustomMapViewModel.focusCarouselItem(item)
        }
        // A tap on a selected item's card takes it out of the selection.
        selectedItemsAdapter.setListener { item ->
            parameterCustomMapViewModel.toggleCarouselItem(item, input)
        }
        // A tap on a floor shows the map of that floor.
        floorSwitcherAdapter.setListener(object : FloorSwitcherAdapter.OnItemSelectedListener {
            override fun onItemSelected(item: ParameterCustomMapFloorSwitcherItem, position: Int) {
                val floorName = item.referenceListItem?.item?.displayValue
                val mapId = parameterCustomMapViewModel.findMapIdByFloorName(floorName) ?: return
                customMapViews.mapView?.setMap(mapId, null)
                parameterCustomMapViewModel.trackFirstInputView(input)
            }
        })
    }

    private fun setupButtons() {
        // Confirm hands the selected items to the parameter screen as the input's value.
        customMapViews.confirmButton?.setOnClickListener {
            val selectedItems = parameterCustomMapViewModel.getSelectedItemsValue().mapNotNull { it.customMapTemplateItem }
            parameterViewModel.setCustomMapItem(input to selectedItems)
            parameterCustomMapViewModel.closeSingleSelectEvent(input)
            parameterCustomMapViewModel.clearConfirmPending()
        }
        // Cancel leaves the selection as it was and goes back to the carousel.
        customMapViews.cancelButton?.setOnClickListener {
            parameterCustomMapViewModel.selectionCancelDialogEvent(input)
            parameterCustomMapViewModel.clearConfirmPending()
            parameterCustomMapViewModel.restoreSelection()
        }
    }

    private fun observeViewModel() {
        val owner = lifecycleOwner ?: return
        parameterCustomMapViewModel.carouselItemsLive.observe(owner) { items ->
            parameterCustomMapCarouselAdapter.submitList(items?.toMutableList())
        }
        parameterCustomMapViewModel.selectedItemsLive.observe(owner) { items ->
            selectedItemsAdapter.submitList(items)
            if (!items.isNullOrEmpty()) {
                parameterCustomMapViewModel.enableConfirm()
            }
        }
        parameterCustomMapViewModel.venueResponseLive.observe(owner) { response ->
            response ?: return@observe
            parameterCustomMapViewModel.showVenue(
                response,
                MPIOptions.ShowVenue(firstMapId = parameterCustomMapViewModel.getCustomMapId())
            ) { error ->
                if (error != null) {
                    parameterCustomMapViewModel.showErrorState()
                }
            }
        }
        // The overlay covers the map until it has loaded.
        parameterCustomMapViewModel.downloadStateLive.observe(owner) { state ->
            customMapViews.overlay?.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
        }
    }

    private fun loadMap() {
        val context = parameterViewModel.getRedirection2()?.requestContext?.let { JsonParser.parseString(it) }
        val parameterData = (parameterViewModel.getTemplate() as? ParameterTemplateModel)?.parameterData
        parameterCustomMapViewModel.showLoadingState()
        parameterCustomMapViewModel.loadCustomMap(
            input,
            parameterViewModel.getCurrentItemId(),
            parameterData,
            context,
            parameterViewModel.getPendingInputs()
        )
    }
}
