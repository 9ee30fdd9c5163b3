/*
 * Shows a list of choices as checkboxes and keeps its own record of which ones are checked.
 * Binding a row fills in its label and checked state. Toggling a row updates that record and
 * passes the whole record to the listener. The record starts as a copy of the initial choices and
 * lasts as long as the adapter. Replacing the row list leaves it unchanged.
 */
package app.choice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxItemBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.AccessibilityUtils

class ChoiceListAdapter(

    private var choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoices: List<Choice>,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<ChoiceListAdapter.ChoiceViewHolder>() {

    /**
     * Mutable copy, so check changes never alter the caller's initialChoices list.
     */
    private val selectedChoices = initialChoices.toMutableList()

    /**
     * Checking appends and then re-sorts by order, so the listener always gets the selection in
     * display order. For example, with [order 3] selected, checking order 1 gives [order 1, order
     * 3]. Unchecking removes the first equal element. The listener receives this same list object,
     * not a snapshot.
     */
    private fun onCheckedChanged(choice: Choice, button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectedChoices.add(choice)
            val sc = selectedChoices
            if (sc.size > 1) {
                sc.sortWith(Comparator { firstChoice, secondChoice ->
                    compareValues(
                        firstChoice.order,
                        secondChoice.order
                    )
                })
            }
        } else {
            selectedChoices.remove(choice)
        }

        choiceActionsHandler?.onChoicesChecked(selectedChoices)
    }

    class ChoiceViewHolder(val binding: CheckBoxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val checkBox: CheckBox = binding.checkBox
    }




    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.checkBox.isEnabled = !input.readOnly
        // A position past the end of choices leaves the row with its previous label and state.
        val choice = choices.getOrNull(position)
            ?: return

        holder.checkBox.text = choice.label
        // The colour is applied only when the LiveData already holds a value; otherwise a recycled
        // row keeps whatever colour it had.
        themeColorsLiveData.value?.apply {
            holder.checkBox.setTextColor(listTextColor)
        }
        // Detach the recycled holder's listener so restoring the state does not toggle its previous choice
        holder.checkBox.setOnCheckedChangeListener(null)
        // Membership is tested by Choice equality, so rows stay checked across updateChoices when
        // an equal choice is still selected.
        holder.checkBox.isChecked = (choice in selectedChoices)
        AccessibilityUtils.setCheckedState(
            holder.checkBox,
            choice in selectedChoices
        )
        holder.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onCheckedChanged(choice, button, isChecked)
        }
        holder.binding.screenHeader = themeColorsLiveData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = CheckBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(
            binding,
        )
    }

    /**
     * Replaces the rows and redraws every one; the selection record is not trimmed to the new
     * list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateChoices(checkList: List<Choice>) {
        choices = checkList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return choices.size
    }
}
