/*
 * Shows the choices of a single-select input as radio rows. selectedChoice starts at initialChoice
 * and is replaced on each tap. Every row is then rebound so that only the new choice stays
 * checked, and the listener is told afterwards. A read-only input shows disabled radios and takes
 * no taps.
 */
package app.choice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * The choices of a single-select input as radio rows; tapping a row selects its choice, unselects
 * the one before and reports it to the listener.
 */
class SingleChoiceListAdapter(
    private val choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoice: Choice?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<SingleChoiceListAdapter.ChoiceViewHolder>() {

    /**
     * Null means nothing is selected, so every radio shows unchecked.
     */
    private var selectedChoice: Choice? = initialChoice

    class ChoiceViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    private fun onChoiceClicked(choice: Choice) {
        selectedChoice = choice
        /**
         * A full rebind is how the previously checked radio gets unchecked.
         */
        notifyDataSetChanged()
        choiceActionsHandler?.onChoiceSelected(choice)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // A position past the end of the list leaves the holder as it was.
        val choice = choices.getOrNull(position) ?: return
        val binding = holder.binding
        val isSelected = choice == selectedChoice

        binding.titleView.text = choice.label
        // Choices have no subtitle here, so the view is hidden on every bind, including on
        // recycled rows.
        binding.subtitleView.visibility = View.GONE
        // Without theme colours the title keeps whatever colour it had.
        themeColorsLiveData.value?.apply {
            binding.titleView.setTextColor(listTextColor)
        }
        binding.radioButton.isEnabled = !input.readOnly
        binding.radioButton.isChecked = isSelected
        AccessibilityUtils.setCheckedState(binding.radioButton, isSelected)
        // One listener serves both the radio and the whole row, so a tap on either selects the
        // choice.
        val onClick = View.OnClickListener { onChoiceClicked(choice) }
        // The listeners are cleared on read-only inputs. A recycled row therefore does not keep a
        // handler from a writable one.
        binding.radioButton.setOnClickListener(if (input.readOnly) null else onClick)
        binding.root.setOnClickListener(if (input.readOnly) null else onClick)
        // Hands the theme LiveData to the data binding of the row layout.
        binding.setLiveItem(themeColorsLiveData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder =
        ChoiceViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = choices.size
}
