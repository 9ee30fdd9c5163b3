/*
 * Backs a custom map input: it loads the map template for a parameter input, turns its items into
 * carousel entries, downloads the venue and parses it into MPIData, and colors and zooms map
 * polygons as the user selects items. loadCustomMap fills the template, carousel and selected-item
 * LiveData on an IO thread, then stores mpiData, which every polygon and floor lookup reads. All
 * map, dialog and carousel calls go through customMapViewManager, so they do nothing until
 * setCustomMapViewManager has been called. The single-select, multi-select and confirm flags are
 * kept mutually exclusive by the open and enable methods. Selections are matched to polygons
 * through the coordinateId of the template item and the externalId of a venue location.
 */
package custommap

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.attachment.AttachmentUploadViewModel
import app.custommap.CustomMapPerformanceTracker
import app.custommap.LoadState
import databinding.ItemParameterMapBinding
import app.databinding.ParameterMapBinding
import app.logging.Logs
import app.res.ResourceIds
import logging.Logger
import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.repository.CustomMapRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import custommap2.MapAnalyticsTracker
import custommap2.MapNavigationHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import dialogs.showDialog
import com.zennetec.mobilesky.utils.toHexString

/**
 * One instance is passed as the view model to every manager built by createFragmentMapManager or
 * createBindingMapManager, and the injected adapters are handed to each of them.
 */
