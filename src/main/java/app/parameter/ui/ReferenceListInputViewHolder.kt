/*
 * Binds one reference-list parameter input to a ParameterEditorBinding. A single-select input gets
 * one list. A multi-select input gets an "all items" list and a "selected items" list, with two
 * segment buttons to switch between them. bindInput drives everything: it sets binding flags from
 * the input and view model, builds a ReferenceListActionHandler that writes selections back
 * through the InputValueSetter and the binding's record, and picks adapters from the view model's
 * providers by online-selection support and offline state. It then starts observing the paged item
 * lists. A submitted search goes through observePagedList, which swaps the observed LiveData for
 * one filtered by the query. The segment mode and search query for each input are kept in the view
 * model, so they outlive a rebind of this holder.
 */
package app.parameter.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.applySearchState
import app.databinding.ParameterEditorBinding
import app.factory.InputValue
import app.factory.InputValueSetter
import app.inject.GradientScrollListener
import app.inject.MultiSelectReferenceListAdapter
import app.inject.ReferenceListAdapter
import app.inject.ReferenceListActionHandler
import app.inject.ReferenceListBinder
import app.inject.SingleSelectReferenceListAdapter
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.OfflineModeManager
import app.res.ResourceIds
import app.res.ResourceIdsE
import com.lapism.searchview.Search.OnOpenCloseListener
import com.lapism.searchview.Search.OnQueryTextListener
import colors.ColorUtils3
import com.zennetec.mobilesky.parameter.ParameterTemplateFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.offline.ReferenceListGenerationException
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * Per-holder state that outlives each bind: the LiveData of the current search, a mediator fed
 * with the initial item list, and two lambdas from the parent that hide or show the section label
 * while search mode is on. When a recycled view pool is given, both recycler views share it.
 */
