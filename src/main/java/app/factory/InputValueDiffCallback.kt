/*
 * DiffUtil callback for input values that matches items by element id and name, and compares
 * contents by data class equality.
 */
package app.factory

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement

object InputValueDiffCallback : DiffUtil.ItemCallback<InputValue<InputElement>>() {
    override fun areItemsTheSame(oldItem: InputValue<InputElement>, newItem: InputValue<InputElement>): Boolean {
        // Both id and name must match, so a renamed element counts as a removal plus an insertion.
        return oldItem.inputElement.id == newItem.inputElement.id &&
                oldItem.inputElement.name == newItem.inputElement.name
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: InputValue<InputElement>, newItem: InputValue<InputElement>): Boolean {
        // Compares element, value, comment and attachment flag together.
        return oldItem == newItem
    }

    /**
     * With no payload, changed items get a full rebind.
     */
    override fun getChangePayload(oldItem: InputValue<InputElement>, newItem: InputValue<InputElement>): Any? = null
}
