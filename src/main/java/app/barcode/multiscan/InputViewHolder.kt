/*
 * Binds one multi-scan row. bind() turns the input and its current value into a BarcodeItem for
 * the data-binding layout, and each of the item's callbacks becomes a ScanEvent sent to the view
 * model. bind() then themes the text field. With a null view model the row still shows, but its
 * events are dropped by the safe calls.
 */
package app.barcode.multiscan

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterInputBinding2
import app.factory.InputValue
import app.model.ThemeColors
import app.res.ResourceIds2
import barcode.BarcodeItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * One row of the multi-scan list: an input the scanner fills. Edits, focus, done, remove, rescan and
 * the external scanner's Tab go to the scan view model as scan events.
 */
class InputViewHolder(
    private val binding: ParameterInputBinding2,
    private val viewModel: BarcodeMultiScanViewModel?,
    private val themeColors: ThemeColors,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every bind of a recycled row; the new BarcodeItem replaces the row's previous one.
     */
    fun bind(inputValue: InputValue<Input>) {
        val input = inputValue.inputElement
        // Each missing text attribute becomes an empty string. Read-only inputs hide both the scan
        // and the remove button. The focus callback reads absoluteAdapterPosition when focus
        // changes, not at bind time, so it reports the row's position at that moment.
        binding.parameter = BarcodeItem(
            name = input.name ?: "",
            isMandatory = input.mandatory,
            isReadOnly = input.readOnly,
            label = input.label ?: "",
            // Non-string values show as an empty field.
            inputString = inputValue.value as? String ?: "",
            description = input.description ?: "",
            descriptionRenderType = input.attributes?.descriptionRenderType ?: "",
            placeholder = input.placeholder ?: "",
            isDividerShow = true,
            isScanButtonShow = !input.readOnly,
            isRemoveButtonShow = !input.readOnly,
            onTextChanged = { name, text -> viewModel?.onEvent(ScanEvent.OnScanBarcodeTextChanged(name, text)) },
            onRemoveButtonClicked = { name, _ -> viewModel?.onEvent(ScanEvent.OnScanRemoveButtonClicked(name)) },
            onRescanButtonClicked = { name -> viewModel?.onEvent(ScanEvent.OnScanRescanButtonClicked(name)) },
            onScanTextFieldFocusChanged = { focused, name, label ->
                viewModel?.onEvent(ScanEvent.OnScanItemFocusedChanged(name, focused, absoluteAdapterPosition, label))
            },
            onDoneButtonTapped = { text, name -> viewModel?.onEvent(ScanEvent.OnScanDoneButtonClicked(text, name)) },
            onBluetoothExternalScannerTabButtonTapped = { name, text ->
                viewModel?.onEvent(ScanEvent.OnBluetoothExternalScannerTabButtonTapped(name, text))
            },
        )
        binding.colors = themeColors
        // The keyboard offers a Done action instead of moving on to another field.
        binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.input.hint = binding.root.context.getString(ResourceIds2.input_hint)
        binding.input.setCursorColor(themeColors.positiveButtonColor)
        // Applies the bindings now rather than on the next frame, so a recycled row never draws
        // the values of its previous input.
        binding.executePendingBindings()
    }
}