internal class ReferenceListInputViewHolder(
    val binding: ParameterEditorBinding,
    private val lifecycleOwner: LifecycleOwner?,
    val viewModel: ParameterViewModel,
    val adapterValueUpdater: InputValueSetter,
    private val singleSelectReferenceListAdapter: SingleSelectReferenceListAdapter,
    private val apiVersion: ApiVersion,
    private val hideParentSectionLabel: () -> Unit,
    private val showParentSectionLabel: () -> Unit,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    private val offlineModeTracker: OfflineModeManager,
    private val referenceListHelper: ReferenceListBinder,
    themeColorsLiveData: LiveData<ThemeColors>
): InputViewHolder(binding) {

    // Store the paged list
    private var pagedList: LiveData<PagedList<ReferenceListItem>>? = null
    /**
     * Mirrors the initial unfiltered list through addSource in bindInput, and is handed to the
     * reference list binder. The observer registered on it each bind counts real lists to decide
     * when the error/empty area appears. Search results never flow through it.
     */
    private val pagedListMediator: MediatorLiveData<PagedList<ReferenceListItem>> = MediatorLiveData()

    /**
     * Returns the view to the selected segment: hides the banner and gives the footer button its
     * selected tint. Passing a null count is harmless here, because the selected branch of
     * updateButtonTint never reads the count.
     */
    private val resetAction: () -> Unit = {
        binding.isBannerVisible = false
        updateButtonTint(true, null)
    }

    /**
     * A single decoration instance is added to both recyclers, so retinting its drawable at the
     * end of bindInput changes the dividers in both lists.
     */
    private val dividerDecoration: DividerItemDecoration = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
    /**
     * Receives the current InputValue at the start of every bind and is exposed to the layout as
     * the binding's searchFilter.
     */
    private val inputAdapter: AffectedInputViewHolder<Input> = AffectedInputViewHolder(binding.shimmerView, offlineModeTracker, themeColorsLiveData, viewModel.validationErrors, this, binding)

    init {
        // Each recycler gets its own LinearLayoutManager, because RecyclerView does not allow one
        // layout manager to be attached to two views.
        binding.allReferenceListRecycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.selectedReferenceListRecycler.layoutManager = LinearLayoutManager(binding.root.context)

        binding.searchFilter = inputAdapter

        // Set up item decoration
        binding.allReferenceListRecycler.addItemDecoration(dividerDecoration)
        binding.selectedReferenceListRecycler.addItemDecoration(dividerDecoration)

        // Share the pool of views between both lists
        binding.allReferenceListRecycler.setRecycledViewPool(recycledViewPool)
        binding.selectedReferenceListRecycler.setRecycledViewPool(recycledViewPool)

        // Set buttons text
        binding.allSegmentView.button.text = binding.root.context.getString(ResourceIds.allLabel)
        // This label is only a starting value; every bind overwrites the footer text with the
        // selection count label.
        binding.footerView.button.text = binding.root.context.getString(ResourceIds.selectedLabel)

        // Initially not isSelected
        binding.isSelected = false

        // Both lists are attached to the same gradient view, so scrolling either list feeds that
        // one view.
        GradientScrollListener().attach(binding.allReferenceListRecycler, binding.gradient)
        GradientScrollListener().attach(binding.selectedReferenceListRecycler, binding.gradient)
    }

    /**
     * Rewires every view for the given input. The order matters: the selection handler is created
     * before the adapters receive it, and the adapters are attached before the initial-list
     * observer submits pages to them.
     */
    override fun bindInput(inputValue: InputValue<Input>, isInputAloneInPage: Boolean, isInputFirstInPage: Boolean, themeColorsLiveData: LiveData<ThemeColors>) {
        this.inputAdapter.setInputValue(inputValue)

        val input = inputValue.inputElement

        binding.apply {
            // For REFERENCE inputs this follows the view model's progress flag. Every other type
            // uses the online state, so an offline non-reference input gets false.
            isRequired = when (input.type) {
                InputType.REFERENCE -> viewModel.getProgressFlag().get()
                else -> !offlineModeTracker.isOffline
            }
            this.input = input

            // A missing attributes object or multiSelect value counts as single-select.
            isEnabled = (input.attributes?.multiSelect == true)

            // A visible banner means the "all" segment is active (onAllSegmentClicked sets it
            // true). An input with no stored mode or no id therefore starts in the all segment.
            // Only a stored SELECTED mode hides the banner.
            isBannerVisible = (viewModel.getSectionModes()?.get(input.id) != ParameterViewModel.SelectionMode.SELECTED)
            stateData = themeColorsLiveData
            headerView.stateData = themeColorsLiveData
        }

        val owner = lifecycleOwner
        if (owner != null) {
            // Drops the observer from the previous bind so its counter does not carry over; each
            // bind starts a fresh count.
            pagedListMediator.removeObservers(owner)

            pagedListMediator.observe(owner, object : Observer<PagedList<ReferenceListItem>> {
                // The counter belongs to this observer instance and lives only as long as the
                // current bind.
                private var count = 0
                @SuppressLint("RestrictedApi")
                override fun onChanged(value: PagedList<ReferenceListItem>) {
                    // The placeholder InitialPagedList sent before any data loads is ignored, so
                    // it never counts toward the steps.
                    if (value is InitialPagedList<*, *>) {
                        return
                    }

                    count += 1
                    // Example: if getTotalSteps() returns 2, the error area appears on the second
                    // real list. If it returns 0 or 1, it appears on the first.
                    if (count >= viewModel.getTotalSteps()) {
                        binding.isErrorVisible = true
                    }
                }
            })
        }

        // Show the display value of the current single selection in the header
        val value = viewModel.getInputValue(input)
        // Only a single ReferenceListSelection gives a header title. A list value, another value
        // type or no value passes null.
        val label = if (value is ReferenceListSelection) { value.displayValue } else { null }
        binding.headerView.setupItemTitle(label)

        // NOTE: Multi-select flag is set in the Input Attributes
        val enabled: Boolean = input.attributes?.multiSelect == true

        // Search needs all of these: a REFERENCE input, enableSearch set to true, and a progress
        // flag of true. A null at any step turns search off.
        val isSearchable = input.type == InputType.REFERENCE &&
            input.attributes?.enableSearch == true &&
            viewModel.getProgressFlag().get() == true
        binding.isSearchable = isSearchable
        val searchPlaceHolder = input.attributes?.searchPlaceHolder

        // One handler per bind, shared by every adapter that can change the selection for this
        // input and exposed on the binding.
        val selectionListener = object : ReferenceListActionHandler {
            override fun setSelection(referenceListSelection: ReferenceListSelection) {
                // Single-choice path: the selection goes to the value setter and to the record,
                // and the header shows its display value.
                adapterValueUpdater.setValue(input, referenceListSelection)
                binding.record?.setInputValue(input, referenceListSelection)
                binding.headerView.setupItemTitle(referenceListSelection.displayValue)
            }

            // Multi-choice path. It stores the list, rebuilds the footer label and segment click
            // handlers with the new count, retints according to the active segment, and then
            // pushes the selections into the selected-list adapter and the all-list adapter.
            override fun setSelections(referenceListSelections: List<ReferenceListSelection>) {
                adapterValueUpdater.setValue(input, referenceListSelections)

                val headerViewLabelBuilder = StringBuilder()
                val selectionsSize = referenceListSelections.size
                binding.maxLength = selectionsSize

                // The listener is replaced on each change so that onAllSegmentClicked receives the
                // current count instead of the count from bind time.
                binding.allSegmentView.button.setOnClickListener {
                    onAllSegmentClicked(selectionsSize)
                }

                // Example: 3 selections while the banner is visible give the label "3 " plus the
                // selected label, an activated footer, the reset tint for a positive count, and
                // the count-based descriptions for the all segment.
                if (selectionsSize > 0) {
                    headerViewLabelBuilder.append(selectionsSize.toString()).append(" ").append(binding.root.context.getString(ResourceIds.selectedLabel))
                    binding.footerView.button.isActivated = true
                    if (binding.isBannerVisible == true) {
                        updateButtonTint(false, selectionsSize)
                        updateSelectionDescriptions(true, selectionsSize)
                    } else {
                        updateButtonTint(true, selectionsSize)
                        updateSelectionDescriptions(false, selectionsSize)
                    }
                    binding.footerView.button.setOnClickListener {
                        onSelectedSegmentClicked(selectionsSize)
                    }
                } else {
                    // With no selections the footer gets a do-nothing listener and is deactivated,
                    // so it cannot switch to the selected segment.
                    headerViewLabelBuilder.append(binding.root.context.getString(ResourceIds.selectedLabel))
                    binding.footerView.button.setOnClickListener { }
                    binding.footerView.button.isActivated = false
                    if (binding.isBannerVisible == true) {
                        updateButtonTint(false, selectionsSize)
                        updateSelectionDescriptions(true, selectionsSize)
                    } else {
                        updateButtonTint(true, selectionsSize)
                        updateSelectionDescriptions(false, selectionsSize)
                    }
                }
                binding.footerView.button.text = headerViewLabelBuilder.toString()

                // The selected-list update runs only when the all-list adapter is a
                // ReferenceListAdapter whose currentList is non-null. Otherwise only the value and
                // footer are updated.
                val referenceListAdapter = binding.allReferenceListRecycler.adapter as? ReferenceListAdapter
                referenceListAdapter?.currentList?.let { currentList ->
                    if (apiVersion.supportsOnlineSelection() && !offlineModeTracker.isOffline) {
                        // In online selection mode, the selected list is rebuilt from the current
                        // paged list plus the selections. The offline branch stores the selections
                        // and refreshes them by display value alone.
                        viewModel.referenceListAdapterProviders.selectedReferenceListItemViewsAdapterProvider.getOrCreateAdapter(input).submitListWithSelection(
                            currentList,
                            referenceListSelections.toMutableList()
                        )
                    } else {
                        val offlineAdapter = viewModel.referenceListAdapterProviders.selectedReferenceListDisplayValueAdapterProvider.getOrCreateAdapter(input)
                        offlineAdapter.selectedItems = (referenceListSelections.toMutableList())
                        offlineAdapter.refreshSelection(referenceListSelections)
                    }

                    // Manually update the items selection for the given adapter
                    referenceListAdapter.updateSelectedChoices(referenceListSelections)
                }

                // An empty selection is written to the record as an empty string, not as an empty
                // list.
                if (referenceListSelections.isEmpty()) {
                    binding.record?.setInputValue(input, "")
                } else {
                    binding.record?.setInputValue(input, referenceListSelections)
                }
            }
        }
        binding.selectionListener = selectionListener

        if (enabled) {
            // Multi-select adapters come from the view model's providers keyed by input, so the
            // same adapter and its state are reused across rebinds of the same input.
            val multiSelectAdapter = viewModel.referenceListAdapterProviders.multiSelectReferenceListAdapterProvider.getOrCreateAdapter(input)
            multiSelectAdapter.referenceListActionHandler = selectionListener
            // This online/offline test is repeated below. The handler set here has to land on the
            // same adapter that is attached to the selected recycler.
            if (apiVersion.supportsOnlineSelection() && !offlineModeTracker.isOffline) {
                val onlineAdapter = viewModel.referenceListAdapterProviders.selectedReferenceListItemViewsAdapterProvider.getOrCreateAdapter(input)
                onlineAdapter.referenceListActionHandler = selectionListener
                onlineAdapter.selectedInput = input
            } else {
                val offlineAdapter = viewModel.referenceListAdapterProviders.selectedReferenceListDisplayValueAdapterProvider.getOrCreateAdapter(input)
                offlineAdapter.referenceListActionHandler = selectionListener
                offlineAdapter.input = input
            }

            // The stored value is converted to a list of selections. No value gives null, which
            // counts as size 0.
            val currentSelectedChoices = viewModel.getInputValue(input)?.asReferenceListSelectionList()
            val size = currentSelectedChoices?.size ?: 0
            // A banner that is false (selected segment) gives the selected tint. A banner that is
            // null or true is treated as the all segment by both calls.
            updateButtonTint(binding.isBannerVisible == false, size)
            updateSelectionDescriptions(binding.isBannerVisible != false, size)

            val headerViewLabelBuilder = StringBuilder()
            binding.maxLength = size
            binding.allSegmentView.button.setOnClickListener {
                onAllSegmentClicked(size)
            }
            binding.footerView.button.setOnClickListener {
                resetAction()
                updateSelectionDescriptions(false, size)
                input.id?.let { viewModel.getSectionModes()?.put(it, ParameterViewModel.SelectionMode.SELECTED) }
            }
            // Example: a size of 2 gives "2 " plus the selected label, and the footer opens the
            // selected segment. A size of 0 leaves the footer inactive with no listener.
            if (size > 0) {
                binding.footerView.button.isActivated = true
                binding.footerView.button.setOnClickListener {
                    onSelectedSegmentClicked(size)
                }
                headerViewLabelBuilder.append(size).append(" ").append(binding.root.context.getString(ResourceIds.selectedLabel))
            } else {
                headerViewLabelBuilder.append(binding.root.context.getString(ResourceIds.selectedLabel))
                binding.footerView.button.isActivated = false
                binding.footerView.button.setOnClickListener(null)
            }

            // Pushes the stored choices into the adapters so the checked states match the saved
            // value after a rebind.
            if (currentSelectedChoices != null) {
                multiSelectAdapter.updateSelectedChoices(currentSelectedChoices.toMutableList())
                if (apiVersion.supportsOnlineSelection() && !offlineModeTracker.isOffline) {
                    viewModel.referenceListAdapterProviders.selectedReferenceListItemViewsAdapterProvider.getOrCreateAdapter(input).selectedChoices = (currentSelectedChoices.toMutableList())
                } else {
                    val offlineAdapter = viewModel.referenceListAdapterProviders.selectedReferenceListDisplayValueAdapterProvider.getOrCreateAdapter(input)
                    offlineAdapter.selectedItems = (currentSelectedChoices.toMutableList())
                    offlineAdapter.refreshSelection(currentSelectedChoices.toMutableList())
                }
            }
            binding.footerView.button.text = headerViewLabelBuilder.toString()
            // The all recycler shows every item with checkboxes. The selected recycler gets
            // whichever selected-list adapter the online/offline test picks.
            binding.allReferenceListRecycler.adapter = multiSelectAdapter
            binding.selectedReferenceListRecycler.adapter =
                if (apiVersion.supportsOnlineSelection() && !offlineModeTracker.isOffline)
                    viewModel.referenceListAdapterProviders.selectedReferenceListItemViewsAdapterProvider.getOrCreateAdapter(input)
                else
                    viewModel.referenceListAdapterProviders.selectedReferenceListDisplayValueAdapterProvider.getOrCreateAdapter(input)
        } else {
            // It's only one choice.
            singleSelectReferenceListAdapter.referenceListActionHandler = selectionListener
            // The single-select adapter is injected once per holder, so its handler and selectedId
            // are reset on each bind. The id is null when nothing is stored or when the stored
            // value is not a single selection.
            val selection = viewModel.getInputValue(input) as? ReferenceListSelection
            singleSelectReferenceListAdapter.selectedId = selection?.value
            binding.allReferenceListRecycler.adapter = singleSelectReferenceListAdapter
        }

        binding.isAloneInPage = isInputAloneInPage

        // A placeholder from the input's attributes takes precedence; otherwise the default hint
        // is used. A non-searchable input keeps whatever hint it already had, since the view is
        // hidden anyway.
        if (isSearchable && searchPlaceHolder != null) {
            binding.searchView.setHint(searchPlaceHolder)
        } else if (isSearchable) {
            binding.searchView.setHint(ResourceIds.defaultSearchHint)
        }

        // The search view starts in its inactive look, labelled with the view model's current
        // input label. This is skipped until theme colours are available.
        themeColorsLiveData.value?.let { themeColors ->
            binding.searchView.applySearchState(false, themeColors, viewModel.getCurrentInput()?.label)
        }

        binding.searchView.visibility = if (isSearchable) View.VISIBLE else View.GONE

        // Clearing only empties the text; it does not submit, so the list keeps its last results
        // until the next submit.
        binding.searchView.clearImageView.setOnClickListener {
            if (isSearchable) {
                binding.searchView.searchEditText.setText("")
            }
        }

        // The logo toggles search mode; see onSearchLogoClicked.
        binding.searchView.setHardOnLogoClickListener {
            onSearchLogoClicked(themeColorsLiveData, input)
        }

        // Opening turns search mode on. Closing only restores the icon colour; search mode ends on
        // submit or on a logo click.
        binding.searchView.setOnOpenCloseListener(object : OnOpenCloseListener {
            override fun onClose() {
                themeColorsLiveData.value?.let { themeColors ->
                    binding.searchView.setIconColor(themeColors.searchIconColor)
                }
            }

            override fun onOpen() {
                themeColorsLiveData.value?.let { themeColors ->
                    binding.searchView.setIconColor(themeColors.searchIconActiveColor)
                    setSearchMode(true, themeColors)
                }
            }
        })

        binding.searchView.setOnQueryTextListener(
            if (isSearchable) {
                object : OnQueryTextListener {
                    /**
                     * A non-blank query is stored under the input id and loads filtered results. A
                     * blank query (for example "  ") removes any stored query and reloads the
                     * unfiltered list. Either way search mode ends, and returning true marks the
                     * submit as handled.
                     */
                    override fun onQueryTextSubmit(query: CharSequence): Boolean {
                        val queryString = query.toString()
                        if (!queryString.isBlank()) {
                            input.id?.let { viewModel.searchQueries[it] = queryString }
                            observePagedList(input, queryString)
                        } else {
                            input.id?.let { viewModel.searchQueries.remove(it) }
                            observePagedList(input, null)
                        }
                        themeColorsLiveData.value?.let { themeColors ->
                            setSearchMode(false, themeColors)
                        }
                        return true
                    }

                    /**
                     * Typing alone never triggers a search; only submit does.
                     */
                    override fun onQueryTextChange(query: CharSequence) {
                    }
                }
            } else {
                // Non-searchable inputs get no query listener, so a submit does nothing.
                null
            }
        )

        if (lifecycleOwner != null) {
            // Errors from the view model set the load-error flag and show a message through the
            // record.
            viewModel.getErrorEvents().observe(lifecycleOwner) { error ->
                onReferenceListError(error)
            }
            val id = input.id
            if (id != null) {
                // When offline, the error/empty area is shown right away instead of waiting for a
                // list.
                if (offlineModeTracker.isOffline) {
                    binding.isErrorVisible = true
                }
                // If a query is stored for this input, it is replayed with submit set to true, and
                // this branch skips the initial unfiltered load below.
                if (viewModel.searchQueries[id] != null) {
                    // Restore the previous search query for this input
                    binding.searchView.setQuery(viewModel.searchQueries[id], true)
                } else {
                    // A reload happens only when the view model marks one as pending and the
                    // record, as a ParameterTemplateFragment, asks for it. The pending flag is
                    // cleared after the requests are bound, so a reload is used once.
                    val shouldReload = if (viewModel.isReloadPending) {
                        (binding.record as? ParameterTemplateFragment)?.shouldReloadReferenceLists() == true
                    } else {
                        false
                    }
                    val onlineAdapter = viewModel.referenceListAdapterProviders.selectedReferenceListItemViewsAdapterProvider.getOrCreateAdapter(input)
                    // Hands the initial requests, including the mediator, to the binder together
                    // with the online selected-list adapter. That adapter is fetched even when
                    // offline mode will use the other one.
                    referenceListHelper.bindInitialRequests(enabled, input, shouldReload, lifecycleOwner, apiVersion.supportsOnlineSelection(), viewModel, onlineAdapter, pagedListMediator)
                    if (shouldReload) {
                        viewModel.isReloadPending = false
                    }
                    // The initial load is skipped for SCREEN inputs while offline, and for
                    // REFERENCE inputs whose progress flag is exactly false. A null flag still
                    // loads.
                    if ((!offlineModeTracker.isOffline || input.type != InputType.SCREEN) &&
                        (input.type != InputType.REFERENCE || viewModel.getProgressFlag().get() != false)
                    ) {
                        val currentViewResult = viewModel.getReferenceListItems(input, null, shouldReload, null)
                        if (currentViewResult != null) {
                            // Feeds the initial list into the mediator so that the counting
                            // observer above sees it.
                            this.pagedListMediator.addSource(currentViewResult) { list ->
                                this.pagedListMediator.value = list
                            }
                        }
                        // Each list is submitted to whichever adapter matches the multi-select
                        // setting, and the error/empty area is then shown.
                        currentViewResult?.observe(lifecycleOwner, object : Observer<PagedList<ReferenceListItem>> {
                            private var hasReceivedFirstList = false

                            override fun onChanged(value: PagedList<ReferenceListItem>) {
                                if (enabled) {
                                    viewModel.referenceListAdapterProviders.multiSelectReferenceListAdapterProvider.getOrCreateAdapter(input).submitPagedList(value, input)
                                } else {
                                    singleSelectReferenceListAdapter.submitPagedList(value, input)
                                }
                                binding.isErrorVisible = true
                                // The first delivered list is not treated as empty
                                if (!hasReceivedFirstList) {
                                    hasReceivedFirstList = true
                                    binding.isReadOnly = false
                                } else {
                                    binding.isReadOnly = value.isEmpty()
                                }
                            }
                        })
                    }
                }
            }
        }

        // Retints the shared divider drawable with the theme's divider colour when colours are
        // available, then installs it on the decoration used by both recyclers.
        val drawable = AppCompatResources.getDrawable(binding.root.context, DrawableIds2.listDivider)
        if (drawable != null) {
            themeColorsLiveData.value?.let { themeColors ->
                drawable.setTint(themeColors.dividerColor)
            }
            dividerDecoration.setDrawable(drawable)
        }
        // Applies the binding changes now instead of on the next frame, so the views match the new
        // input before they are laid out.
        binding.executePendingBindings()
    }

    /**
     * Switches to the all segment: shows the banner, stores ALL for this input so a rebind
     * restores it, and updates the tint and descriptions for the given count.
     */
    private fun onAllSegmentClicked(selectedCount: Int) {
        // Mark that the section has been expanded once
        binding.isBannerVisible = true
        binding.input?.id?.let { viewModel.getSectionModes()?.put(it, ParameterViewModel.SelectionMode.ALL) }
        updateButtonTint(false, selectedCount)
        updateSelectionDescriptions(true, selectedCount)
    }

    /**
     * Switches to the selected segment through resetAction and stores SELECTED for this input,
     * which makes bindInput hide the banner on the next bind.
     */
    private fun onSelectedSegmentClicked(selectedCount: Int) {
        resetAction()
        updateSelectionDescriptions(false, selectedCount)
        binding.input?.id?.let { viewModel.getSectionModes()?.put(it, ParameterViewModel.SelectionMode.SELECTED) }
    }

    /**
     * Toggles search mode based on the view model's searching flag, which counts as false when
     * missing. When leaving search, it clears the text, and if a query was stored it submits an
     * empty query (reloading the unfiltered list) and forgets the query.
     */
    private fun onSearchLogoClicked(themeColorsLiveData: LiveData<ThemeColors>, input: Input) {
        val isSearching = viewModel.isSearchingLiveData?.value ?: false
        themeColorsLiveData.value?.let { themeColors ->
            setSearchMode(!isSearching, themeColors)
        }
        if (isSearching) {
            binding.searchView.searchEditText.setText("")
            if (viewModel.searchQueries[input.id] != null) {
                binding.searchView.setQuery("", true)
                viewModel.searchQueries.remove(input.id)
            }
        }
    }

    /**
     * Marks a load error. A ReferenceListGenerationException gets its own message; any other error
     * gets the generic load message, shown through the record when one is set.
     */
    private fun onReferenceListError(error: Throwable) {
        binding.hasLoadError = true
        val messageRes = if (error is ReferenceListGenerationException) ResourceIds.referenceListGenerationError else ResourceIds.referenceListLoadError
        binding.root.context?.getString(messageRes)?.let { message ->
            binding.record?.showErrorMessage(message)
        }
    }

    /**
     * Keeps the binding's selected flag, the view model's searching state, the search view's look
     * and the parent section label in step. The label is hidden while search mode is on.
     */
    private fun setSearchMode(isSearchModeOn: Boolean, themeColors: ThemeColors) {
        binding.isSelected = isSearchModeOn
        viewModel.setSearching(isSearchModeOn)
        binding.searchView.applySearchState(isSearchModeOn, themeColors, viewModel.getCurrentInput()?.label)
        if (isSearchModeOn) {
            hideParentSectionLabel()
        } else {
            showParentSectionLabel()
        }
    }

    /**
     * Replaces the search source. It detaches the observers of this owner from the previous search
     * LiveData, shows progress, and requests items for the query (null means unfiltered, with no
     * reload). The field is updated last so the next call can detach this one.
     */
    @SuppressLint("RestrictedApi")
    private fun observePagedList(input: Input, searchQueryString: String?) {
        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner != null) {
            pagedList?.removeObservers(lifecycleOwner)
        }

        val enabled: Boolean = input.attributes?.multiSelect == true

        // showing progress bar during search API call
        binding.progressView.visibility = View.VISIBLE

        val data = viewModel.getReferenceListItems(input, searchQueryString, false, null)
        if (lifecycleOwner != null && data != null) {
            data.observe(lifecycleOwner) { pagedList ->
                when {
                    enabled -> {
                        viewModel.referenceListAdapterProviders.multiSelectReferenceListAdapterProvider.getOrCreateAdapter(input).submitPagedList(pagedList, input)
                    }
                    else -> {
                        singleSelectReferenceListAdapter.submitPagedList(pagedList, input)
                    }
                }

                // The placeholder list keeps the progress bar up; only a real list finishes the
                // search.
                if (pagedList !is InitialPagedList<*, *>) {
                    // Example: 0 results hide the list, mark the input read-only and announce "no
                    // results"; 4 results show the list and announce that results are available.
                    binding.allReferenceListRecycler.visibility = if (pagedList.size > 0) View.VISIBLE else View.GONE
                    binding.isReadOnly = pagedList.size == 0

                    // dismissing progress bar and setting error to visible
                    binding.progressView.visibility = View.GONE
                    binding.isErrorVisible = true

                    val accessibilityManager = binding.root.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    // post talkBack message once search is complete
                    AccessibilityUtils.sendAnnouncement(accessibilityManager, if (pagedList.size > 0) binding.root.context.getString(ResourceIds.searchResultsAnnouncement) else binding.root.context.getString(ResourceIds.noSearchResultsAnnouncement), binding.root.context.packageName)
                }
            }
        }
        pagedList = data
    }

    /**
     * The footer description depends on the active segment and the count. The count is passed both
     * as the plural quantity and as the format argument, so 1 and 5 pick different plural forms. A
     * count of 0 uses the "no items" text.
     */
    private fun updateSelectionDescriptions(isAllSegmentSelected: Boolean, currentSelectedSize: Int) {
        if (isAllSegmentSelected) {
            binding.footerView.button.contentDescription = if (currentSelectedSize > 0) {
                binding.root.context.resources.getQuantityString(ResourceIdsE.selectedItemsCountDescription, currentSelectedSize, currentSelectedSize)
            } else {
                binding.root.context.getString(ResourceIds.noItemsSelectedDescription)
            }
            binding.allSegmentView.button.contentDescription = binding.root.context.getString(ResourceIds.allSegmentSelectedDescription)
        } else {
            binding.footerView.button.contentDescription = if (currentSelectedSize > 0) {
                binding.root.context.resources.getQuantityString(ResourceIdsE.selectedItemsActiveCountDescription, currentSelectedSize, currentSelectedSize)
            } else {
                binding.root.context.getString(ResourceIds.noItemsSelectedDescription)
            }
            binding.allSegmentView.button.contentDescription = binding.root.context.getString(ResourceIds.allSegmentDescription)
        }
    }

    /**
     * The selected branch colours the footer with the theme's positive button colour, ignoring the
     * count. The other branch picks colours by count. A missing theme value falls back to 0.
     */
    private fun updateButtonTint(isSelectedButtonSelected: Boolean, numberOfSelectedItems: Int?) {
        if (isSelectedButtonSelected) {
            // Updating footerView for Select button
            val footerView = binding.footerView
            binding.stateData?.let { data ->
                footerView.strokeColor = data.value?.positiveButtonColor ?: 0
                footerView.textColor = data.value?.positiveButtonColor ?: 0
                footerView.labelRes = data.value?.buttonTextColor ?: 0
            }
            footerView.labelRes = ContextCompat.getColor(binding.root.context, android.R.color.white)
        } else {
            val footerView = binding.footerView
            // A null count leaves the footer unchanged. A positive count gives a
            // background-coloured stroke and positive-coloured text. Zero gives faded positive
            // colours: 25% alpha for the text and 80% for the label.
            if (numberOfSelectedItems != null) {
                if (numberOfSelectedItems > 0) {
                    // Updating footerView for Reset button (items are selected)
                    binding.stateData?.let { data ->
                        footerView.strokeColor = data.value?.background ?: 0
                        footerView.textColor = data.value?.positiveButtonColor ?: 0
                        footerView.labelRes = data.value?.positiveButtonColor ?: 0
                    }
                } else {
                    // Updating footerView for Reset button (no selected items)
                    binding.stateData?.let { data ->
                        footerView.textColor = data.value?.let { ColorUtils3.withAlpha(it.positiveButtonColor, 0.25F) } ?: 0
                        footerView.labelRes = data.value?.let { ColorUtils3.withAlpha(it.positiveButtonColor, 0.8F) } ?: 0
                        footerView.strokeColor = data.value?.background ?: 0
                    }
                }
            }
        }
    }
}
