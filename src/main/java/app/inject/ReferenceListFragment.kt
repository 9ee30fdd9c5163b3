/*
 * Shows one reference-list input from a ParameterViewModel shared with the parent fragment, with
 * optional search, a single- or multi-select list and a footer button that commits the choice.
 * onAttach fetches the view model, which onCreate, onCreateView and onViewCreated all read, so it
 * must already be set by then. onCreateView wires search, toolbar, recyclers and selection state.
 * onViewCreated starts error observers and the paged load, whose results go to the single- or
 * multi-select adapter and also into pagedListLiveData, where emissions are counted to set
 * binding.required. Adapters call back through setSelection or setSelections, which write the
 * value into the view model; a single selection then navigates back after a short delay.
 */
package app.inject

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.applySearchState
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel.SelectionMode
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.offline.ReferenceListGenerationException
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import dagger.android.support.DaggerFragment
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import app.databinding.ParamsInputBinding
import app.model.ThemeColors
import com.lapism.searchview.Search.OnOpenCloseListener
import com.lapism.searchview.Search.OnQueryTextListener
import javax.inject.Inject
import javax.inject.Provider
import colors.withAlpha

/**
 * Implements ReferenceListActionHandler so the injected adapters, once handed this fragment as
 * their handler, can report single picks through setSelection and multi picks through
 * setSelections.
 */
class ReferenceListFragment : DaggerFragment(), ReferenceListActionHandler {
    /**
     * Assigned in onCreateView; every listener and observer below reads it, so none may run before
     * the view exists.
     */
    lateinit var binding: ParamsInputBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var singleSelectReferenceListAdapter: SingleSelectReferenceListAdapter

    @Inject
    lateinit var multiSelectReferenceListAdapter: ReferenceListAdapter

    /**
     * Set in onAttach only when a parent fragment exists; without one, the first read in onCreate
     * throws because the lateinit is still unset.
     */
    lateinit var viewModel: ParameterViewModel

    /** Keep track of the last observed search results. */
    private var searchResultsLiveData: LiveData<PagedList<ReferenceListItem>>? = null

    /**
     * True when the fragment is recreated from saved state. It is passed to the paged-list
     * requests and decides whether a stored search query is resubmitted or only shown.
     */
    private var isRestored = false

    companion object {
        fun create(): ReferenceListFragment {
            return ReferenceListFragment()
        }
    }

    @Inject
    lateinit var apiVersionProvider: Provider<ApiVersion>
    @Inject
    lateinit var selectedItemWithItemViewsAdapter: MultiSelectReferenceListAdapter
    @Inject
    lateinit var selectedItemWithDisplayValueAdapter: ReferenceListAdapter2
    @Inject
    lateinit var mainThreadHandler: Handler
    @Inject
    lateinit var referenceListHelper: ReferenceListBinder

    /**
     * Mediator fed by the initial paged request and also handed to referenceListHelper;
     * observeListLoaded counts what reaches it.
     */
    private val pagedListLiveData = MediatorLiveData<PagedList<ReferenceListItem>>()

