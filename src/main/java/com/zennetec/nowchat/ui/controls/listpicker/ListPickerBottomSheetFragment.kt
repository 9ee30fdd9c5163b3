/*
 * Shows a bottom sheet of options inside a parent ChatFragment, in single-select or multi-select
 * mode. Its settings come from a JSON PickerBottomSheetConfig stored in the fragment arguments.
 * onCreateView injects dependencies, gets a ListPickerViewModel scoped to the parent fragment,
 * builds the adapter, observers and theme, and restores the search text. onViewCreated attaches
 * the BottomSheetBehavior and the search watcher, then waits for the first layout pass to measure
 * heights and pick the starting sheet state. From then on, sheet state changes show or hide
 * sections and report the visible height to the parent, while search text and the All/Selected
 * toggle decide whether rows come from the view model's options list or a local filter of the
 * selected options.
 */
package com.zennetec.nowchat.ui.controls.listpicker

import app.feedback.AccessibilityUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import safeargs.SafeArgsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.FragmentListPickerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.ui.ChatFragment
import com.zennetec.nowchat.ui.PickerBottomSheetConfig
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory
import com.squareup.moshi.Moshi
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.util.DimensionUtils

internal class ListPickerBottomSheetFragment : SafeArgsFragment() {

    private lateinit var viewModel: ListPickerViewModel

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Set only by calculateHeight, when the estimated full picker height is more than 60% of the
     * display height. It makes the sheet start half expanded and turns on the empty filler view
     * logic in showSpaceFiller.
     */
    private var isPickerGreaterThanHalfScreenSize = false
    private lateinit var progressView: View
    /**
     * Kept so that setUpSearchListener can detach the previous watcher before adding a new one,
     * which stops a search from firing twice per edit.
     */
    private var textWatcher: TextWatcher? = null
    private lateinit var optionsViewContainer: ViewGroup
    /**
     * Number of rows the adapter is currently showing. doesPickerFillScreen uses it to estimate
     * height, and shouldShowSearch compares it against the total option count.
     */
    private var visibleOptionsCount = 0
    /**
     * In multi-select mode, the Selected/All layout is shown only when this is 10 or more.
     */
    private var originalOptionsCount = 0
    /**
     * Stays true until setUpOptionRecyclerViewAdapter reads the mode from the view model.
     */
    private var isSingleSelect = true

    @Inject
    lateinit var listPickerRepo: ListPickerRepo

    /**
     * Only the adapter for the current mode is created and the other stays null, so the safe calls
     * on the other one do nothing.
     */
    private var singleSelectOptionsAdapter: SingleSelectOptionsAdapter? = null
    private var multiSelectOptionsAdapter: MultiSelectOptionsAdapter? = null

    @Inject
    lateinit var moshi: Moshi

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentListPickerBinding? = null

    private val binding: FragmentListPickerBinding
        get() = _binding!!

    @Inject
    lateinit var progressViewFactory: ProgressViewBuilderFactory

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Parses the "config" argument with Moshi again on every read. It throws if the key is missing
     * or if parsing gives null, so setConfigArg or equivalent arguments must be in place before
     * onCreateView.
     */
    val configArg: PickerBottomSheetConfig
        get() {
            val adapter = moshi.adapter(PickerBottomSheetConfig::class.java)
            return safeArguments.getString("config")?.let { adapter.fromJson(it) }
                ?: throw Exception("No config found in arguments")
        }

    /**
     * Appends a centered, wrap-content progress view to the options layout and starts it hidden.
     * showProgress later toggles it from the view model's spinner flag.
     */
    private fun buildProgressView() {
        optionsViewContainer = binding.optionsLayout
        progressView = progressViewFactory.create(optionsViewContainer.context).buildProgressView().apply {
            val progressViewLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            layoutParams = progressViewLayoutParams
            optionsViewContainer.addView(this)
            visibility = View.GONE
        }
    }

