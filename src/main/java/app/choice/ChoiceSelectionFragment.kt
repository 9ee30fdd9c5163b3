/*
 * Screen that lets the user pick values for one report input, using a ParameterViewModel shared
 * through the parent fragment's view-model store. onCreateView inflates the binding, sets up
 * colours and dividers and obtains the view model; onViewCreated then loads the current input and
 * builds either the multi-select or single-select adapters. The adapters call back through
 * ChoiceSelectionListener, and each callback writes the new value into the view model. The
 * binding's allSelected flag and the view model's per-input section modes decide whether the full
 * list or only the selected list is shown. showState makes exactly one of the three lists visible,
 * or none.
 */
package app.choice

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.ChoiceSelectionBinding
import logging.Logger
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import app.ui4.ColorUtils2
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

class ChoiceSelectionFragment : DaggerFragment(), ChoiceSelectionListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Set in initViewModel; it is accessed only after that call.
     */
    lateinit var viewModel: ParameterViewModel
    lateinit var binding: ChoiceSelectionBinding
    /**
     * Assigned in onViewCreated; every setup and callback path reads it, so it must be set before
     * any adapter exists.
     */
    lateinit var input: Input

    /**
     * One decorator instance is added to both text lists, so refreshColors recolours both at once.
     */
    lateinit var itemDividerDecorator: DividerItemDecoration

    /**
     * Which of list, selectedList and imageList is visible; NONE hides all three.
     */
    private enum class DisplayState {
        ALL, SELECTED, IMAGE, NONE

    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    @Inject
    lateinit var mainThreadHandler: Handler

    private fun setupBackButton() {
        binding.header.closeButton.setOnClickListener { onBackButtonClick(it) }
    }

    private fun onBackButtonClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }




    /**
     * Stored as a function value so footer clicks share one reset path.
     */
    private val deselectAllAction: () -> Unit = this::resetSelectionState

    /**
     * Builds the selection from the stored value, which may be a list or a single string. A value
     * of "b" becomes listOf("b") and selects the choice whose value is "b"; non-string list
     * entries are dropped. A null attributes object or a non-IMAGE render type takes the checkbox
     * branch, and only that branch builds the selection summary.
     */
    private fun setupMultiSelect() {
        input.let { input ->
            binding.header.setTitle(input.category)

            val value = viewModel.getInputValue(input)
            val choices = sortedChoices(input.choices)
            // The stored value is either a list of values or a single value
            val selectedValues =
                ((value as? List<*>) ?: listOfNotNull(value as? String)).filterIsInstance<String>()
            val selectedChoices = choices.filter { choice ->
                selectedValues.any { selectedValue -> selectedValue.equals(choice.value) }
            }
            val attributes = input.attributes
            attributes?.renderType.let {
                if (it == RenderType.IMAGE) {
                    showState(DisplayState.IMAGE)
                    binding.imageList.adapter = MultiImageChoiceAdapter(
                        choices,
                        this,
                        input,
                        selectedChoices,
                        themeColorsLiveData
                    )
                } else {
                    showState(DisplayState.ALL)
                    binding.list.adapter =
                        ChoiceListAdapter(
                            choices,
                            this,
                            input,
                            selectedChoices,
                            themeColorsLiveData
                        )
                    updateSelectionSummary(choices, selectedChoices)
                }
            }


        }
    }






    /**
     * Pre-selects the first sorted choice whose value equals the stored string, so when several
     * choices share a value, the lowest order wins.
     */
    private fun setupSingleSelect() {
        input.let { input ->
            binding.header.setTitle(input.category)

            val sortedChoices = sortedChoices(input.choices)
            val value = viewModel.getInputValue(input)
            val selected = sortedChoices.firstOrNull { choice ->
                choice.value == (value as? String).orEmpty()
            }

            val attributes = input.attributes
            attributes?.renderType.let {
                if (it == RenderType.IMAGE) {
                    showState(DisplayState.IMAGE)
                    binding.imageList.adapter = ImageChoiceAdapter(
                        sortedChoices,
                        this,
                        input,
                        selected,
                        themeColorsLiveData
                    )
                } else {
                    showState(DisplayState.ALL)
                    binding.list.adapter =
                        SingleChoiceListAdapter(
                            sortedChoices,
                            this,
                            input,
                            selected,
                            themeColorsLiveData
                        )

                }
            }
        }
    }

    private fun observeThemeColors() {
        themeColorsLiveData.observe(viewLifecycleOwner) {
            refreshColors()
        }
    }

    /**
     * Switches to the selected-only view and records SELECTED as this input's section mode.
     * updateSelectionSummary later replaces this footer listener in the checkbox path.
     */
    private fun onSelectClick(input: Input, view: View) {
        deselectAllAction()
        input.id?.let { viewModel.getSectionModes()[it] = ParameterViewModel.SelectionMode.SELECTED }
    }

    /**
     * Clears allSelected and shows the selected list. The footer is restyled with a null count,
     * which only reaches the branch that ignores the count.
     */
    private fun resetSelectionState() {
        binding.allSelected = false
        showState(DisplayState.SELECTED)
        updateSelectionButton(true, null)

    }

    private fun setupViews() {
        // Must run before refreshColors, which sets this decorator's drawable.
        itemDividerDecorator = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)

        binding.list.addItemDecoration(itemDividerDecorator)
        binding.selectedList.addItemDecoration(itemDividerDecorator)

        binding.selectAllRow.label.text = binding.root.context.getString(R.string.select_all)
        binding.footer.button.text = binding.root.context.getString(R.string.selected)
    }

    /**
     * Drops null entries and sorts by order; a null list gives an empty result. sortedWith is
     * stable, so choices with equal order keep their input order.
     */
    private fun sortedChoices(unsortedChoices: List<Choice?>?): List<Choice> {
        return unsortedChoices
            ?.filterNotNull()
            ?.let {
                it.sortedWith(
                    Comparator { firstChoice, secondChoice ->
                        compareValues(firstChoice.order, secondChoice.order)
                    },
                )
            }
            .orEmpty()
    }

    /**
     * initialChoices is the current selection, and its size drives the footer. For example, with 2
     * selected the footer reads "2 " plus the selected string, is activated and opens the selected
     * view when clicked. With 0 it shows only the string, is deactivated and ignores clicks. The
     * final showState call decides which list remains visible.
     */
    private fun updateSelectionSummary(allChoices: List<Choice>, initialChoices: List<Choice>) {

        val sb = StringBuilder()
        val selectedCount = initialChoices.size
        binding.selectedCount = selectedCount

        binding.selectAllRow.label.setOnClickListener {
            onSelectAllOfSectionClicked(selectedCount, it)
        }
        if (selectedCount > 0) {
            sb.append(selectedCount.toString())
                .append(" ")
                .append(binding.root.context.getString(R.string.selected))

            binding.footer.button.isActivated = true
            // When the full list is showing, the footer gets the filled style; otherwise it gets
            // the theme's outline style.
            when (binding.allSelected) {
                true -> updateSelectionButton(false, selectedCount)
                else -> updateSelectionButton(true, selectedCount)
            }
            binding.footer.button.setOnClickListener {
                onSelectedClicked(it)

            }
        } else {
            sb.append(binding.root.context.getString(R.string.selected))
            binding.footer.button.setOnClickListener {
                ignoreClick(it)
            }
            binding.footer.button.isActivated = false
            when (binding.allSelected) {
                true -> updateSelectionButton(false, selectedCount)
                else -> updateSelectionButton(true, selectedCount)

            }
            showState(DisplayState.NONE)
        }

        binding.footer.button.text = sb.toString()

        (binding.selectedList.adapter as? ChoiceListAdapter)?.updateChoices(allChoices)
        // The selected list shows only the checked choices, all pre-checked. Unchecking one there
        // calls back into onChoicesChecked, which rebuilds this adapter.
        binding.selectedList.adapter = ChoiceListAdapter(
            initialChoices,
            this,
            input,
            initialChoices,
            themeColorsLiveData
        )

        if (binding.allSelected == true) {
            showState(DisplayState.ALL)
        } else {
            showState(DisplayState.SELECTED)

        }
    }

    /**
     * Records ALL as this input's section mode and switches to the full list, with the footer in
     * the filled style.
     */
    private fun onSelectAllOfSectionClicked(selectedCount: Int, view: View) {
        binding.allSelected = true
        input.id?.let { viewModel.getSectionModes()[it] = ParameterViewModel.SelectionMode.ALL }
        showState(DisplayState.ALL)
        updateSelectionButton(false, selectedCount)
    }

    private fun onSelectedClicked(view: View) {
        deselectAllAction()
        input.id?.let { viewModel.getSectionModes()[it] = ParameterViewModel.SelectionMode.SELECTED }
    }

    private fun ignoreClick(view: View) {

    }

    /**
     * true applies the theme's primary colour with the border colour as stroke. false with a null
     * count changes nothing. A positive count sets white text, which a theme value then overrides
     * with onPrimaryColor. A count of zero uses the primary colour at 25% opacity for fill and
     * stroke.
     */
    private fun updateSelectionButton(
        isSelectedButtonSelected: Boolean,
        numberOfSelectedItems: Int?
    ) {
        when (isSelectedButtonSelected) {
            true -> {
                binding.footer.apply {
                    // Nothing is restyled while the theme LiveData has no value.
                    binding.themeColors?.value?.apply {
                        setTextColor(primaryColor)
                        setBackgroundColor(primaryColor)
                        setStrokeColor(borderColor)
                    }
                }
            }

            else -> {
                binding.footer.apply {
                    when {
                        numberOfSelectedItems == null -> {}

                        numberOfSelectedItems > 0 -> {
                            setTextColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    android.R.color.white
                                )
                            )

                            binding.themeColors?.value?.apply {
                                setTextColor(onPrimaryColor)
                                setBackgroundColor(primaryColor)
                                setStrokeColor(primaryColor)
                            }
                        }

                        else -> {

                            binding.themeColors?.value?.apply {
                                setBackgroundColor(
                                    ColorUtils2.withOpacity(primaryColor, 0.25f)
                                )
                                setStrokeColor(
                                    ColorUtils2.withOpacity(primaryColor, 0.25f)
                                )
                                setTextColor(onPrimaryColor)
                            }
                        }
                    }
                }

            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshColors() {
        AppCompatResources.getDrawable(binding.root.context, R.drawable.divider_row_view)
            ?.apply {
                setTint(themeColors.get().dividerColor)
                itemDividerDecorator.setDrawable(this)
            }

        binding.imageList.adapter?.notifyDataSetChanged()

        binding.list.adapter?.notifyDataSetChanged()


    }

    private fun showState(state: DisplayState) {
        when (state) {
            DisplayState.ALL -> {
                binding.list.visibility = View.VISIBLE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.GONE
            }

            DisplayState.SELECTED -> {
                binding.list.visibility = View.GONE
                binding.selectedList.visibility = View.VISIBLE
                binding.imageList.visibility = View.GONE
            }

            DisplayState.IMAGE -> {
                binding.list.visibility = View.GONE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.VISIBLE
            }

            DisplayState.NONE -> {
                binding.list.visibility = View.GONE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.GONE

            }
        }
    }

    private fun initViewModel() {
        // Scoping to the parent fragment's store shares the view model with the parent; with no
        // parent fragment, viewModel stays unset.
        parentFragment?.viewModelStore?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
        }
        // Registered disabled and tied to this fragment's lifecycle, so it handles back presses
        // only while it is enabled.
        activity?.onBackPressedDispatcher?.addCallback(this, false) {
            viewModel.handleBackNavigation()
        }
    }



    /**
     * Stores the single value, then goes back after 300 ms so the tap's visual feedback can show
     * first.
     */
    override fun onChoiceSelected(selectedItem: Choice) {
        viewModel.updateInputValue(input, selectedItem.value)
        mainThreadHandler.postDelayed({
            navigateBack()
        }, 300)
    }

    companion object Factory {
        fun create(): ChoiceSelectionFragment {
            return ChoiceSelectionFragment()
        }
    }



    /**
     * Order matters: the view model must exist before onViewCreated, and setupViews must run
     * before refreshColors.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChoiceSelectionBinding.inflate(inflater, container, false).apply {
            themeColors = this@ChoiceSelectionFragment.themeColorsLiveData
            lifecycleOwner = viewLifecycleOwner
        }
        setupBackButton()
        initViewModel()
        setupViews()
        observeThemeColors()
        refreshColors()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the input with resolved dependent choices, falling back to the raw current input
        // when resolving yields null.
        val currentInput = viewModel.getCurrentInput()?.let {
            viewModel.resolveDependentChoices(it)
        } ?: viewModel.getCurrentInput()
        // Without an input, nothing is set up and input stays uninitialised.
        if (currentInput == null) {
            Logger.d("Unable to configure without an Input")
            return
        }
        input = currentInput
        binding.input = input
        val attributes = input.attributes
        // Image rendering is never flagged as multi-select in the binding.
        val multiSelect =
            attributes != null && attributes.multiSelect == true && attributes.renderType != RenderType.IMAGE
        binding.multiSelect = multiSelect
        // A missing section mode counts as all selected; only an explicit SELECTED entry turns it
        // off.
        val allSelected =
            viewModel.getSectionModes()[input.id] != ParameterViewModel.SelectionMode.SELECTED
        binding.allSelected = allSelected
        binding.footer.button.setOnClickListener {
            onSelectClick(
                input,
                it
            )
        }
        // The multi-select or single-select path is chosen by isReviewRequired, not by the
        // multiSelect attribute computed above.
        if (viewModel.isReviewRequired()) {
            setupMultiSelect()
        } else {
            setupSingleSelect()
        }

    }

    /**
     * Writes the list of checked values. Image mode has no summary, so only checkbox mode rebuilds
     * the footer and selected list.
     */
    override fun onChoicesChecked(checkedItems: List<Choice>) {
        viewModel.updateInputValue(input, checkedItems.map { it.value })
        if (input.attributes?.renderType != RenderType.IMAGE) {
            updateSelectionSummary(sortedChoices(input.choices), checkedItems)
        }
    }
}
