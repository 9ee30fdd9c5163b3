/*
 * Shows all options as checkable Chips inside one RecyclerView row and keeps just one chip checked
 * at a time. bind rebuilds the chip group from scratch, styles each chip as unselected and tags it
 * with its option value. The tag lets the listener map any chip back to its option. Checking a
 * chip unchecks the others, clears the repo with clearNow, then records the checked option through
 * optionSelected. Unchecking reports that option again with selected set to false. updateOptions
 * swaps the list and refreshes item 0.
 */
package com.zennetec.nowchat.ui.controls.listpicker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.RowSingleSelectBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.ui.models.Option

internal class SingleSelectOptionsAdapter(
    private var optionsList: List<Option<*>> = emptyList(),
    private val themeManager: ThemingManager,
    private val listPickerRepo: ListPickerRepo
) : RecyclerView.Adapter<SingleSelectOptionsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(optionsList, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSingleSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Only one view item is needed to contain
        // all the available options in a chip group
        return 1
    }

    fun updateOptions(newOptions: List<Option<*>>) {
        optionsList = newOptions
        // Only item 0 exists, so refreshing it rebuilds every chip from the new list.
        notifyItemChanged(0)
    }

    class ViewHolder(
        private val binding: RowSingleSelectBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(options: List<Option<*>>, adapter: SingleSelectOptionsAdapter) {
            // Old chips are removed first so a rebind does not add a second set of chips.
            binding.chipGroup.removeAllViews()
            options.forEach { option ->
                val chip = Chip(binding.chipGroup.context)
                chip.text = option.displayValue
                chip.isCheckable = true
                chip.chipStrokeWidth = 1f
                chip.chipStrokeColor = ColorStateList.valueOf(adapter.themeManager.primary)
                chip.isCheckedIconVisible = false
                // A plain Int passed to setMinHeight is read as pixels, not dp.
                chip.minHeight = 40
                chip.setTextAppearance(R.style.Subhead1)
                // The tag is how the listener below finds the option for another chip, by
                // comparing it with option.value.
                chip.tag = option.value

                adapter.themeUnselectedChip(chip)

                // Setting another chip's isChecked to false fires that chip's own listener in its
                // else branch, which reports its option to the repo.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    // We first uncheck all other chips
                    // so that we ensure only one can be checked
                    if (isChecked) {
                        for (i in 0 until binding.chipGroup.childCount) {
                            val otherChip = binding.chipGroup.getChildAt(i) as Chip
                            if (otherChip != chip) {
                                otherChip.isChecked = false
                                adapter.themeUnselectedChip(otherChip)
                                // If no option has the tagged value, nothing changes; with
                                // duplicate values, only the first match is cleared.
                                val changingOption = options.firstOrNull { opt ->
                                    opt.value == otherChip.tag
                                }
                                changingOption?.selected = false
                            }
                        }
                        // clearNow runs after the loop, so any reports made by chips unchecked in
                        // the loop are wiped before the new option is recorded.
                        adapter.listPickerRepo.clearNow()

                        // Now check the chip.
                        option.selected = true
                        // The chip is already checked, so setting true again does not fire this
                        // listener a second time.
                        chip.isChecked = true
                        adapter.themeSelectedChip(chip)
                        adapter.listPickerRepo.optionSelected(option)
                    } else {
                        // On uncheck we notify
                        // that is not selected anymore
                        option.selected = false
                        chip.isChecked = false
                        adapter.themeUnselectedChip(chip)
                        adapter.listPickerRepo.optionSelected(option)
                    }
                }
                binding.chipGroup.addView(chip)
            }
        }
    }

    private fun themeSelectedChip(chip: Chip) {
        // A selected chip gets a primary fill and textActionable text.
        val selectedChipBackground = ColorStateList.valueOf(themeManager.primary)
        val selectedChipText = ColorStateList.valueOf(themeManager.textActionable)

        chip.chipBackgroundColor = selectedChipBackground
        chip.setTextColor(selectedChipText)
    }

    private fun themeUnselectedChip(chip: Chip) {
        // An unselected chip is the reverse: a backgroundPrimary fill and primary text, which
        // matches the primary stroke set in bind.
        val notSelectedChipBg = ColorStateList.valueOf(themeManager.backgroundPrimary)
        val notSelectedChipText = ColorStateList.valueOf(themeManager.primary)

        chip.chipBackgroundColor = notSelectedChipBg
        chip.setTextColor(notSelectedChipText)
    }
}
