/*
 * Renders one group of inputs into a LinearLayout and sends user actions back to the view model as
 * ScanEvents. bindInputs rebuilds the container, wrapping each visible input in a BarcodeItem
 * whose callbacks lead to onValueChanged or onToggleChanged, and both report the row's
 * absoluteAdapterPosition. The view model's position field is shared state that bindInputs resets
 * and then advances while binding.
 */
package app.barcode.multiscan

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterInputBinding2
import app.factory.InputValue
import app.model.ThemeColors
import app.res.ResourceIds2
import barcode.BarcodeItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class InputGroupViewHolder(private val container: LinearLayout,
    private val viewModel: BarcodeMultiScanViewModel?,
    private val themeColors: ThemeColors
) :
    RecyclerView.ViewHolder(container) {

    fun bindInputs(inputValueList: List<InputValue<Input>>) {
        val inflater = LayoutInflater.from(container.context)
        // Holders are recycled, so old views are cleared first; without this a rebind would append
        // to the previous group's views.
        container.removeAllViews()
        viewModel?.position = 0
        inputValueList.forEachIndexed { index, inputValue ->
            val input = inputValue.inputElement
            // Hidden inputs get no view, and a hidden input at the current position pushes
            // position forward, so position ends on the first visible input after any leading
            // hidden ones. For example hidden, hidden, visible gives position 2, and a hidden
            // input at index 3 no longer matches, so position stays 2.
            if (input.hidden) {
                viewModel?.apply {
                    val currentPos = viewModel.position
                    if (index == currentPos) {
                        viewModel.position = currentPos + 1
                    }
                }
            } else {
                val binding = ParameterInputBinding2.inflate(inflater)

                val name = input.name ?: ""
                val required = input.mandatory
                val readOnly = input.readOnly
                val label = input.label ?: ""
                val value = inputValue.value as? String ?: ""
                val formattingType = input.description ?: ""
                val renderType = input.attributes?.descriptionRenderType ?: ""
                val placeholder = input.placeholder ?: ""
                // The divider is dropped only for the last list entry, counted over all inputs
                // including hidden ones.
                val last = index == inputValueList.size - 1
                val pos = viewModel?.let {
                    index == viewModel.position
                } ?: false
                val barcodeItem = BarcodeItem(
                    name = name,
                    isMandatory = required,
                    isReadOnly = readOnly,
                    label = label,
                    inputString = value,
                    description = formattingType,
                    descriptionRenderType = renderType,
                    placeholder = placeholder,
                    isDividerShow = !last,
                    position = pos,
                    onRemoveButtonClicked = { value, selected ->
                        onToggleChanged(value, selected)
                    },
                    onDoneButtonTapped = { inputString, inputName ->
                        onValueChanged(inputString, inputName)
                    }
                )
                binding.parameter = barcodeItem
                binding.colors = themeColors

                binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.input.hint = binding.root.context.getString(ResourceIds2.input_hint)
                binding.input.setCursorColor(themeColors.positiveButtonColor)

                // Applies the pending binding now so the view is fully populated before it is
                // added to the container.
                binding.executePendingBindings()

                container.addView(binding.root)
            }
        }
    }

    /**
     * The position is the group row, not the input's index within the group, so the input name is
     * what identifies the edited field.
     */
    private fun onValueChanged(inputString: String, inputName: String) {
        viewModel?.apply {
            onEvent(ScanEvent.OnReviewDoneButtonClicked(
                inputStr = inputString,
                position = absoluteAdapterPosition,
                inputName = inputName
            ))
        }
    }

    /**
     * The event carries only the row position; the value and checked flag are not passed on.
     */
    private fun onToggleChanged(value: String, isChecked: Boolean) {
        viewModel?.apply {
            onEvent(ScanEvent.OnReviewListItemRemove(
                position = absoluteAdapterPosition
            ))
        }
    }
}
