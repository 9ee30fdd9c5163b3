/*
 * Shows each option as a checkbox row in a RecyclerView and keeps its checked state in step with
 * ListPickerRepo. On bind, a row first reloads the option's selected flag from the repo. It then
 * colors the title, separator and checkbox from the theme and sets a spoken description. A tap
 * flips the flag, reports the option to the repo through optionSelected, and updates the checkbox
 * and description in place without a rebind. updateOptions swaps in a new list and redraws every
 * row.
 */
package com.zennetec.nowchat.ui.controls.listpicker

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.RowMultiSelectBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.ui.models.Option

/**
 * Adapter for multi-select row content in the List picker, all listed
 * options can be checked or unchecked, primary focused on displaying them.
 *
 */
internal class MultiSelectOptionsAdapter(
    private var optionsList: List<Option<*>>,
    private val themingManager: ThemingManager,
    private val listPickerRepo: ListPickerRepo
) : RecyclerView.Adapter<MultiSelectOptionsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionsList[position]
        holder.bind(option)
        // Row 0 hides its separator and every other row shows it, so three options show two
        // separators.
        holder.showSeparator(position != 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMultiSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, themingManager, listPickerRepo)
    }

    override fun getItemCount(): Int = optionsList.size

    fun updateOptions(newOptions: List<Option<*>>) {
        optionsList = newOptions
        // Every row is redrawn because the new list may differ in size and order, and each rebind
        // reloads selection from the repo.
        notifyDataSetChanged()
    }

    class ViewHolder(
        private val binding: RowMultiSelectBinding,
        private val themingManager: ThemingManager,
        private val listPickerRepo: ListPickerRepo
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun getAccessibilityString(option: Option<*>): String {
            val checkedString = if (option.selected) {
                "checked"
            } else {
                "not checked"
            }
            // For example, a selected option shown as Red reads "Red, checked".
            return "${option.displayValue}, $checkedString"
        }

        fun bind(option: Option<*>) {
            // The repo decides the checked state: the flag is overwritten here on every bind, so a
            // recycled row never keeps the state of the option it showed before.
            option.selected = listPickerRepo.listContains(option)

            binding.rowTitle.text = option.displayValue

            binding.rowTitle.setTextColor(Color.parseColor(themingManager.themeColors.textPrimary))
            binding.separator.setBackgroundColor(
                Color.parseColor(themingManager.themeColors.separatorTertiary)
            )
            binding.checkbox.isChecked = option.selected

            val buttonTintList = ColorStateList.valueOf(
                Color.parseColor(themingManager.themeColors.primary)
            )
            binding.checkbox.buttonTintList = buttonTintList

            binding.rowLayout.contentDescription = getAccessibilityString(option)

            // The listener is replaced on each bind, so it always acts on the option this row
            // currently shows.
            binding.root.setOnClickListener {
                option.selected = !option.selected
                listPickerRepo.optionSelected(option)
                // The checkbox is toggled rather than set from option.selected; both matched after
                // bind, so flipping both keeps them equal.
                binding.checkbox.isChecked = !binding.checkbox.isChecked

                binding.rowLayout.contentDescription = getAccessibilityString(option)
            }
        }

        fun showSeparator(show: Boolean) {
            binding.separator.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
