/*
 * Renders one choice-type input as a list of choices or as an image grid, and sends each pick back
 * through the value setter and the bound model. bindInput resolves the input through the view
 * model and picks one of three display paths: a single-choice list, a checkable multi-choice list,
 * or an image adapter when the render type is IMAGE. A ChoiceSelectionListener stored on the
 * binding handles every pick; for multi-choice lists it calls updateChoiceLists again, which
 * rebuilds both list adapters, the footer count and the button colors. Whether a multi-choice
 * input shows all choices or only the checked ones is kept per input id in the view model's
 * section modes and mirrored in binding.visible, which showChoiceList and updateButtonColors read.
 */
package app.parameter.ui

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.choice.ChoiceListAdapter
import app.choice.SingleChoiceListAdapter
import app.choice.ChoiceSelectionListener
import app.choice.ImageChoiceAdapter
import app.choice.MultiImageChoiceAdapter
import colors.ColorUtils3
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import app.databinding.ParameterListBinding
import app.factory.InputValue
import app.factory.InputValueSetter
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds2

class ChoiceParameterViewHolder(
    val binding: ParameterListBinding,
    val valueUpdater: InputValueSetter,
    private val viewModel: ParameterViewModel?,
    private val viewPool: RecyclerView.RecycledViewPool?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    offlineModeTracker: OfflineModeManager
) : InputViewHolder(binding) {
    /**
     * Falls back to a fresh, empty MutableLiveData for validation errors when there is no view
     * model; the same object is bound as binding.sortOrder in init.
     */
    private val loadingState = AffectedInputViewHolder<Input>(binding.shimmerView, offlineModeTracker, themeColorsLiveData, viewModel?.validationErrors ?: MutableLiveData(), this, binding)

    /**
     * Assigned at the start of every bindInput; the click and selection listeners read it, so none
     * of them may run before the first bind.
     */
    lateinit var input: Input

    /**
     * Picks which of the three RecyclerViews is visible: ALL shows itemList, SELECTED shows
     * filterList, IMAGE shows secondaryList, and NONE hides all three.
     */
    private enum class ChoiceDisplayState {
        ALL,
        SELECTED,
        IMAGE,
        NONE
    }

    init {
        // Dividers for the full and the selected choice lists, tinted with the theme color
        val dividerItemDecoration =
            DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)

        val dividerItemDecoration2 =
            DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)

        // The tint is taken once from the current theme value; if the LiveData has no value yet,
        // the dividers keep their default drawable, and later emissions are not observed here.
        themeColorsLiveData.value?.let {
            dividerItemDecoration.drawable?.setTint(it.dividerColor)
            dividerItemDecoration2.drawable?.setTint(it.dividerColor)
        }

        binding.itemList.addItemDecoration(dividerItemDecoration)

        binding.filterList.addItemDecoration(dividerItemDecoration2)

        // The header button always switches to all choices; the footer text set here is replaced
        // with a count whenever updateChoiceLists runs.
        binding.headerBinding.button.text = binding.root.context.getString(ResourceIds2.all)
        binding.footerBinding.button.text = binding.root.context.getString(ResourceIds2.selected)

        binding.status = themeColorsLiveData
        binding.sortOrder = loadingState
    }

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        loadingState.setInputValue(inputValue)
        // The view model may return a different element with dependent choices resolved; without a
        // view model the raw element is used.
        input = viewModel?.resolveDependentChoices(inputValue.inputElement) ?: inputValue.inputElement

        val value = inputValue.value

        binding.input = input

        // True only for a multi-select input that is not rendered as images; for example,
        // multiSelect with renderType IMAGE gives false.
        val selectionMode = input.attributes?.multiSelect == true && input.attributes?.renderType != RenderType.IMAGE

        binding.editable = selectionMode

        // A missing entry for this id, or a missing view model, yields true, so the list starts on
        // all choices.
        binding.visible = viewModel?.getSectionModes()?.get(input.id) != ParameterViewModel.SelectionMode.SELECTED

        // Set for every input; updateChoiceLists replaces this listener for multi-choice lists,
        // with an empty one when nothing is checked.
        binding.footerBinding.button.setOnClickListener {
            resetAction()
            input.id?.let { inputId -> viewModel?.getSectionModes()?.put(inputId, ParameterViewModel.SelectionMode.SELECTED) }
        }

        // Kept on the binding so that every adapter created below, and each rebuild in
        // updateChoiceLists, shares this one listener.
        binding.filter = object : ChoiceSelectionListener {
            override fun onChoiceSelected(selectedItem: Choice) {
                valueUpdater.setValue(input, selectedItem.value)
                binding.model?.setInputValue(input, selectedItem.value)
            }

            override fun onChoicesChecked(checkedItems: List<Choice>) {
                valueUpdater.setValue(input, checkedItems.map { it.value })
                binding.model?.setInputValue(input, checkedItems.map { it.value })

                // Image adapters are left untouched; lists get new adapters built from the freshly
                // sorted choices and the new checked set.
                if (input.attributes?.renderType != RenderType.IMAGE) {
                    updateChoiceLists(sortChoicesOf(input.choices?.filterNotNull()), checkedItems)
                }
            }
        }

        val sortedChoices = sortChoicesOf(input.choices?.filterNotNull())

        if (input.attributes?.multiSelect == true) {
            // Accepts either a list or a single string: listOf("a", 3) gives ["a"], "a" gives
            // ["a"], and null gives an empty list, because filterIsInstance drops the null.
            val selectedValues = (value as? List<*>)?.filterIsInstance<String>()
                ?: listOf(value as? String).filterIsInstance<String>()

            // The checked choices follow the sorted choice order, not the order in which values
            // are stored.
            val checkedValues = sortedChoices.filter { selectedValues.contains(it.value) }

            if (input.attributes?.renderType == RenderType.IMAGE) {
                showChoiceList(ChoiceDisplayState.IMAGE)
                val adapter = MultiImageChoiceAdapter(sortedChoices, binding.filter, input, checkedValues, themeColorsLiveData)
                binding.secondaryList.setRecycledViewPool(viewPool)
                binding.secondaryList.adapter = adapter
            } else {
                updateChoiceLists(sortedChoices, checkedValues)
            }
        } else {
            // A null or non-string value becomes "", so only a choice whose value is "" would show
            // as checked.
            val selectedValue = value as? String ?: ""

            val checkedValue = sortedChoices.firstOrNull { it.value == selectedValue }

            if (input.attributes?.renderType == RenderType.IMAGE) {
                showChoiceList(ChoiceDisplayState.IMAGE)
                val adapter = ImageChoiceAdapter(sortedChoices, binding.filter, input, checkedValue, this.themeColorsLiveData)
                binding.secondaryList.setRecycledViewPool(viewPool)
                binding.secondaryList.adapter = adapter
            } else {
                showChoiceList(ChoiceDisplayState.ALL)
                val adapter = SingleChoiceListAdapter(sortedChoices, binding.filter, input, checkedValue, this.themeColorsLiveData)
                binding.itemList.setRecycledViewPool(viewPool)
                binding.itemList.adapter = adapter
            }
        }

        // Applies the binding variables set above at once, before the recycled row is measured and
        // drawn.
        binding.executePendingBindings()
    }

    /**
     * Sorts by Choice.order; a null list gives an empty list, so the adapters never receive null.
     */
    private fun sortChoicesOf(choices: List<Choice>?): List<Choice> {
        return (choices?.toList()?.sortedWith(ChoiceOrderComparator<Choice>())) ?: emptyList()
    }

    /**
     * maxCount is the number of checked items; with three checked, the footer reads "3 " followed
     * by the selected label.
     */
    private fun updateChoiceLists(sortedChoices: List<Choice>, checkedItems: List<Choice>) {
        val stringBuilder = StringBuilder()
        val maxCount = checkedItems.size

        binding.maxCount = maxCount

        // Shows all choices, stores ALL for this input id, and redraws the footer in its
        // unselected style with the current count.
        binding.headerBinding.button.setOnClickListener {
            binding.visible = true
            input.id?.let { id -> viewModel?.getSectionModes()?.put(id, ParameterViewModel.SelectionMode.ALL) }
            showChoiceList(ChoiceDisplayState.ALL)
            updateButtonColors(isSelectedButtonSelected = false, maxCount)
        }

        if (maxCount > 0) {
            stringBuilder.append(maxCount.toString())
            stringBuilder.append(" ")
            stringBuilder.append(binding.root.context.getString(ResourceIds2.selected))

            binding.footerBinding.button.isActivated = true

            // The footer is drawn as the active tab whenever the checked-only view is showing,
            // that is, when binding.visible is not true.
            updateButtonColors(isSelectedButtonSelected = binding.visible != true, maxCount)
            binding.footerBinding.button.setOnClickListener {
                resetAction()
                input.id?.let { inputId -> viewModel?.getSectionModes()?.put(inputId, ParameterViewModel.SelectionMode.SELECTED) }
            }
        } else {
            stringBuilder.append(binding.root.context.getString(ResourceIds2.selected))
            binding.footerBinding.button.setOnClickListener { }
            binding.footerBinding.button.isActivated = false

            updateButtonColors(isSelectedButtonSelected = binding.visible != true, maxCount)
            showChoiceList(ChoiceDisplayState.NONE)
        }

        binding.footerBinding.button.text = stringBuilder.toString()

        // Both lists get the same checked set; itemList holds every choice, filterList only the
        // checked ones.
        binding.itemList.adapter = ChoiceListAdapter(sortedChoices, binding.filter, input, checkedItems, themeColorsLiveData)
        binding.filterList.adapter = ChoiceListAdapter(checkedItems, binding.filter, input, checkedItems, themeColorsLiveData)

        // The list that ends up showing depends only on binding.visible: true shows all choices,
        // while false or null shows only the checked ones.
        if (binding.visible == true) {
            showChoiceList(ChoiceDisplayState.ALL)
        } else {
            showChoiceList(ChoiceDisplayState.SELECTED)
        }
    }

    private fun showChoiceList(choiceDisplayState: ChoiceDisplayState) {
        when (choiceDisplayState) {
            ChoiceDisplayState.ALL -> {
                binding.itemList.visibility = View.VISIBLE
                binding.filterList.visibility = View.GONE
                binding.secondaryList.visibility = View.GONE
            }

            ChoiceDisplayState.SELECTED -> {
                binding.itemList.visibility = View.GONE
                binding.filterList.visibility = View.VISIBLE
                binding.secondaryList.visibility = View.GONE
            }

            ChoiceDisplayState.IMAGE -> {
                binding.itemList.visibility = View.GONE
                binding.filterList.visibility = View.GONE
                binding.secondaryList.visibility = View.VISIBLE
            }

            ChoiceDisplayState.NONE -> {
                binding.itemList.visibility = View.GONE
                binding.filterList.visibility = View.GONE
                binding.secondaryList.visibility = View.GONE
            }
        }
    }

    /**
     * Switches to the checked-only view; because the first argument is true, the null count is
     * never read by updateButtonColors.
     */
    private fun resetAction() {
        binding.visible = false
        showChoiceList(ChoiceDisplayState.SELECTED)
        updateButtonColors(true, null)
    }

    /**
     * Uses one of three styles: selected is a positive fill with the selected stroke; unselected
     * with a count above zero is a dialog-background fill with positive text and stroke; a count
     * of zero uses the same fill with text and stroke at 25% alpha. An unselected call with a null
     * count, or no theme value, changes nothing.
     */
    private fun updateButtonColors(isSelectedButtonSelected: Boolean, numberOfSelectedItems: Int?) {
        val footerBinding = binding.footerBinding
        if (isSelectedButtonSelected) {
            binding.status?.value?.let {
                footerBinding.setButtonColor(it.positiveButtonColor)
                footerBinding.setButtonText(it.positiveButtonColor)
                footerBinding.strokeColor = it.selectedStrokeColor
            }
        } else {
            if (numberOfSelectedItems != null) {
                if (numberOfSelectedItems > 0) {
                    binding.status?.value?.let {
                        footerBinding.setButtonColor(it.dialogBackgroundColor)
                        footerBinding.setButtonText(it.positiveButtonColor)
                        footerBinding.strokeColor = it.positiveButtonColor
                    }
                } else {
                    binding.status?.value?.let {
                        footerBinding.setButtonText(ColorUtils3.withAlpha(it.positiveButtonColor, .25f))
                        footerBinding.strokeColor = ColorUtils3.withAlpha(it.positiveButtonColor, .25f)
                        footerBinding.setButtonColor(it.dialogBackgroundColor)
                    }
                }
            }
        }
    }

    /**
     * Orders by the nullable order field through compareValues, so a choice without an order sorts
     * before any choice that has one; any argument that is not a Choice throws a
     * ClassCastException.
     */
    class ChoiceOrderComparator<T> : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            return compareValues((first as Choice).order, (second as Choice).order)
        }
    }
}