class CustomMapViewModel @Inject internal constructor(
    application: Application,
    private val customMapRepository: CustomMapRepository,
    private val customMapPerformanceTracker: CustomMapPerformanceTracker,
    private val parameterCustomMapManagerFactory: CustomMapScreenFactory,
    private val parameterCustomMapCarouselAdapter: CarouselItemAdapter,
    private val selectedItemsAdapter: CarouselCardAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val customMapZoom: MapNavigationHelper,
    private val customMapColorProvider: CustomMapColorProvider,
    private val customMapAppseeEventTracker: MapAnalyticsTracker
) : AttachmentUploadViewModel(application) {

    /**
     * Parsed venue data from the last successful load; null before that and after resetState,
     * which makes findPolygonByCoordinateId, findMapIdByFloorName and getCustomMapId return null.
     */
    private var mpiData: MPIData? = null
    /**
     * Polygon that currently has focus; set by focusFirstCarouselItem and setSelectedPolygon, and
     * cleared by clearPolygonSelection and onSelectionsChanged.
     */
    private var selectedPolygon: MPIPolygon? = null
    /**
     * Holds the map view, dialog, carousel list and cancel button; every call made through it is
     * skipped while it is null.
     */
    private var customMapViewManager: CustomMapViews? = null
    /**
     * Decides whether trackFirstInputView reports a map opening (false) or a floor switch (true);
     * onInputApplied sets it back to false.
     */
    private var initialHighlightDone = false

    private val _downloadState = SingleLiveEvent<LoadState>()
    private val _responseLiveData = SingleLiveEvent<MPIVenueResponse>()
    private val _templateLiveData = MutableLiveData<CustomMapTemplateModel?>()
    private val _carouselLiveData = MutableLiveData<List<CustomMapCarouselItem>>()
    /**
     * Starts as an empty list, so getSelectedItemsValue and selectedCountTextLive have a list
     * before anything has been selected.
     */
    private val _selectedItemsLiveData = MutableLiveData<List<CustomMapCarouselItem>>(emptyList())
    private val _singleSelectLiveData = MutableLiveData<Boolean>()
    private val _multiSelectLiveData = MutableLiveData<Boolean>(false)
    private val _confirmEnabledLiveData = MutableLiveData<Boolean>(false)
    private val _floorItemsLiveData = MutableLiveData<List<ParameterCustomMapFloorSwitcherItem>>()
    private val _floorNameLiveData = MutableLiveData<String>()

    /**
     * distinctUntilChanged keeps observers from receiving the same load state twice in a row, for
     * example two LOADING posts.
     */
    val downloadStateLive: LiveData<LoadState> =
        _downloadState.distinctUntilChanged()

    val venueResponseLive: LiveData<MPIVenueResponse> = _responseLiveData

    private val templateModelLive: LiveData<CustomMapTemplateModel?> = _templateLiveData

    val carouselItemsLive: LiveData<List<CustomMapCarouselItem>> = _carouselLiveData

    val selectedItemsLive: LiveData<List<CustomMapCarouselItem>> = _selectedItemsLiveData

    /**
     * Stays null until the view manager is set, because the string resource is read through the
     * cancel button's resources; with 3 selected items the resource string is formatted with 3.
     */
    val selectedCountTextLive: LiveData<String?> = _selectedItemsLiveData.map { items ->
        customMapViewManager?.cancelButton?.resources?.getString(ResourceIds.custom_map_selected_count)?.format(items.size)
    }

    val singleSelectLive: LiveData<Boolean> =
        _singleSelectLiveData.distinctUntilChanged()

    val multiSelectLive: LiveData<Boolean> =
        _multiSelectLiveData.distinctUntilChanged()

    val confirmEnabledLive: LiveData<Boolean> = _confirmEnabledLiveData

    /**
     * Despite its name, this is true whenever buildFloorItems has posted a non-empty floor list;
     * it does not look at the selected items.
     */
    val hasSelectionLive: LiveData<Boolean> = _floorItemsLiveData.map { items -> items.isNotEmpty() }

    val floorNameLive: LiveData<String> = _floorNameLiveData.distinctUntilChanged()

    /**
     * Counts only non-null, non-hidden inputs, and returns true only when exactly one is visible
     * and it has the requested type; two visible inputs with one of that type give false, and a
     * null section gives false.
     */
    fun isSingleVisibleInputOfType(section: Section?, inputType: InputType): Boolean {
        if (section == null) {
            return false
        }
        var visibleInputCount = 0
        var inputsOfTypeCount = 0
        section.inputs?.forEach { input ->
            if (input != null && !input.hidden) {
                visibleInputCount++
                if (input.type == inputType) {
                    inputsOfTypeCount++
                }
            }
        }
        return inputsOfTypeCount == 1 && visibleInputCount == 1
    }

    /**
     * Reports the close event first, then clears the flag so that the next trackFirstInputView
     * call counts as a fresh opening.
     */
    fun onInputApplied(input: Input?) {
        trackInputChanged(input)
        resetInitialHighlight()
    }

    /**
     * In multi-select it starts from the current selection; in single-select it first recolors the
     * previously selected polygons and starts from an empty list. The list is posted
     * asynchronously, so it is also returned for callers that need it immediately.
     */
    private fun updateCarouselSelection(item: CustomMapCarouselItem, isSingleSelect: Boolean): List<CustomMapCarouselItem> {
        val newList = if (!isSingleSelect) {
            getSelectedItemsValue().toMutableList()
        } else {
            // Reset the map polygons of the items selected so far
            _selectedItemsLiveData.value?.forEach { oldItem ->
                val coordinateId: String? = oldItem.customMapTemplateItem?.coordinateId
                findPolygonByCoordinateId(coordinateId)?.let { updatedPolygon ->
                    // The focused polygon stays focused, the others become available again
                    if (selectedPolygon == updatedPolygon) {
                        setPolygonFocused(updatedPolygon)
                    } else {
                        setPolygonAvailable(updatedPolygon)
                    }
                }
            }
            mutableListOf<CustomMapCarouselItem>()
        }.toMutableList()

        // The item passed in already carries its toggled state. A selected item that is not yet in
        // the list is appended; in every other case, all entries that share its template id are
        // removed, provided it has a template item.
        if (item.isSelected && !newList.contains(item)) {
            newList.add(item)
        } else {
            if (item.customMapTemplateItem != null) {
                newList.removeAll { it.customMapTemplateItem?.id == item.customMapTemplateItem?.id }
            }
        }
        _selectedItemsLiveData.postValue(newList)
        return newList
    }

    /**
     * Keeps only the String elements of a list; any value that is not a list gives null, which
     * lets the caller fall back to comma splitting.
     */
    private fun Any.toStringList(): List<String>? {
        return (this as? List<*>)?.filterIsInstance<String>()?.toMutableList()
    }

    /**
     * Splits a String on commas, so "a,,b" gives "a", "" and "b"; a value that is not a String
     * gives an empty list.
     */
    private fun Any.splitStringValue(): List<String> {
        return (this as? String)?.split(",") ?: emptyList()
    }

    /**
     * A floor counts as selected when its display value equals the floor input's display value or
     * the current floor name. floorNameLive is a distinctUntilChanged mapping, so its value only
     * follows posted names while it has an active observer.
     */
    fun buildFloorItems(floorInput: ReferenceListSelection?, items: List<ReferenceListItem>): List<ParameterCustomMapFloorSwitcherItem> {
        val floorItems = items.map { referenceListItem ->
            ParameterCustomMapFloorSwitcherItem(
                referenceListItem = referenceListItem,
                isSelected = (referenceListItem.item.displayValue == floorInput?.displayValue) || (floorNameLive.value == referenceListItem.item.displayValue)
            )
        }

        _floorItemsLiveData.postValue(floorItems)
        return floorItems
    }

    /**
     * Takes the map id from the first carousel item, or "" when there is none. It returns true as
     * soon as a selection has no selected item with the same map id, including a selection that is
     * missing from the map; with carousel map "A", a selection "x" that is absent from the map
     * gives null != "A", so the result is true. An empty map always gives false.
     */
    private fun hasCustomMapChange(selections: List<ReferenceListSelection>, selectedCarouselItemsMap: Map<String, CustomMapCarouselItem>): Boolean {
        if (selectedCarouselItemsMap.isEmpty()) {
            return false
        }

        var currentCustomMapId = ""
        _carouselLiveData.value?.takeIf { it.isNotEmpty() }?.firstOrNull()?.customMapTemplateItem?.customMapId?.let { id ->
            currentCustomMapId = id
        }

        selections.forEach { item ->
            val selectedItem = selectedCarouselItemsMap[item.value]
            val selectedCustomMapId = selectedItem?.customMapTemplateItem?.customMapId
            if (currentCustomMapId != selectedCustomMapId) {
                return true
            }
        }

        return false
    }

    /**
     * Tries the structured conversion first, and falls back to a list of strings or to a
     * comma-separated string. Each value becomes both value and displayValue, empty pieces are
     * dropped, and null input gives an empty list.
     */
    fun toReferenceSelections(inputValue: Any?): List<ReferenceListSelection> {
        val selections = inputValue?.asReferenceListSelectionList()
        if (!selections.isNullOrEmpty()) {
            return selections
        }

        // A list that holds no strings gives an empty list rather than null, so comma splitting is
        // only tried for values that are not lists.
        val fallbackValues = inputValue?.toStringList() ?: inputValue?.splitStringValue()

        return fallbackValues?.mapNotNull { value ->
            if (value.isNotEmpty()) {
                ReferenceListSelection(value = value, displayValue = value)
            } else {
                null
            }
        } ?: mutableListOf<ReferenceListSelection>()
    }

    /**
     * The template id becomes the selection value and the coordinateId becomes its display value.
     */
    fun toReferenceSelectionsFromItems(items: List<CustomMapTemplateItem>): List<ReferenceListSelection> {
        return items.map { item -> ReferenceListSelection(value = item.id, displayValue = item.coordinateId) }
    }

    private fun clearSelectedItems() {
        _selectedItemsLiveData.postValue(emptyList())
    }

    /**
     * Marks each template item as selected when the input's stored value contains its id, and
     * merges the newly selected items into the current selection. It posts the merged selection
     * and returns the carousel list.
     */
    private fun buildCarouselItems(
        parameterField: Input?,
        parameterData: ParameterData?,
        templateModel: CustomMapTemplateModel?
    ): List<CustomMapCarouselItem> {
        // With no template, the carousel comes back empty and the existing selection is left
        // untouched.
        if (templateModel == null) {
            return emptyList()
        }

        // Get existing selection (if any)
        val updatedSelectedItems = selectedItemsLive.value?.toMutableList() ?: mutableListOf()

        val carouselItems = mutableListOf<CustomMapCarouselItem>()

        // Only the first item view is used
        val itemUIInfo = templateModel.itemViews?.firstOrNull()

        // Get the selection of this input from the parameter data
        val selectedRef: Any? = parameterField?.name?.let { name -> parameterData?.inputValues?.get(name) }
        val parameterSelectionsReference: List<ReferenceListSelection> = toReferenceSelections(selectedRef)

        // Populate the carousel using the template model
        templateModel.items.forEach { templateItem ->
            val updatedItem = CustomMapCarouselItem(
                customMapTemplateItem = templateItem,
                itemView = itemUIInfo,
                isSelected = parameterSelectionsReference.any { it.value == templateItem?.id }
            )

            carouselItems.add(updatedItem)

            // Make sure we don't add duplicates of items that are already selected
            val existingItem = updatedSelectedItems.firstOrNull { it.customMapTemplateItem?.coordinateId == updatedItem.customMapTemplateItem?.coordinateId }
            if (updatedItem.isSelected && existingItem == null) {
                updatedSelectedItems.add(updatedItem)
            }
        }

        _selectedItemsLiveData.postValue(updatedSelectedItems)
        return carouselItems
    }

    /**
     * Colors every polygon it can find with the available color, and logs and skips items whose
     * coordinateId matches no location.
     */
    fun highlightSelectedPolygons(items: List<CustomMapCarouselItem>) {
        items.forEach { item ->
            val coordinateId = item.customMapTemplateItem?.coordinateId
            val updatedPolygon = findPolygonByCoordinateId(coordinateId)
            if (updatedPolygon == null) {
                Logger.log("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }
            setPolygonAvailable(updatedPolygon)
        }
    }

    /**
     * Same lookup as highlightSelectedPolygons, but it applies the selected color.
     */
    fun focusSelectedPolygons(items: List<CustomMapCarouselItem>) {
        items.forEach { item ->
            val coordinateId = item.customMapTemplateItem?.coordinateId
            val updatedPolygon = findPolygonByCoordinateId(coordinateId)
            if (updatedPolygon == null) {
                Logger.log("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }
            setPolygonSelected(updatedPolygon)
        }
    }

    /**
     * Fails straight away, without a network call or performance tracking, when any of the three
     * ids is null or empty. Otherwise it fetches a token on an IO thread and then downloads the
     * map with that token.
     */
    private fun downloadVenue(
        customMapId: String?,
        providerId: String?,
        documentId: String?
    ): Single<MPIVenueResponse> {
        if (customMapId.isNullOrEmpty() || providerId.isNullOrEmpty() || documentId.isNullOrEmpty()) {
            Logger.log("Missing customMapId, providerId, or documentId - cannot download map file")
            return Single.error(IllegalStateException("Missing customMapId, providerId, or documentId - cannot download map file"))
        }

        return customMapRepository.getCustomMapToken(customMapId, providerId, documentId)
            .subscribeOn(Schedulers.io())
            .flatMap { token -> customMapRepository.getCustomMap(token.result, documentId, customMapId) }
            .doOnSubscribe { customMapPerformanceTracker.startTracking() }
    }

    /**
     * This is one of four colorers (available, focused, unselected, selected) that differ only in
     * the color they request; each uses full opacity and does nothing while the view manager or
     * its map view is null.
     */
    fun setPolygonAvailable(mpiPolygon: MPIPolygon) {
        val color = customMapColorProvider.getColor(CustomMapColor.Available)
        customMapViewManager?.mapView?.highlightPolygon(mpiPolygon, color.toHexString(), 1.0)
    }

    fun setPolygonFocused(mpiPolygon: MPIPolygon) {
        val color = customMapColorProvider.getColor(CustomMapColor.Focused)
        customMapViewManager?.mapView?.highlightPolygon(mpiPolygon, color.toHexString(), 1.0)
    }

    /**
     * Despite its name, this maps every carousel item by template id, not only the selected ones;
     * items without an id are skipped, and for a repeated id the later item wins.
     */
    private fun selectedCarouselItemsById(): HashMap<String, CustomMapCarouselItem> {
        return _carouselLiveData.value?.mapNotNull { item ->
            item.customMapTemplateItem?.id?.let { it to item }
        }?.toMap(HashMap())
            ?: HashMap()
    }

    /**
     * Maps the current selection by template id; an empty or unset selection gives an empty map.
     */
    private fun selectedItemsById(): HashMap<String, CustomMapCarouselItem> {
        return _selectedItemsLiveData.value?.mapNotNull { item -> item.customMapTemplateItem?.id?.let { it to item } }?.toMap(HashMap()) ?: HashMap()
    }

    /**
     * Compares each selected item's coordinateId with the externalId of the focused polygon's
     * first location. With no focused polygon the comparison is against null, so a selected item
     * without a coordinateId would count as a match.
     */
    private fun isTargetInSelectedItems(): Boolean {
        val targetCoordinateId = _selectedItemsLiveData.value?.firstOrNull { it.customMapTemplateItem?.coordinateId == selectedPolygon?.locations?.firstOrNull()?.externalId }
        return targetCoordinateId != null
    }

    /**
     * Removes every selected item whose template id matches one of updatedItems and adds nothing,
     * then posts the remaining list.
     */
    private fun replaceSelectedItems(updatedItems: List<CustomMapCarouselItem>) {
        val newList = getSelectedItemsValue().toMutableList()
        updatedItems.forEach { updatedItem ->
            newList.removeAll { it.customMapTemplateItem?.id == updatedItem.customMapTemplateItem?.id }
        }

        _selectedItemsLiveData.postValue(newList)
    }

    private fun resetInitialHighlight() {
        initialHighlightDone = false
    }

    /**
     * Shows the single-select view, which also clears the multi-select flag, and then moves focus
     * to the first carousel item.
     */
    fun restoreSelection() {
        openSingleSelect()
        focusFirstCarouselItem()
    }

    /**
     * Single-select applies only when the attributes set multiSelect to false; missing attributes
     * mean multi-select. In single-select with items A, B and C, clicking B gives A and C
     * unselected copies and B its toggled copy. Items are compared by equality, so the clicked
     * item has to equal the one stored in the carousel.
     */
    fun toggleCarouselItem(
        item: CustomMapCarouselItem,
        input: Input
    ): List<CustomMapCarouselItem> {
        val inputAttributes = input.attributes
        val isSingleSelect = inputAttributes?.multiSelect == false
        val updatedItem = item.copy(isSelected = !item.isSelected)
        val currentCarouselItems: List<CustomMapCarouselItem> = _carouselLiveData.value.orEmpty()

        if (currentCarouselItems.isEmpty()) {
            Logger.log("Returning empty list because there are no carousel items")
            return emptyList()
        }

        // Create a new carousel items list
        val newList = currentCarouselItems.map { existingItem ->
            when {
                // Only one item can be selected for certain fields, so any item that's not the one the user clicked on will no longer be selected
                isSingleSelect && existingItem != item -> existingItem.copy(isSelected = false)

                // For the item the user clicked, update to the locally copied version so that we update the isSelected property
                existingItem == item -> updatedItem

                // Updating the _carousel live data allows the list to be rebuilt, so we need to return a copy of each existing item
                else -> existingItem.copy()
            }
        }

        // The carousel is posted before the selection is updated; updateCarouselSelection reads
        // the selection directly and does not depend on this post.
        _carouselLiveData.postValue(newList)

        // Update the selected items (for the confirm view at the bottom)
        val selectedItems = updateCarouselSelection(updatedItem, isSingleSelect)

        // Zero items are selected, so disable the _selectedItems view and reset the fields
        if (selectedItems.isEmpty() && confirmEnabledLive.value == true) {
            // Reset the previously focused polygon
            selectedPolygon?.let { updatedPolygon -> setPolygonAvailable(updatedPolygon) }

            clearConfirmPending()

            if (customMapViewManager?.isContextUsable() == true) {
                openSingleSelect()
            }
        }

        return selectedItems
    }

    /**
     * An empty list is ignored. If any selection is not a selected item of the current map, the
     * whole selection is cleared. Otherwise, selections whose value is not a carousel id are
     * recolored as unselected, removed from the selection, and the selection dialog is shown.
     */
    fun onSelectionsChanged(selections: List<ReferenceListSelection>) {
        if (selections.isEmpty()) {
            return
        }

        val currentSelections: HashMap<String, CustomMapCarouselItem> = selectedItemsById()
        val updatedSelections: HashMap<String, CustomMapCarouselItem> = selectedCarouselItemsById()

        if (hasCustomMapChange(selections, currentSelections)) {
            clearSelectedItems()
            return
        }

        var selected = false
        val updatedItems = mutableListOf<CustomMapCarouselItem>()

        selections.forEach { selection ->
            val coordinateId = selection.value
            // The value checked here is the selection value, which is the template id, even though
            // the variable is named coordinateId.
            if (!updatedSelections.containsKey(coordinateId)) {
                selectedPolygon = null
                currentSelections[coordinateId]?.let { updatedItems.add(it) }
                selected = true
            }
        }

        updatedItems.forEach { updatedItem ->
            val coordinateId = updatedItem.customMapTemplateItem?.coordinateId
            findPolygonByCoordinateId(coordinateId)?.let { updatedPolygon -> setPolygonUnselected(updatedPolygon) }
        }

        // Remove the updatedItems from _selectedItems
        replaceSelectedItems(updatedItems)

        if (selected) {
            showSelectionDialog()
        }
    }

    fun setPolygonUnselected(mpiPolygon: MPIPolygon) {
        val color = customMapColorProvider.getColor(CustomMapColor.Unselected)
        customMapViewManager?.mapView?.highlightPolygon(mpiPolygon, color.toHexString(), 1.0)
    }

    fun setPolygonSelected(mpiPolygon: MPIPolygon) {
        val color = customMapColorProvider.getColor(CustomMapColor.Selected)
        customMapViewManager?.mapView?.highlightPolygon(mpiPolygon, color.toHexString(), 1.0)
    }

    /**
     * Does nothing when there is no dialog or when it is already showing, so repeated calls never
     * stack dialogs.
     */
    fun showSelectionDialog() {
        customMapViewManager?.dialog?.let { dialog ->
            if (dialog.isShowing) {
                return
            }
            dialog.showDialog()
        }
    }

    fun showVenue(venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue, errorCallback: ((MPIError?) -> Unit)?) {
        customMapViewManager?.mapView?.showVenue(venueResponse, showVenueOptions, errorCallback)
    }

    /**
     * Builds a manager for the item binding, with no fragment binding, and uses the lifecycle
     * owner supplied by the caller.
     */
    internal fun createFragmentMapManager(
        binding: ItemParameterMapBinding,
        parameterViewModel: ParameterViewModel,
        input: Input,
        lifecycleOwner: LifecycleOwner,
        mapViewListenerFactory: MapEventListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ): ParameterCustomMapManager = parameterCustomMapManagerFactory.create(
        itemParameterCustomMapBinding = binding,
        fragmentParameterCustomMapTemplateBinding = null,
        parameterCustomMapViewModel = this,
        parameterViewModel = parameterViewModel,
        parameterCustomMapCarouselAdapter = parameterCustomMapCarouselAdapter,
        selectedItemsAdapter = selectedItemsAdapter,
        floorSwitcherAdapter = floorSwitcherAdapter,
        input = input,
        lifecycleOwner = lifecycleOwner,
        mapViewListenerFactory = mapViewListenerFactory,
        customMapViewManagerFactory = customMapViewManagerFactory
    )

    /**
     * Builds a manager for the fragment binding, with no item binding, and takes the lifecycle
     * owner from that binding.
     */
    internal fun createBindingMapManager(
        binding: ParameterMapBinding,
        parameterViewModel: ParameterViewModel,
        input: Input,
        mapViewListenerFactory: MapEventListenerFactory,
        customMapViewManagerFactory: CustomMapViewFactory
    ): ParameterCustomMapManager = parameterCustomMapManagerFactory.create(
        itemParameterCustomMapBinding = null,
        fragmentParameterCustomMapTemplateBinding = binding,
        parameterCustomMapViewModel = this,
        parameterViewModel = parameterViewModel,
        parameterCustomMapCarouselAdapter = parameterCustomMapCarouselAdapter,
        selectedItemsAdapter = selectedItemsAdapter,
        floorSwitcherAdapter = floorSwitcherAdapter,
        input = input,
        lifecycleOwner = binding.lifecycleOwner,
        mapViewListenerFactory = mapViewListenerFactory,
        customMapViewManagerFactory = customMapViewManagerFactory
    )

    /**
     * Fetches the template on an IO thread, publishes it together with the carousel and the merged
     * selection, and derives the download ids with CustomMapRequestInfo. It then downloads the
     * venue. On success it stores the parsed data and publishes the response; on any error along
     * the chain it posts the error state.
     */
    fun loadCustomMap(
        parameterField: Input?,
        buttonId: String?,
        parameterData: ParameterData?,
        context: JsonElement?,
        allInputs: List<Input>?
    ) {
        customMapRepository.fetchCustomMapTemplate(parameterField, buttonId, parameterData, context, allInputs)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                _templateLiveData.postValue(response)
                // buildCarouselItems posts the merged selection before the carousel itself is
                // posted.
                val updatedItems = buildCarouselItems(parameterField, parameterData, response)
                _carouselLiveData.postValue(updatedItems)

                val model = CustomMapRequestInfo(parameterData, response)

                downloadVenue(model.customMapId, model.providerId, model.documentId)
            }
            .subscribe({ response ->
                customMapPerformanceTracker.stopTracking()
                Logger.log("Parsing MPIData from VenueResponse")
                // mpiData is assigned before the response is posted, so observers of
                // venueResponseLive can already look up polygons.
                mpiData = MPIData.fromVenueResponse(response)
                _responseLiveData.postValue(response)
                trackFirstInputView(parameterField)
            }, { t ->
                showErrorState()
                customMapPerformanceTracker.stopTracking()
                Logs.logException(t, "Error downloading Map File")
            })
    }

    /**
     * Gives the focused polygon the selected color when it belongs to a selected item and the
     * available color otherwise, then clears it; with no focused polygon this does nothing.
     */
    fun clearPolygonSelection() {
        selectedPolygon?.let { polygon ->
            if (isTargetInSelectedItems()) {
                setPolygonSelected(polygon)
            } else {
                setPolygonAvailable(polygon)
            }

            selectedPolygon = null
        }
    }

    /**
     * Zooms to the first carousel item's polygon, even when the lookup returned null, then
     * recolors the old focus. clearPolygonSelection has to run before selectedPolygon is
     * reassigned, or the previous polygon would keep the focused color.
     */
    fun focusFirstCarouselItem() {
        // Focus on the first carousel item
        _carouselLiveData.value?.let { currentCarouselItems ->
            if (currentCarouselItems.isNotEmpty()) {
                val coordinateId = currentCarouselItems[0].customMapTemplateItem?.coordinateId
                val polygon = findPolygonByCoordinateId(coordinateId)
                customMapViewManager?.mapView?.let { mapView ->
                    customMapZoom.focusPolygon(
                        mapViewController = mapView,
                        mpiPolygon = polygon,
                        currentMap = customMapViewManager?.mapView?.getMapId()
                    )

                    clearPolygonSelection()

                    polygon?.let {
                        selectedPolygon = it
                        setPolygonFocused(it)
                    }
                }
            }
        }
    }

    /**
     * Only zooms the map; it leaves selectedPolygon and all polygon colors unchanged.
     */
    fun focusCarouselItem(item: CustomMapCarouselItem) {
        val coordinateId = item.customMapTemplateItem?.coordinateId
        val polygon = findPolygonByCoordinateId(coordinateId)
        customMapViewManager?.mapView?.let { mapView ->
            customMapZoom.focusPolygon(
                mapViewController = mapView,
                mpiPolygon = polygon,
                currentMap = customMapViewManager?.mapView?.getMapId()
            )
        }
    }

    /**
     * Returns the first polygon of the first location whose externalId equals the coordinateId; a
     * null coordinateId matches a location whose externalId is null.
     */
    fun findPolygonByCoordinateId(coordinateId: String?): MPIPolygon? {
        return mpiData?.let { data ->
            data.locations?.firstOrNull { it.externalId == coordinateId }?.polygons?.firstOrNull()
        }
    }

    /**
     * Matches maps by name, logs when several share the same floor name, and returns the id of the
     * first match.
     */
    fun findMapIdByFloorName(floorName: String?): String? {
        val allMatchingMaps = mpiData?.maps?.let { maps ->
            maps.filter { it.name == floorName }
        }

        if (allMatchingMaps.isNullOrEmpty()) {
            return null
        }

        if (allMatchingMaps.size > 1) {
            Logger.log("More than one matching floor name - using first matched map id")
        }

        return allMatchingMaps[0].id
    }

    /**
     * Reads the floorId of the first item in the first template group and returns the id of the
     * map whose name equals it. The cast throws a ClassCastException if that element is a non-null
     * value of another type.
     */
    fun getCustomMapId(): String? {
        val selectedFloorId = mpiData?.maps?.let { maps ->
            (templateModelLive.value?.groups?.getOrNull(0)?.items?.getOrNull(0) as CustomMapTemplateItem?)?.customMapDetails?.floorId?.let { floorId ->
                maps.firstOrNull { it.name == floorId }?.id
            }
        }

        return selectedFloorId
    }

    fun getSelectedItemsValue(): List<CustomMapCarouselItem> {
        return _selectedItemsLiveData.value ?: emptyList()
    }

    /**
     * Opening single-select clears multi-select; both posts come from the same thread, so they
     * apply in that order.
     */
    fun openSingleSelect() {
        _singleSelectLiveData.postValue(true)
        clearMultiSelectPending()
    }

    fun clearSingleSelectPending() {
        _singleSelectLiveData.postValue(false)
    }

    /**
     * Opening multi-select clears single-select, so the two are never both set by these methods.
     */
    fun openMultiSelect() {
        _multiSelectLiveData.postValue(true)
        clearSingleSelectPending()
    }

    fun clearMultiSelectPending() {
        _multiSelectLiveData.postValue(false)
    }

    /**
     * Enabling confirm clears both select flags.
     */
    fun enableConfirm() {
        _confirmEnabledLiveData.postValue(true)
        clearSingleSelectPending()
        clearMultiSelectPending()
    }

    fun clearConfirmPending() {
        _confirmEnabledLiveData.postValue(false)
    }

    fun showLoadingState() {
        _downloadState.postValue(LoadState.LOADING)
    }

    fun showSuccessState() {
        _downloadState.postValue(LoadState.SUCCESS)
    }

    fun showErrorState() {
        _downloadState.postValue(LoadState.ERROR)
    }

    fun showNoSpacesState() {
        _downloadState.postValue(LoadState.NO_SPACES_AVAILABLE)
    }

    /**
     * Drops the parsed data, so polygon and floor lookups return null until the next load
     * completes, and goes back to the loading state.
     */
    fun resetState() {
        mpiData = null
        _responseLiveData.postValue(null)
        _downloadState.postValue(LoadState.LOADING)
    }

    /**
     * Finds the carousel item whose coordinateId matches the polygon's first location externalId.
     * With no match, indexOfFirst compares items to null and gives -1, so nothing happens. On a
     * match it opens single-select and scrolls after 300 ms, then scrolls by one more pixel.
     */
    fun scrollToPolygon(mpiPolygon: MPIPolygon) {
        val currentCarouselItems = carouselItemsLive.value ?: return
        val matchedItem = currentCarouselItems.firstOrNull {
            it.customMapTemplateItem?.coordinateId == mpiPolygon.locations?.firstOrNull()?.externalId
        }
        val scrollIndex = currentCarouselItems.indexOfFirst {
            it == matchedItem
        }

        if (scrollIndex > -1) {
            openSingleSelect()

            customMapViewManager?.carouselList?.let { carouselView ->
                carouselView.postDelayed({
                    carouselView.scrollToPosition(scrollIndex)
                    carouselView.smoothScrollBy(1, 0)
                }, 300)
            }
        }
    }

    internal fun setCustomMapViewManager(customMapViewManager: CustomMapViews) {
        this.customMapViewManager = customMapViewManager
    }

    fun setFloorName(value: String?) {
        _floorNameLiveData.postValue(value)
    }

    fun setSelectedPolygon(polygon: MPIPolygon?) {
        selectedPolygon = polygon
    }

    /**
     * A null input is ignored. The first call after a reset reports a map opening and sets the
     * flag; later calls report floor switches. The title is that of the first template group, or
     * "" if there is none.
     */
    fun trackFirstInputView(input: Input?) {
        input ?: return
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        if (!initialHighlightDone) {
            customMapAppseeEventTracker.openMapForReservation(input, inputTitle)
            initialHighlightDone = true
        } else {
            customMapAppseeEventTracker.switchFloor(input, inputTitle)
        }
    }

    /**
     * This and the analytics helpers below each send one event, tagged with the first template
     * group's title, or "" when no template or group is loaded.
     */
    fun openSingleSelectEvent(input: Input?) {
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        customMapAppseeEventTracker.selectReservableSpace(input, inputTitle)
    }

    fun closeSingleSelectEvent(input: Input?) {
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        customMapAppseeEventTracker.viewSelectedSpaces(input, inputTitle)
    }

    fun openMultiSelectEvent(input: Input?) {
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        customMapAppseeEventTracker.clickReservableSpace(input, inputTitle)
    }

    fun trackInputChanged(input: Input?) {
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        customMapAppseeEventTracker.closeReservationMap(input, inputTitle)
    }

    fun selectionCancelDialogEvent(input: Input?) {
        val inputTitle = _templateLiveData.value?.groups?.getOrNull(0)?.title ?: ""
        customMapAppseeEventTracker.deselectSpace(input, inputTitle)
    }
}