    /**
     * Estimates the full picker height as the measured layout without the list, plus the parent's
     * anchored button, plus one fixed-height row per initial option. For example, root 800, list
     * 300, button 100 and 20 rows of 56 give 1720, which is above 0.6 × 2000 = 1200, so the flag
     * becomes true. If the parent is not a ChatFragment, the flag stays false.
     */
    private fun calculateHeight() {
        val parent = parentFragment
        if (parent is ChatFragment) {
            val pickerButtonHeight = parent.pickerAnchoredButtonHeight
            val measuredHeight = binding.root.measuredHeight
            val recyclerViewHeight = binding.optionsRecyclerView.measuredHeight
            val optionsHeight = configArg.initialOptions.size * resources.getDimensionPixelSize(R.dimen.picker_option_height)

            val totalOptionHeight = measuredHeight - recyclerViewHeight + pickerButtonHeight + optionsHeight

            isPickerGreaterThanHalfScreenSize = totalOptionHeight > resources.displayMetrics.heightPixels * 0.6
        }
    }

    /**
     * The text watcher is attached later in onViewCreated, so restoring the saved term here does
     * not start a new search.
     */
    private fun checkForSavedSearchTerm() {
        binding.searchEditText.setText(viewModel.searchTerm)
        if (binding.searchEditText.text?.isNotEmpty() == true) {
            binding.clearSearchIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Swaps the list for the "no results" text whenever the count is zero.
     */
    private fun checkIfNoSearchResultsFound(optionsCount: Int) {
        if (optionsCount == 0) {
            binding.optionsRecyclerView.visibility = View.GONE
            binding.noSearchResultsText.visibility = View.VISIBLE
        } else {
            binding.optionsRecyclerView.visibility = View.VISIBLE
            binding.noSearchResultsText.visibility = View.GONE
        }
    }

    private fun clearKeyboardFocus() {
        binding.searchEditText.clearFocus()
        DimensionUtils.hideKeyboard(binding.searchEditText)
    }

    /**
     * Requires the parent to be a ChatFragment, because the cast throws otherwise. The estimate
     * takes the measured height, removes the filler and list heights, then adds the visible rows
     * and the anchored button. With root 1000, filler 200, list 300, 20 rows of 56 and button 100,
     * the total is 1720, which is below 0.9 × 2000 = 1800, so the result is false.
     */
    private fun doesPickerFillScreen() : Boolean {
        val pickerAnchoredButtonHeight =  (parentFragment as ChatFragment).pickerAnchoredButtonHeight
        val measuredHeight = binding.root.measuredHeight
        val emptyViewPaddingHeight = binding.emptyView.measuredHeight
        val recyclerViewHeight = binding.optionsRecyclerView.measuredHeight
        val combinedOptionRowHeights = visibleOptionsCount * resources.getDimensionPixelSize(R.dimen.picker_option_height)

        val totalHeightWithOptions = measuredHeight - emptyViewPaddingHeight - recyclerViewHeight + combinedOptionRowHeights + pickerAnchoredButtonHeight

        return totalHeightWithOptions > resources.displayMetrics.heightPixels * 0.9
    }

    private fun enableSelectedButton(shouldEnable: Boolean) {
        binding.selectedButton.isEnabled = shouldEnable
        if (shouldEnable) {
            themingManager.themeButtonSecondary(binding.selectedButton)
        } else {
            themingManager.themeButtonDisabled(binding.selectedButton)
        }
    }

    /**
     * A tall picker starts half expanded. fitToContents is turned off because BottomSheetBehavior
     * only honors STATE_HALF_EXPANDED when fitToContents is false, and that choice is also stored
     * in the view model.
     */
    private fun getInitialState(): Int {
        var initialState: Int
        if (!isPickerGreaterThanHalfScreenSize) {
            initialState = BottomSheetBehavior.STATE_EXPANDED
        } else {
            initialState = BottomSheetBehavior.STATE_HALF_EXPANDED
            bottomSheetBehavior.setFitToContents(false)
            viewModel.isFitToContents = false
        }

        // A state saved in the view model from an earlier view wins over the computed default, and
        // the saved fitToContents value is reapplied so that this state stays reachable.
        if (viewModel.bottomSheetState.value != null) {
            initialState = when (viewModel.bottomSheetState.value) {
                BottomSheetState.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetState.HALF_EXPANDED -> BottomSheetBehavior.STATE_HALF_EXPANDED
                BottomSheetState.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                null -> TODO()
            }


            @Suppress("SENSELESS_COMPARISON")
            if (viewModel.isFitToContents != null) {
                bottomSheetBehavior.setFitToContents(viewModel.isFitToContents!!)
            }
        }
        return initialState
    }

    /**
     * With All active, this reloads the original options only if search results are on screen.
     * With Selected active, the empty local search gives back the full selected list.
     */
    private fun handleEmptySearchState() {
        binding.clearSearchIcon.visibility = View.GONE
        if (binding.allButton.isSelected) {
            resetAllOptionsIfShowingSearchResults()
        } else {
            postSelectedListSearchResults("")
        }
    }

    /**
     * Single-select mode, and multi-select with All active, search remotely through the view model
     * or reset when the text is empty. Multi-select with Selected active filters the selected
     * options locally instead.
     */
    private fun handleSearchTextChanged(searchEditable: Editable?) {
        if (isSingleSelect) {
            if (searchEditable?.isNotEmpty() == true) {
                viewModel.fetchSearchFirstPage(searchEditable.toString())
            } else {
                viewModel.resetToOriginalOptions()
            }
        } else {
            if (binding.allButton.isSelected) { // multiselect and displaying all options
                if (searchEditable?.isNotEmpty() == true) {
                    viewModel.fetchSearchFirstPage(searchEditable.toString())
                } else {
                    viewModel.resetToOriginalOptions()
                }
            } else if (binding.selectedButton.isSelected) {
                postSelectedListSearchResults(searchEditable?.toString() ?: "")
            }
        }

        if (searchEditable?.isNotEmpty() == true) {
            binding.clearSearchIcon.visibility = View.VISIBLE
        } else {
            handleEmptySearchState()
        }
    }

    private fun hideSelectedLayout() {
        binding.selectedLayout.visibility = View.GONE
    }

    /**
     * canScrollVertically(1) is also false when the list is too short to scroll, so a short first
     * page also asks for more.
     */
    private fun maybeLoadMoreOptions(recyclerView: RecyclerView) {
        if (!recyclerView.canScrollVertically(1)) { // User has scrolled to bottom of list
            viewModel.maybeLoadMoreOptions(binding.searchEditText.text.toString())
        }
    }

    /**
     * Tells the parent the sheet is gone before the view is torn down.
     */
    private fun notifyChatFragmentOnBottomSheetDestroy() {
        val parent = parentFragment
        if (parent is ChatFragment) {
            parent.setBottomSheetVisibility(false)
            parent.also {
                it.onBottomSheetStateDestroy()
            }
        }
    }

    /**
     * Computes how much screen the sheet covers in the settled state, adds the anchored button
     * height, and passes the total to the parent as bottom padding for its list. For half
     * expanded, it is the container height times the ratio: 1800 × 0.5 = 900, and with a 120
     * button the total is 1020. In other states the visibility is still reported, but the early
     * return skips the padding update.
     */
    private fun notifyChatFragmentOnBottomSheetStateChanged(bottomSheet: View) {
        val parent = parentFragment
        NowChatLog.d("BottomSheet: Parent fragment is ${parent?.javaClass?.simpleName}")
        if (parent is ChatFragment) {
            val isVisible = bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN
            parent.setBottomSheetVisibility(isVisible)
            val height = when (bottomSheetBehavior.getState()) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    NowChatLog.d("BottomSheet: STATE_COLLAPSED, height=${bottomSheetBehavior.getPeekHeight()}")
                    bottomSheetBehavior.getPeekHeight()
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    val screenHeight = (bottomSheet.parent as? View)?.height ?: bottomSheet.height
                    val halfExpandedHeight = (screenHeight * bottomSheetBehavior.getHalfExpandedRatio()).toInt()
                    NowChatLog.d("BottomSheet: STATE_HALF_EXPANDED, height=$halfExpandedHeight")
                    halfExpandedHeight
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    NowChatLog.d("BottomSheet: STATE_EXPANDED, height=${bottomSheet.height}")
                    bottomSheet.height
                }

                else -> {
                    NowChatLog.d("BottomSheet: OTHER_STATE, height=${bottomSheet.height}")
                    return
                }
            }
            val totalHeight = height + parent.pickerAnchoredButtonHeight
            NowChatLog.d("BottomSheet: Calling adjustRecyclerViewPaddingBottom with total height=$totalHeight")
            parent.also {
                it.adjustRecyclerViewPaddingBottom(totalHeight)
            }
        }
    }

