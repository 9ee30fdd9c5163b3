package app.barcode.multiscan

import androidx.recyclerview.widget.DiffUtil
import app.factory.InputValue
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * One scanned input: the same input (by name) is the same row; its value, comment and attachment
 * flag are its contents.
 */
object InputItemComparator : DiffUtil.ItemCallback<InputValue<Input>>() {
    override fun areItemsTheSame(oldItem: InputValue<Input>, newItem: InputValue<Input>): Boolean =
        oldItem.inputElement.name == newItem.inputElement.name

    override fun areContentsTheSame(oldItem: InputValue<Input>, newItem: InputValue<Input>): Boolean =
        oldItem == newItem
}

/**
 * One scanned group (a row of inputs): groups of the same inputs, in the same order, are the same
 * row; the values in them are its contents.
 */
object InputListComparator : DiffUtil.ItemCallback<List<InputValue<Input>>>() {
    override fun areItemsTheSame(oldItem: List<InputValue<Input>>, newItem: List<InputValue<Input>>): Boolean =
        oldItem.map { it.inputElement.name } == newItem.map { it.inputElement.name }

    override fun areContentsTheSame(oldItem: List<InputValue<Input>>, newItem: List<InputValue<Input>>): Boolean =
        oldItem == newItem
}
