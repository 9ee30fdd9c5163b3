/*
 * Renders one choice input as a wrapping row of selectable items, using a RenbeZoAdapter in a
 * Flexbox layout. bindInput binds the resolved input, then either refreshes the adapter already on
 * the list or creates the layout manager and adapter on first use. buildChoiceItems turns the
 * ordered choices and the current value into at most a set number of inline items, plus a trailing
 * header that counts selections beyond that limit. Clicks come back through handleChoiceSelection,
 * which works out the new value from the clicked item's state and hands it to the actions handler.
 * A click on the header asks the handler to show the element instead. A role description on the
 * label tells accessibility services whether several choices may be selected.
 */
package app.parameter.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.choice.ChoiceModels
import app.choice.RenbeZoAdapter
import app.common.DialogBuilder
import app.databinding.ListPanelBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.StringResources
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class RenbeZoViewHolder(
    private val binding: ListPanelBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val viewModel: ParameterViewModel,
    offlineModeTracker: OfflineModeManager,
    themeColorsLiveData: LiveData<ThemeColors>,
    private val actionsHandler: ParameterEventHandler?,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : InputViewHolder(
    binding
) {
    /**
     * Shared with the layout as settings; its affectedVisible state also gates clicks in
     * onChoiceClicked.
     */
    private val inputHolder = AffectedInputViewHolder<Input>(
        binding.shimmerView,
        offlineModeTracker,
        themeColorsLiveData,
        viewModel.validationErrors,
        this,
        binding
    )

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        inputHolder.setInputValue(inputValue)
        val resolvedInput = viewModel.resolveDependentChoices(inputValue.inputElement)

        binding.input = resolvedInput
        binding.status = themeColorsLiveData
        binding.loading = isDarkLiveData
        binding.expanded = viewModel.hasInputActions(resolvedInput.parameterActions)
        binding.settings = inputHolder
        ParameterActionUtils.setupInputForm(
            binding.inputFormContainer,
            inputValue.inputElement,
            inputValue.inputElement.label,
            viewModel,
            parameterDialogHelper,
            currentPositionInRecyclerView
        )

        // A reused holder keeps its adapter, so only the items are swapped; the layout manager and
        // click listener are built once.
        val adapter =
            binding.recyclerView.adapter as? RenbeZoAdapter
        if (adapter != null) {
            // The resolved input is passed along so that later clicks report it, not the input
            // from an earlier bind.
            adapter.setItems(resolvedInput, buildChoiceItems(resolvedInput, inputValue.value))
        } else {
            setupChoiceList(resolvedInput, inputValue.value, themeColorsLiveData)
        }
        // Sets the role again on every bind, because the same label view can be rebound to a
        // single- or multi-select input.
        setAccessibilityRole(binding.labelTextView, resolvedInput.attributes?.multiSelect == true)
        binding.executePendingBindings()

        // Applied after a delay so the read-only dimming is set once the bound views have settled
        binding.container.postDelayed({ applyReadOnlyAlpha(resolvedInput) }, 300L)
    }

    /**
     * Items wrap onto new rows from the start edge, so the number of items per row depends on
     * their widths.
     */
    private fun setupChoiceList(input: Input, selectedValue: Any?, themeColorsLiveData: LiveData<ThemeColors>) {
        val layoutManager = FlexboxLayoutManager(binding.root.context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter =
            RenbeZoAdapter(input, buildChoiceItems(input, selectedValue), themeColorsLiveData, createChoiceClickListener())
    }

    /**
     * The listener calls back into this holder, so clicks use its current inputHolder and
     * actionsHandler.
     */
    private fun createChoiceClickListener(): Function2<Input, ChoiceModels, Unit> {
        return { input: Input, renbeZoItem: ChoiceModels ->
            this.onChoiceClicked(
                input,
                renbeZoItem
            )
        }
    }

    private fun onChoiceClicked(input: Input, renbeZoItem: ChoiceModels) {
        // Clicks are ignored while affectedVisible holds true; a null value counts as false and
        // lets the click through.
        val isAffectedHidden = inputHolder.affectedVisible.value == true
        if (!isAffectedHidden) {
            handleChoiceSelection(input, viewModel, renbeZoItem)
        }
    }

    /**
     * Builds the items from the value passed in, while a click reads the current value from the
     * view model.
     */
    private fun buildChoiceItems(input: Input, selectedValue: Any?): List<ChoiceModels> {
        val maxItemsToDisplay = resolveMaxItems(input)
        val selectedList = toStringList(selectedValue)
        val inlineItems = buildInlineItems(input, selectedList, maxItemsToDisplay)

        // No header is added when every choice fits inline, which is always the case for a
        // negative limit.
        if (input.orderedChoices.size <= maxItemsToDisplay) {
            return inlineItems
        }

        // Choices beyond the inline limit are summarized in a trailing header item
        val inlineSelectedCount =
            countSelectedInChoices(input.orderedChoices.take(maxItemsToDisplay), selectedList)
        // Example: 10 choices, limit 8, multi-select, with values selected at positions 2 and 9,
        // gives an inline count of 1 and a hidden count of 1, so the header uses
        // choiceHeaderMultiHiddenAlso formatted with 1.
        val hiddenSelectedCount =
            countSelectedInChoices(input.orderedChoices.drop(maxItemsToDisplay), selectedList)
        val context = binding.root.context
        // Only the hidden count is passed to the string; the inline count only chooses between the
        // two multi-select texts.
        val headerRes = if (hiddenSelectedCount == 0) {
            StringResources.choiceHeaderNoneHidden
        } else if (input.attributes?.multiSelect == true) {
            if (inlineSelectedCount == 0) {
                StringResources.choiceHeaderMultiHiddenOnly
            } else {
                StringResources.choiceHeaderMultiHiddenAlso
            }
        } else {
            StringResources.choiceHeaderSingleHidden
        }

        val headerText = context.getString(headerRes, hiddenSelectedCount)
        return inlineItems.plus(ChoiceModels.ChoiceHeader(headerText))
    }

    // A negative limit shows every choice; a missing or zero limit falls back to 8
    private fun resolveMaxItems(input: Input): Int {
        val configuredValue = input.attributes?.getRenbeZoMaxItems()
        if (configuredValue != null && configuredValue != 0) {
            // A positive value is used as given; for example, 5 shows the first five ordered
            // choices.
            return if (configuredValue < 0) input.orderedChoices.size else configuredValue
        }
        return 8
    }

    /**
     * Collection elements are turned into strings so they compare with choice values; any other
     * type counts as nothing selected.
     */
    private fun toStringList(selectedValue: Any?): List<String> {
        return when (selectedValue) {
            is Collection<*> -> selectedValue.map { it.toString() }
            is String -> listOf(selectedValue)
            else -> emptyList()
        }
    }

    private fun buildInlineItems(
        input: Input,
        selectedValues: List<String>,
        maxItemsToDisplay: Int
    ): List<ChoiceModels> {
        // The two item types decide click handling: ChoiceState toggles within a list, and
        // SingleChoiceState replaces or clears the single value.
        return if (input.attributes?.multiSelect == true) {
            input.orderedChoices.take(maxItemsToDisplay).map { choiceItem ->
                ChoiceModels.ChoiceState(
                    choiceItem,
                    input.readOnly,
                    selectedValues.contains(choiceItem.value)
                )
            }
        } else {
            input.orderedChoices.take(maxItemsToDisplay).map { choiceItem ->
                ChoiceModels.SingleChoiceState(
                    choiceItem,
                    input.readOnly,
                    selectedValues.contains(choiceItem.value)
                )
            }
        }
    }

    // Counts the selected values that match one of the given choices
    private fun countSelectedInChoices(choices: List<Choice>, selectedValues: List<String>): Int {
        var count = 0

        if (selectedValues.isNotEmpty()) {
            // Each selected value counts at most once, because the inner loop stops at its first
            // matching choice; a value listed twice in selectedValues counts twice.
            for (selectedValue in selectedValues) {
                if (choices.isEmpty()) {
                    continue
                }
                for (choice in choices) {
                    if (choice.value == selectedValue) {
                        count++
                        if (count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                        break
                    }
                }
            }
        }

        return count
    }

    /**
     * Returns early for the header, so only the two choice states reach setInputValue.
     */
    private fun handleChoiceSelection(input: Input, viewModel: ParameterViewModel?, renbeZoItem: ChoiceModels) {
        val newValue = when (renbeZoItem) {
            is ChoiceModels.ChoiceHeader -> {
                // The header item carries no value, so clicking it opens the element through the
                // handler and leaves the value unchanged.
                actionsHandler?.showElement(input)
                return
            }

            is ChoiceModels.ChoiceState -> {
                // Toggles against the value stored in the view model, not the item list, so two
                // quick clicks both see the latest selection; minus removes only the first equal
                // entry.
                val currentSelections = toStringList(viewModel?.getInputValue(input))
                if (renbeZoItem.isSelected) {
                    currentSelections.minus(renbeZoItem.option.value)
                } else {
                    currentSelections.plus(renbeZoItem.option.value)
                }
            }

            is ChoiceModels.SingleChoiceState -> {
                // Clicking the selected single choice clears the value to null; any other choice
                // replaces it.
                if (renbeZoItem.isSelected) {
                    null
                } else {
                    renbeZoItem.option.value
                }
            }
        }

        // With no actions handler, the computed value is dropped and nothing changes.
        actionsHandler?.setInputValue(input, newValue)
    }

    private fun applyReadOnlyAlpha(input: Input) {
        // The check runs on the input captured at bind time, so a later bind posts its own
        // runnable with its own input.
        binding.container.setAlpha(if (input.readOnly) 0.8f else 1.0f)
    }

    private fun setAccessibilityRole(labelTextView: View, isMultiSelect: Boolean) {
        // Replaces any delegate set on the label before, so only the latest role applies.
        ViewCompat.setAccessibilityDelegate(
            labelTextView,
            AccessibilityRoleDelegate(isMultiSelect, labelTextView)
        )
    }

    private class AccessibilityRoleDelegate(
        private val isMultiSelect: Boolean,
        private val labelTextView: View
    ) :
        AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The text comes from string resources through the label's context, so it follows the
            // app's locale.
            val roleRes = if (this.isMultiSelect) {
                StringResources.roleMultiSelect
            } else {
                StringResources.roleSingleSelect
            }
            info.setRoleDescription(this.labelTextView.context.getString(roleRes))
        }
    }
}