    /**
     * Wrapped in a lambda so both footer handlers share one reset step: the list stops being
     * editable and the footer gets its positive style.
     */
    private val resetAction: () -> Unit = { resetSelection() }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to the parent's ViewModelStore, so the parent and this picker work on the same
        // ParameterViewModel instance and its maps.
        parentFragment?.viewModelStore?.let { viewModelStore ->
            viewModel = ViewModelProvider(viewModelStore, viewModelFactory)
                .get(ParameterViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh open, clears the in-progress value and drops the stored selection mode and
        // search query for the current input, so the picker starts without old search or mode.
        if (savedInstanceState == null) {
            viewModel.setCurrentInputValue(null)
            viewModel.getSectionModes().remove(viewModel.getCurrentInput()?.id)
            viewModel.getCurrentInput()?.id?.let { viewModel.getInputIdsByName().remove(it) }
        } else {
            // On recreation the maps are kept and the flag later makes observeViewModel restore
            // the stored query without resubmitting it.
            isRestored = true
        }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Runs after onCreateView, so binding and viewLifecycleOwner already exist when observers
        // and loads start.
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ParamsInputBinding.inflate(inflater, container, false)
        binding.stateData = themeColorsLiveData
        binding.emptyInclude.setThemeColors(themeColorsLiveData)
        binding.input = viewModel.getCurrentInput()

        // Search shows only for REFERENCE inputs with enableSearch true while the progress flag is
        // true; a null anywhere in these chains makes the flag false.
        val isSearchEnabled = viewModel.getCurrentInput()?.type == InputType.REFERENCE && viewModel.getCurrentInput()?.attributes?.enableSearch == true && viewModel.getProgressFlag().get() == true

        if (isSearchEnabled) {
            binding.searchView.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE

            themeColorsLiveData.value?.let {
                binding.searchView.applySearchState(false, it,
                    viewModel.getCurrentInput()?.label
                )
            }

            // Clearing only empties the text; nothing is submitted until the user submits again.
            binding.searchView.clearImageView.setOnClickListener {
                binding.searchView.searchEditText.setText("")
            }

            binding.searchView.setOnOpenCloseListener(object : OnOpenCloseListener {
                override fun onOpen() {
                    themeColorsLiveData.value?.negativeButtonColor?.let {
                        binding.searchView.tintLogo(it)
                    }
                }

                // Closing the search restores the title tint and calls updateSearchMode(true),
                // which sets binding.loading to true.
                override fun onClose() {
                    themeColorsLiveData.value?.titleTextColor?.let {
                        binding.searchView.tintLogo(it)
                    }
                    updateSearchMode(true)
                }
            })

            // Reads binding.readOnly as the current search state (null counts as false) and passes
            // its negation to updateSearchMode. When it was true, the text is cleared, and if a
            // query is stored for this input an empty query is set with the submit flag before the
            // stored entry is removed.
            binding.searchView.setHardOnLogoClickListener {
                val searchModeOn: Boolean = binding.readOnly ?: false
                updateSearchMode(!searchModeOn)
                if (searchModeOn) {
                    // exit search mode
                    binding.searchView.searchEditText.setText("")
                    // remove all search data associated with this input
                    viewModel.getCurrentInput()?.id?.let {
                        if (viewModel.getInputIdsByName()[it] != null) {
                            binding.searchView.setQuery("", true)
                            viewModel.getInputIdsByName().remove(it)
                        }
                    }
                }
            }

            // Uses the input's own searchPlaceHolder when present, otherwise the default search
            // hint.
            val hint = viewModel.getCurrentInput()?.attributes?.searchPlaceHolder
            if (hint != null) {
                binding.searchView.setHint(hint)
            } else {
                binding.searchView.setHint(R.string.primary_task_search_hint)
            }

            // Typing does nothing; results reload only when a query is submitted.
            binding.searchView.setOnQueryTextListener(object : OnQueryTextListener {
                override fun onQueryTextChange(newText: CharSequence) {
                }
                // A non-blank query is stored under the input id and searched; a blank one, such
                // as three spaces, removes the stored query and reloads with null, which means no
                // filter. Returning true marks the submit as handled.
                override fun onQueryTextSubmit(query: CharSequence): Boolean {
                    val data = query.toString()
                    if (!data.isBlank()) {
                        viewModel.getCurrentInput()?.id?.let { viewModel.getInputIdsByName().put(it, data) }
                        searchReferenceList(data)
                    } else {
                        viewModel.getCurrentInput()?.id?.let { viewModel.getInputIdsByName().remove(it) }
                        searchReferenceList(null)
                    }
                    updateSearchMode(false)
                    return true
                }
            })
        }
        // The empty-state view shows a display value only when the saved value is a single
        // ReferenceListSelection; a list or any other value gives null.
        viewModel.getCurrentInput()?.let { input ->
            binding.emptyInclude.setSelectedValue((viewModel.getInputValue(input) as? ReferenceListSelection)?.displayValue)
        }

        // setupRecyclerViews sets the first adapters; bindSelection runs after it and, for
        // multi-select inputs, replaces the adapters of both recyclers.
        observeListLoaded()
        setupToolbar()
        setupRecyclerViews()
        bindSelection()
        return binding.root
    }

    /**
     * binding.loading follows the flag. The search view is restyled only when theme colors are
     * already loaded.
     */
    private fun updateSearchMode(isSearchModeOn: Boolean) {
        binding.loading = isSearchModeOn

        themeColorsLiveData.value?.let { themeColors ->
            binding.searchView.applySearchState(isSearchModeOn, themeColors,
                viewModel.getCurrentInput()?.label
            )
        }
    }

    private fun setupToolbar() {
        binding.actionInclude.setTitleText(viewModel.getCurrentInput()?.label)
        binding.actionInclude.backButton
            .setOnClickListener { goBackFromClick() }
    }

    /**
     * Sets up header and footer buttons from the saved value. For multi-select inputs it also
     * picks the adapter for selected items by API support and seeds every adapter with the saved
     * choices.
     */
    private fun bindSelection() {
        binding.headerInclude.button.text = binding.root.context.getString(R.string.select_all)
        binding.footerInclude.button.text = binding.root.context.getString(R.string.done)
        viewModel.getCurrentInput()?.let { input: Input ->

            binding.input = input
            // searchEnabled is driven by the multiSelect attribute, not by the enableSearch
            // attribute.
            binding.searchEnabled = input.attributes?.multiSelect == true

            // The list is editable unless the stored mode is SELECTED; with no stored mode, as
            // after a fresh open, the comparison gives true.
            binding.editable = viewModel.getSectionModes()[input.id] != SelectionMode.SELECTED

            // Default footer action; for multi-select inputs it is replaced below depending on the
            // selection count.
            binding.footerInclude.button.setOnClickListener {
                markItemSelected()
            }

            if (input.attributes?.multiSelect == true) {
                multiSelectReferenceListAdapter.referenceListActionHandler = this
                if (apiVersionProvider.get().supportsItemViews()) {
                    selectedItemWithItemViewsAdapter.referenceListActionHandler = this
                    selectedItemWithItemViewsAdapter.selectedInput = input
                } else {
                    selectedItemWithDisplayValueAdapter.referenceListActionHandler = this
                    selectedItemWithDisplayValueAdapter.input = input
                }
                val selectedValues: List<ReferenceListSelection>? =
                    viewModel.getInputValue(input)?.asReferenceListSelectionList()
                // A null saved value counts as zero selections.
                val selectedCount = selectedValues?.size ?: run { 0 }
                // The first argument is true only when hintVisible is exactly false; a null hint
                // flag counts as not false.
                updateSelectedButton(binding.hintVisible == false, selectedCount)
                val formatterString = StringBuilder()

                binding.maxLength = selectedCount

                binding.headerInclude.button.setOnClickListener {
                    selectAllItems(selectedCount)
                }
                // Example: three saved choices make the footer read "3" plus the done text,
                // activated, with markItemSelectedFromButton as its action. Zero leaves only the
                // done text and removes the click listener.
                val canEnableButton = selectedCount>0
                binding.footerInclude.button.isActivated = canEnableButton
                binding.footerInclude.enabled = canEnableButton
                if (canEnableButton) {
                    binding.footerInclude.button.setOnClickListener {
                        markItemSelectedFromButton()
                    }

                    formatterString.append(selectedCount).append(" ").append(
                        binding.root.context.getString(R.string.done)
                    )
                } else {
                    formatterString.append(binding.root.context.getString(R.string.done))
                    binding.footerInclude.button.setOnClickListener(null)
                }

                // Each adapter gets its own mutable copy, so changes made by one adapter do not
                // reach another adapter's list.
                selectedValues?.let {
                    multiSelectReferenceListAdapter.selectedChoices = it.toMutableList()
                    if (apiVersionProvider.get().supportsItemViews()) {
                        selectedItemWithItemViewsAdapter.selectedChoices = it.toMutableList()
                    } else {
                        selectedItemWithDisplayValueAdapter.selectedItems = it.toMutableList()
                        selectedItemWithDisplayValueAdapter.refreshSelection(it.toMutableList())
                    }
                }

                binding.footerInclude.button.text = formatterString.toString()

                // Replaces the adapter that setupRecyclerViews set for the full list and attaches
                // the chosen selected-items adapter.
                binding.allReferenceListRecycler.adapter = multiSelectReferenceListAdapter
                binding.selectedReferenceListRecycler.adapter = if (apiVersionProvider.get().supportsItemViews()) selectedItemWithItemViewsAdapter else selectedItemWithDisplayValueAdapter
            }
        }
    }

    private fun observeListLoaded() {
        // ReferenceListBinder posts null when no initial request is pending: that counts as a step.
        pagedListLiveData.observe(viewLifecycleOwner, object : Observer<PagedList<ReferenceListItem>?> {
            // Counts emissions per observer, nulls included. Once the count reaches
            // viewModel.getTotalSteps(), binding.required becomes true. For example, with two
            // steps the second counted emission sets it; with zero steps the first one does.
            private var changeCount = 0
            @SuppressLint("RestrictedApi")
            override fun onChanged(data: PagedList<ReferenceListItem>?) {
                // Ignore the empty placeholder list emitted before loading.
                if (data is InitialPagedList<*, *>) return

                changeCount++
                if (changeCount >= viewModel.getTotalSteps()) {
                    binding.required = true
                }
            }
        })
    }

    /**
     * Both recyclers share one divider decoration, tinted with the theme divider color when colors
     * are loaded. If the drawable cannot be loaded, the decoration keeps its default divider.
     */
    private fun setupRecyclerViews() {
        binding.allReferenceListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.selectedReferenceListRecycler.layoutManager = LinearLayoutManager(binding.root.context)
        val itemDecoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        val drawableItemBackground =
            AppCompatResources
                .getDrawable(binding.root.context, R.drawable.divider_generic)
        drawableItemBackground?.let { drawable ->
            val themeColors = themeColorsLiveData.value
            if (themeColors != null)
            {drawable.setTint(themeColors.dividerColor)}
            itemDecoration.setDrawable(drawable)
        }
        binding.allReferenceListRecycler.addItemDecoration(itemDecoration)

        binding.selectedReferenceListRecycler.addItemDecoration(itemDecoration)

        viewModel.getCurrentInput()?.let { input: Input ->
            val isMultiSelect = input.attributes?.multiSelect == true
            if (isMultiSelect) {
                // Use the multi-select adapter and mark the current choices as selected.
                multiSelectReferenceListAdapter.referenceListActionHandler = this
                // Prefers the in-progress value over the saved one. Because onCreate clears the
                // in-progress value on a fresh open, the saved value is used then.
                val selectedChoices = viewModel.getCurrentInputValue()?.asReferenceListSelectionList()
                    ?: viewModel.getInputValue(input)?.asReferenceListSelectionList()
                if (selectedChoices != null) {
                    multiSelectReferenceListAdapter.selectedChoices = selectedChoices.toMutableList()
                }
                binding.allReferenceListRecycler.adapter = multiSelectReferenceListAdapter
            } else {
                singleSelectReferenceListAdapter.referenceListActionHandler = this
                // The highlighted row comes from the saved value only when it is a single
                // ReferenceListSelection; otherwise no row is marked.
                val selectedId = (viewModel.getInputValue(input) as? ReferenceListSelection)?.value
                singleSelectReferenceListAdapter.selectedId = selectedId
                binding.allReferenceListRecycler.adapter = singleSelectReferenceListAdapter
            }
        }
        // Both listeners drive the same gradient view, one per recycler.
        GradientScrollListener()
            .attach(binding.allReferenceListRecycler, binding.gradient)
        GradientScrollListener()
            .attach(binding.selectedReferenceListRecycler, binding.gradient)
    }

    private fun observeViewModel() {
        // Without a current input, no error observers are added and nothing is loaded.
        val inputField = viewModel.getCurrentInput() ?: return
        viewModel.getErrorEvents().observe(viewLifecycleOwner, { error ->
            showLoadError(error)
        })

        viewModel.getUiRulesErrors().observe(viewLifecycleOwner, { error ->
            showScriptError(error)
        })

        // Each string from titleLiveData is shown as a warning snackbar.
        viewModel.titleLiveData.observe(viewLifecycleOwner) { data -> handleQuery(data) }


        // When a query is stored for this input, a restored fragment puts it in the search box
        // without submitting and loads results with it directly. Otherwise setQuery is called with
        // the submit flag.
        inputField.id?.let { inputId ->
            if (viewModel.getInputIdsByName()[inputId] != null) {
                if (isRestored) {
                    binding.searchView.setQuery(viewModel.getInputIdsByName()[inputId], false)
                    loadPagedList(this, inputField, viewModel.getInputIdsByName()[inputId])
                } else {
                    binding.searchView.setQuery(viewModel.getInputIdsByName()[inputId], true)
                }
            }
            else {
                // With no stored query, initial requests are delegated to referenceListHelper. The
                // unfiltered request's LiveData then becomes a mediator source, so each emission
                // also reaches pagedListLiveData and the step counter.
                referenceListHelper.bindInitialRequests(inputField.attributes?.multiSelect == true, inputField, isRestored,
                        viewLifecycleOwner, apiVersionProvider.get().supportsItemViews(), viewModel, selectedItemWithItemViewsAdapter,
                        pagedListLiveData
                    )
                loadPagedList(this, inputField, null)?.also { activeRequest ->
                    pagedListLiveData.addSource(activeRequest) { data -> updateList(data) }
                }
            }
        }
    }

    /**
     * Anchored to the activity's nav host view; when the fragment has no activity, null is passed
     * as the anchor.
     */
    private fun showMessage(message: String) {
        val snackbar = SnackbarHelper.createWarningSnackbar(message, themeColorsLiveData.value)
        snackbar.makeSnackbarFor(activity?.findViewById(R.id.nav_host_fragment))
    }

    private fun showLoadError(error: Throwable) {
        // Generation failures get the generic unknown-error text; any other error gets the
        // reference-list load error text.
        val errorMessage: String = if (error is ReferenceListGenerationException) {
            resources.getString(R.string.unknown_error_message)
        } else {
            resources.getString(R.string.reference_list_load_error)
        }
        val snackbar = SnackbarHelper.createErrorSnackbar(errorMessage, themeColorsLiveData.value)
        snackbar.makeSnackbarFor(activity?.findViewById(R.id.nav_host_fragment))
    }

    private fun showScriptError(error: UIRulesScriptExecutionException?) {
        // binding.busy stays true while a script error is present and is cleared when the LiveData
        // emits null.
        binding.busy = error != null
    }

    private fun handleQuery(data: String) {
        showMessage(data)
    }

    private fun updateList(data: PagedList<ReferenceListItem>) {
        pagedListLiveData.value = data
    }

    /**
     * Called through resetAction from both footer handlers.
     */
    private fun resetSelection() {
        binding.editable = false
        updateSelectedButton(true, null)
    }

    /**
     * When the first argument is true, the footer gets the positive style and is enabled, whatever
     * the count. When it is false, a count above zero enables it with the dialog-background
     * stroke, and zero disables it with text faded by withAlpha at 0.25f. With false and a null
     * count, nothing changes.
     */
    private fun updateSelectedButton(isSelectedButtonSelected: Boolean, numberOfSelectedItems: Int?) {
        if (isSelectedButtonSelected)
        {
            binding.footerInclude.let {
                themeColorsLiveData.value?.let { ct ->
                    it.setStrokeColor(ct.positiveButtonColor)
                    it.setTextColor(ct.positiveButtonColor)
                    it.setLabelRes(ct.labelColor)
                }
                binding.footerInclude.enabled = true
            }
        }
        else {
            binding.footerInclude.let {
                if (numberOfSelectedItems != null) {
                    val enableButton = numberOfSelectedItems > 0
                    binding.footerInclude.enabled = enableButton
                    if (enableButton) {
                        themeColorsLiveData.value?.let { ct ->
                            it.setStrokeColor(ct.dialogBackgroundColor)
                            it.setTextColor(ct.positiveButtonColor)
                            it.setLabelRes(ct.positiveButtonColor)
                        }
                    } else {
                        themeColorsLiveData.value?.let { ct ->
                            it.setTextColor(
                                withAlpha(ct.positiveButtonColor, 0.25f)
                            )
                            it.setCornerRadius(
                                withAlpha(ct.positiveButtonColor, 0.25f)
                            )
                            it.setBackgroundColor(ct.dialogBackgroundColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores mode ALL and keeps the list editable. The count is the one captured when the header
     * listener was set, not the current one.
     */
    private fun selectAllItems(selectedCount: Int) {
        binding.editable = true
        binding.input?.id?.let { viewModel.getSectionModes()[it] = SelectionMode.ALL }
        updateSelectedButton(false, selectedCount)
    }

    /**
     * Stores mode SELECTED, so a later bindSelection makes the list non-editable for this input.
     */
    private fun markItemSelected() {
        resetAction()
        binding.input?.id?.let { viewModel.getSectionModes()[it] = SelectionMode.SELECTED }
    }

    /**
     * The value is used as milliseconds by postDelayed, so the wait is 300 ms.
     */
    private val SECONDS_DELAY: Long = 300

    private fun setSelectionsInternal() {
        // Navigation back runs 300 ms after a single pick, posted on the injected main-thread
        // handler.
        mainThreadHandler.postDelayed({
            goBack()
        }, SECONDS_DELAY)
    }

    private fun ignoreClick() {
    }

    private fun markItemSelectedFromButton() {
        resetAction()
        binding.input?.id?.let { viewModel.getSectionModes()[it] = SelectionMode.SELECTED }
    }

    @SuppressLint("RestrictedApi")
    private fun searchReferenceList(searchQueryString: String?) {
        searchResultsLiveData?.removeObservers(viewLifecycleOwner)
        val inputAttribute = viewModel.getCurrentInput()
        val activeRequest = inputAttribute?.let { input: Input ->
            val isMultiSelect = input.attributes?.multiSelect == true
            binding.progressView.visibility = View.VISIBLE
            viewModel.getReferenceListItems(input, searchQueryString, false, null)?.apply {
                observe(viewLifecycleOwner) { data ->
                    if (isMultiSelect) {
                        multiSelectReferenceListAdapter
                            .submitPagedList(data, input)
                    } else {
                        singleSelectReferenceListAdapter
                            .submitPagedList(data, input)
                    }

                    // Hide the list when the search yields no items
                    if (data is InitialPagedList<*, *>) {
                        return@observe
                    }
                    if (data.size > 0) {
                        binding.allReferenceListRecycler.visibility = View.VISIBLE
                    } else {
                        binding.allReferenceListRecycler.visibility = View.GONE
                    }
                    binding.hintVisible = data.size == 0
                    binding.progressView.visibility = View.GONE
                }
            }
        }
        // Kept so the next search can remove these observers.
        searchResultsLiveData = activeRequest
    }

    /**
     * Writes a single choice into the view model for the current input, then schedules the back
     * navigation.
     */
    override fun setSelection(referenceListSelection: ReferenceListSelection) {
        viewModel.getCurrentInput()?.let {
            viewModel.updateInputValue(it, referenceListSelection)
        }
        setSelectionsInternal()
    }

    /**
     * Loads a paged list and submits each emission to the adapter that matches multiSelect,
     * setting binding.required. The first emission always hides the hint; later ones show it only
     * when empty. For example, an empty first page leaves the hint hidden and an empty second page
     * shows it. Returns the LiveData so callers can also add it as a mediator source.
     */
    private fun loadPagedList(fragment: ReferenceListFragment, input: Input, query: String?): LiveData<PagedList<ReferenceListItem>>? {
        val activeRequest: LiveData<PagedList<ReferenceListItem>>? = fragment.viewModel.getReferenceListItems(
            input, query, fragment.isRestored, null)
        activeRequest?.observe(fragment.viewLifecycleOwner, object : Observer<PagedList<ReferenceListItem>> {
            private var hasEmitted = false
            override fun onChanged(value: PagedList<ReferenceListItem>) {
                if(input.attributes?.multiSelect==true) {
                    fragment.multiSelectReferenceListAdapter.submitPagedList(value, input)
                } else {
                    fragment.singleSelectReferenceListAdapter.submitPagedList(value, input)
                }
                fragment.binding.required = true
                if (!hasEmitted) {
                    fragment.binding.hintVisible = false
                    hasEmitted = true
                }
                else {
                    fragment.binding.hintVisible = value.isEmpty()
                }
            }
        })
        return activeRequest
    }
    /**
     * Handles a multi-select change: stores the in-progress value, rewrites the footer label,
     * count and style, then syncs the selected-items adapter. For example, two choices give "2"
     * plus the done text and an enabled footer; the style branch depends on whether hintVisible is
     * true.
     */
    override fun setSelections(referenceListSelections: List<ReferenceListSelection>) {
        viewModel.setCurrentInputValue(referenceListSelections)
        binding.input = this@ReferenceListFragment.viewModel.getCurrentInput()
        val formatterString = StringBuilder()
        val selectedCount = referenceListSelections.size
        binding.maxLength = selectedCount
        binding.headerInclude.button.setOnClickListener {
            selectAllItems(selectedCount)
        }

        val canEnableButton = selectedCount>0
        binding.footerInclude.enabled = canEnableButton
        binding.footerInclude.button.isActivated = canEnableButton
        if (canEnableButton)
        {
            formatterString.append(selectedCount.toString())
            formatterString.append(" ")
            formatterString.append(binding.root.context.getString(R.string.done))
            if (binding.hintVisible == true) { updateSelectedButton(false, selectedCount) } else { updateSelectedButton(true, selectedCount) }

            binding.footerInclude.button.setOnClickListener {
                markItemSelected()
            }
        }
        else
        {
            formatterString.append(binding.root.context.getString(R.string.done))
            binding.footerInclude.button.setOnClickListener {
                ignoreClick()
            }
            if (binding.hintVisible == true) { updateSelectedButton(false, selectedCount) } else { updateSelectedButton(true, selectedCount) }

        }
        binding.footerInclude.button.text = formatterString.toString()
        (binding.allReferenceListRecycler.adapter as? ReferenceListAdapter)?.let { resultAdapter ->

            resultAdapter.currentList?.let { items ->

                if (apiVersionProvider.get().supportsItemViews()) {
                    // This sync runs only when the full-list adapter is a ReferenceListAdapter
                    // with a non-null current list; otherwise the selected-items adapters keep
                    // their previous state.
                    selectedItemWithItemViewsAdapter.submitListWithSelection(items, referenceListSelections.toMutableList())
                } else {
                    selectedItemWithDisplayValueAdapter.selectedItems = referenceListSelections.toMutableList()
                    selectedItemWithDisplayValueAdapter.refreshSelection(referenceListSelections)
                }

                resultAdapter.updateSelectedChoices(referenceListSelections)
            }
        }

        // An empty selection is stored as an empty string instead of an empty list.
        if (referenceListSelections.isEmpty()) {
            viewModel.getCurrentInput()?.let { viewModel.updateInputValue(it, "") }
        } else {
            viewModel.getCurrentInput()?.let { viewModel.updateInputValue(it, referenceListSelections) }
        }
    }

    /**
     * Sends the back press through the activity's OnBackPressedDispatcher. If the activity is
     * missing or not a ComponentActivity, nothing happens.
     */
    private fun goBack() {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Toolbar back button path; it behaves the same as goBack, with no delay.
     */
    private fun goBackFromClick() {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