    /**
     * Paging is triggered only when a scroll gesture changes state, and only while All is active,
     * because the Selected list is purely local.
     */
    private fun observeRecyclerViewScroll() {
        binding.optionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (binding.allButton.isSelected) {
                    maybeLoadMoreOptions(recyclerView)
                }
            }
        })
    }

    /**
     * The Selected button is disabled with its plain label when nothing is chosen. Otherwise it
     * shows the count.
     */
    private fun observeSelectedOptionsList() {
        viewModel.selectedOptionsList.observe(viewLifecycleOwner) { selectedOptionsList ->
            if (selectedOptionsList.isEmpty()) {
                enableSelectedButton(false)
                updateSelectedButtonText(0)
            } else {
                enableSelectedButton(true)
                updateSelectedButtonText(selectedOptionsList.size)
            }
        }
    }

    private fun observeSpinner() {
        viewModel.shouldShowSpinner.observe(viewLifecycleOwner) { shouldShowSpinner ->
            showProgress(shouldShowSpinner)
        }
    }

    /**
     * Filters locally instead of calling the fetch path, then updates the row count, the empty
     * message and the filler to match.
     */
    private fun postSelectedListSearchResults(searchTerm: String) {
        val listToDisplay = viewModel.getLocalSearchResults(searchTerm)
        multiSelectOptionsAdapter?.updateOptions(listToDisplay)
        visibleOptionsCount = listToDisplay.size
        checkIfNoSearchResultsFound(visibleOptionsCount)
        showSpaceFiller()
    }

    /**
     * The displayed list counts as unfiltered when it starts with the config's initial options in
     * the same order, compared by value. For example, 3 displayed against 5 initial forces a
     * reset, and a longer list whose first 5 values match (after paging) is left as it is.
     */
    private fun resetAllOptionsIfShowingSearchResults() {
        val displayedOptions = viewModel.optionsList.value
        val configOptions = configArg.initialOptions

        if ((displayedOptions?.size ?: 0) < configOptions.size) {
            viewModel.resetToOriginalOptions()
        } else {
            for (i in configOptions.indices) {
                val displayedOption = displayedOptions?.get(i)?.value
                if (displayedOption != configOptions[i].value) {
                    viewModel.resetToOriginalOptions()
                    break
                }
            }
        }
    }

    /**
     * Collapsed shows only a one-line, ellipsized title and the filler view.
     */
    private fun setCollapsedVisibility() {
        binding.searchLayout.visibility = View.GONE
        binding.optionsRecyclerView.visibility = View.GONE
        binding.separator.visibility = View.GONE
        binding.selectedLayout.visibility = View.GONE
        binding.pickerTitle.maxLines = 1
        binding.pickerTitle.ellipsize = TextUtils.TruncateAt.END
        binding.emptyView.visibility = View.VISIBLE
    }

    /**
     * The filler is shown only for a tall picker whose rows still do not reach 90% of the screen.
     */
    private fun setExpandedVisibility() {
        if (isPickerGreaterThanHalfScreenSize && !doesPickerFillScreen()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        if (!isSingleSelect && originalOptionsCount >= 10) {
            binding.selectedLayout.visibility = View.VISIBLE
        }
        if (shouldShowSearch()) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        }
        // Leaves the list hidden while the "no results" message is showing.
        if (binding.noSearchResultsText.visibility != View.VISIBLE) {
            binding.optionsRecyclerView.visibility = View.VISIBLE
        }
        binding.pickerTitle.maxLines = Integer.MAX_VALUE
        binding.pickerTitle.ellipsize = null
    }

    /**
     * The peek height shown when collapsed depends on the mode.
     */
    private fun setPeekHeight() {
        if (isSingleSelect) {
            bottomSheetBehavior.setPeekHeight(resources.getDimensionPixelOffset(R.dimen.single_select_peek_height))
        } else {
            bottomSheetBehavior.setPeekHeight(resources.getDimensionPixelOffset(R.dimen.multi_select_peek_height))
        }
    }

    private fun setUpAccessibility() {
        if (!binding.pickerTitle.isAccessibilityFocused) {
            AccessibilityUtils.requestAccessibilityFocus(binding.pickerTitle)
        }
    }

    /**
     * The sheet is the parent of the inflated root. BottomSheetBehavior.from throws if that parent
     * does not carry a BottomSheetBehavior in CoordinatorLayout params.
     */
    private fun setUpBottomSheetBehavior() {
        val parentView = binding.root.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        // Starts from the full initial option count so that shouldShowSearch, called just below,
        // compares against it.
        visibleOptionsCount = configArg.initialOptions.size

        bottomSheetBehavior.setHalfExpandedRatio(0.5f)
        setPeekHeight()

        if (!shouldShowSearch()) {
            binding.searchLayout.visibility = View.GONE
            binding.separator.visibility = View.GONE
        }

        // Not hideable, so the sheet cannot be dragged off screen. Collapsed remains a stop
        // between expanded and peek.
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setSkipCollapsed(false)
        bottomSheetBehavior.setFitToContents(true)
        bottomSheetBehavior.setUpdateImportantForAccessibilityOnSiblings(true)
        // Stores the starting fitToContents value (true), which getInitialState may override after
        // measuring.
        viewModel.isFitToContents = bottomSheetBehavior.isFitToContents()


        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                notifyChatFragmentOnBottomSheetStateChanged(bottomSheet)
                // A state callback can arrive after the view is gone, so visibility changes run
                // only while a view exists.
                view?.also {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            viewModel.setBottomSheetState(BottomSheetState.COLLAPSED)
                            setCollapsedVisibility()
                            clearKeyboardFocus()
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            viewModel.setBottomSheetState(BottomSheetState.HALF_EXPANDED)
                            setExpandedVisibility()
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            viewModel.setBottomSheetState(BottomSheetState.EXPANDED)
                            setExpandedVisibility()
                            // Only single-select mode refreshes the filler on expand here;
                            // multi-select refreshes it through its button and list updates.
                            if(isSingleSelect) {
                                showSpaceFiller()
                            }
                            if (binding.allButton.isSelected) {
                                maybeLoadMoreOptions(binding.optionsRecyclerView)
                            }
                        }
                        // Dragging shows the expanded layout straight away so that content appears
                        // while the sheet moves, and it drops the keyboard.
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            setExpandedVisibility()
                            clearKeyboardFocus()
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }
        })
    }

    /**
     * Wires the All/Selected toggle and the clear icon. The All tap and the Selected tap both set
     * viewModel.isAllSelected, which the options observer reads to decide whether to overwrite the
     * adapter.
     */
    private fun setUpButtons() {
        binding.pickerTitle.text = viewModel.pickerTitle

        observeSelectedOptionsList()

        // Cancels any running fetch so its results cannot replace the selected list, then shows
        // the selected options, filtered by the current search text if there is any.
        binding.selectedButton.setOnClickListener {
            viewModel.cancelRunningFetch()
            updateOptionButtonState(isAllSelected = false)
            val searchQuery = binding.searchEditText.text.toString()
            if (searchQuery != "") {
                postSelectedListSearchResults(binding.searchEditText.text.toString())
            } else {
                val selectedOptions = viewModel.selectedOptionsList.value ?: emptyList()
                multiSelectOptionsAdapter?.updateOptions(selectedOptions)
                visibleOptionsCount = selectedOptions.size
                showSpaceFiller()
            }
            viewModel.isAllSelected = false
        }

        // With no search text, this shows the view model's current list and resets it if it holds
        // search results. With search text, it starts the search again against all options.
        binding.allButton.setOnClickListener {
            updateOptionButtonState(isAllSelected = true)
            val searchQueryIsEmpty = binding.searchEditText.text.toString() == ""
            if (searchQueryIsEmpty) {
                val newList = viewModel.optionsList.value ?: emptyList()
                multiSelectOptionsAdapter?.updateOptions(newList)
                resetAllOptionsIfShowingSearchResults()
            } else {
                viewModel.fetchSearchFirstPage(binding.searchEditText.text.toString())
            }
            viewModel.isAllSelected = true
            showSpaceFiller()
        }

        binding.clearSearchIcon.visibility = View.GONE

        // Clearing the text also fires the watcher. The extra reset here covers All mode directly.
        binding.clearSearchIcon.setOnClickListener {
            binding.searchEditText.text?.clear()
            if(binding.allButton.isSelected) {
                viewModel.resetToOriginalOptions()
            } else {
                viewModel.getLocalSearchResults("")
            }
        }
    }

    /**
     * Mode and counts come from the view model. In multi-select mode with fewer than 10 original
     * options, the Selected/All layout stays hidden.
     */
    private fun setUpOptionRecyclerViewAdapter() {
        isSingleSelect = !viewModel.isMultiSelect
        originalOptionsCount = configArg.initialOptions.size
        visibleOptionsCount = viewModel.visibleOptionsCount
        if (isSingleSelect) {
            singleSelectOptionsAdapter = SingleSelectOptionsAdapter(
                emptyList(),
                themingManager,
                listPickerRepo
            )
            binding.optionsRecyclerView.adapter = singleSelectOptionsAdapter
            hideSelectedLayout()
        } else {
            multiSelectOptionsAdapter = MultiSelectOptionsAdapter(
                emptyList(),
                themingManager,
                listPickerRepo
            )
            binding.optionsRecyclerView.adapter = multiSelectOptionsAdapter
            if (originalOptionsCount < 10) {
                hideSelectedLayout()
            }
        }
        // Observed with viewLifecycleOwner, so values arrive once the view lifecycle is started,
        // after onViewCreated has set up bottomSheetBehavior.
        viewModel.optionsList.observe(viewLifecycleOwner) { newOptions ->
            if (isSingleSelect) {
                singleSelectOptionsAdapter?.updateOptions(newOptions)
                visibleOptionsCount = viewModel.visibleOptionsCount
                originalOptionsCount = viewModel.originalOptionsCount
            } else {
                // While Selected is active, remote updates are ignored so they do not replace the
                // local selected list, but the empty message and filler below still react.
                if (viewModel.isAllSelected) {
                    multiSelectOptionsAdapter?.updateOptions(newOptions)
                    visibleOptionsCount = viewModel.visibleOptionsCount
                    originalOptionsCount = viewModel.originalOptionsCount
                }
            }
            checkIfNoSearchResultsFound(newOptions.size)
            showSpaceFiller()
            // When the sheet is already fully expanded and new rows arrive, loading continues
            // until the list becomes scrollable or the view model stops.
            if (newOptions.isNotEmpty()) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    maybeLoadMoreOptions(binding.optionsRecyclerView)
                }
            }
        }
    }

    /**
     * Focusing the search field expands the sheet, and the state is also written to the view model
     * so that a recreated view restores it.
     */
    private fun setUpSearchListener() {
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.setBottomSheetState(BottomSheetState.EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        textWatcher?.let {
            textWatcher = null
            binding.searchEditText.removeTextChangedListener(it)
        }
        val newTextWatcher = object : TextWatcher {
            override fun afterTextChanged(searchEditable: Editable?) {
                handleSearchTextChanged(searchEditable)
            }
            override fun beforeTextChanged(searchText: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(searchText: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        }

        binding.searchEditText.addTextChangedListener(newTextWatcher)
        textWatcher = newTextWatcher

        // Returning false lets the default editor action handling run after the keyboard is
        // hidden.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
            }
            false
        }
    }

    /**
     * For example, single-select with 12 total options shows search. Multi-select with 8 total and
     * 8 visible does not, but 30 total with 20 visible does.
     */
    private fun shouldShowSearch(): Boolean {
        val configArg = configArg
        return when {
            isSingleSelect && configArg.totalOptionCount > 9 -> true
            configArg.totalOptionCount > visibleOptionsCount -> true
            else -> false
        }
    }

    private fun showMandatoryQuestionIndicator() {
        if (configArg.isMandatory) {
            binding.mandatoryIndicator.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the indicator's space, so the title layout does not shift.
            binding.mandatoryIndicator.visibility = View.INVISIBLE
        }
    }

    private fun showProgress(flag: Boolean) {
        progressView.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * Only matters for a tall picker. The filler is hidden once the rows reach 90% of the screen,
     * unless the "no results" message is showing.
     */
    private fun showSpaceFiller() {
        if(!isPickerGreaterThanHalfScreenSize) {
            return
        }
        if (doesPickerFillScreen() && binding.noSearchResultsText.visibility != View.VISIBLE) {
            binding.emptyView.visibility = View.GONE
        }  else {
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every theme emission and puts the toggle back to All selected with both buttons
     * enabled. A restored Selected view is applied afterwards by the click in onViewCreated.
     */
    private fun themeButtons() {
        binding.allButton.apply {
            setBackgroundColor(Color.parseColor(themingManager.themeColors.primary))
            setTextColor(Color.parseColor(themingManager.themeColors.textActionable))
        }
        themingManager.themeButtonSecondary(binding.selectedButton)
        binding.allButton.isEnabled = true
        binding.allButton.isSelected = true
        binding.selectedButton.isEnabled = true
        binding.selectedButton.isSelected = false
        val bottomSheetBackgroundColor = Color.parseColor(themingManager.themeColors.backgroundPrimary)
        // Only the layer with the bottom sheet background id is tinted, and nothing happens if the
        // background is not a LayerDrawable.
        val background = binding.frameLayout.background as? LayerDrawable
        val bottomSheet = background?.findDrawableByLayerId(R.id.bottom_sheet_background)
        bottomSheet?.also {
            DrawableCompat.setTint(it, bottomSheetBackgroundColor)
        }
    }

    /**
     * Selection state and primary/unselected theming always move together, so exactly one of the
     * two buttons appears active.
     */
    private fun updateOptionButtonState(isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.allButton.isSelected = true
            binding.selectedButton.isSelected = false
            themingManager.themeButtonPrimary(binding.allButton)
            themingManager.themeButtonUnselected(binding.selectedButton)
        } else {
            binding.allButton.isSelected = false
            binding.selectedButton.isSelected = true
            themingManager.themeButtonPrimary(binding.selectedButton)
            themingManager.themeButtonUnselected(binding.allButton)
        }
    }

    /**
     * If Selected is active and the count falls to zero, this switches back to All through its
     * click handler and then shows Selected as disabled.
     */
    private fun updateSelectedButtonText(numberSelected: Int) {
        val context = binding.root.context

        val text = if (numberSelected < 1) {
            context.resources.getString(R.string.selected)
        } else {
            context.resources.getString(R.string.number_selected, numberSelected)
        }
        binding.selectedButton.text = text

        if (binding.selectedButton.isSelected && numberSelected > 0) {
            themingManager.themeButtonPrimary(binding.selectedButton)
        } else if (binding.selectedButton.isSelected) {
            binding.allButton.performClick()
            themingManager.themeButtonDisabled(binding.selectedButton)
        }
    }


    fun clearViewModel() {
        viewModel.clearData()
    }

    /**
     * Replaces the arguments with a bundle holding the JSON that configArg parses.
     */
    fun setConfigArg(configString: String) {
        safeArguments = Bundle().apply { putString("config", configString) }
    }

    override
    /**
     * Injection must come before the view model lookup, which uses viewModelFactory. Scoping the
     * view model to the parent fragment keeps the selections, search term and sheet state across
     * recreation of this view.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)

        _binding = FragmentListPickerBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(ListPickerViewModel::class.java).apply {
            // init receives the config before any observers attach.
            init(configArg)
            observeMultiSelectRepo()
        }

        optionsViewContainer = binding.optionsLayout

        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        setUpOptionRecyclerViewAdapter()
        observeRecyclerViewScroll()
        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(context)

        setUpButtons()
        // Reapplies all colors whenever the theme emits, for as long as the view lifecycle lasts.
        themingManager.collectThemeWithLifecycle(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle) {
            binding.pickerTitle.setTextColor(Color.parseColor(themingManager.themeColors.textPrimary))
            themingManager.themeSearchEditText(binding.searchEditText)
            binding.mandatoryIndicator.drawable.setTint(Color.parseColor(themingManager.themeColors.mandatory))
            binding.dragHandle.drawable.setTint(Color.parseColor(themingManager.themeColors.separatorTertiary))
            binding.clearSearchIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(themingManager.themeColors.textPrimary))
            binding.noSearchResultsText.setTextColor(Color.parseColor(themingManager.themeColors.textSecondary))
            binding.separator.setBackgroundColor(Color.parseColor(themingManager.themeColors.separatorTertiary))
            themeButtons()

            // Rebinds every row so that existing items pick up the new colors.
            singleSelectOptionsAdapter?.notifyDataSetChanged()
            multiSelectOptionsAdapter?.notifyDataSetChanged()
        }
        showSpaceFiller()

        showMandatoryQuestionIndicator()
        checkForSavedSearchTerm()
        return binding.root
    }

    /**
     * The parent is notified while the binding is still set, and the binding is released last.
     */
    override fun onDestroyView() {
        notifyChatFragmentOnBottomSheetDestroy()
        super.onDestroyView()
        _binding = null
    }

    /**
     * The progress view and its observer are set up on each start.
     */
    override fun onStart() {
        super.onStart()
        buildProgressView()
        observeSpinner()
    }

    override
    /**
     * Behavior and search setup need the view attached to its sheet parent, which is the case only
     * after onCreateView returns.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBottomSheetBehavior()
        setUpSearchListener()
        // Heights are only valid after layout, so this runs once on the first global layout and
        // removes itself first so it does not run again.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                calculateHeight()
                bottomSheetBehavior.setState(getInitialState())
                // Reports the starting height so the parent can pad its list before any state
                // change callback.
                notifyChatFragmentOnBottomSheetStateChanged(binding.root.getParent() as View)
                // Restores the Selected view when the view model says Selected was active before
                // the view was recreated.
                if (!viewModel.isAllSelected) {
                    binding.selectedButton.performClick()
                }
                setUpAccessibility()
            }
        })
    }
}
