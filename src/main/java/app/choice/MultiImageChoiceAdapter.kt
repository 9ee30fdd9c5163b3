package app.choice

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * The choices of a multi-select image input; tapping an image checks or unchecks its choice and
 * reports the checked choices, in display order, to the listener (as ChoiceListAdapter does for
 * text rows).
 */
class MultiImageChoiceAdapter(
    private val choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoices: List<Choice>,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<ImageChoiceViewHolder>() {

    /** A copy, so checking items does not change the caller's list. */
    private val selectedChoices = initialChoices.toMutableList()

    private fun onChoiceClicked(choice: Choice, position: Int) {
        if (choice in selectedChoices) {
            selectedChoices.remove(choice)
        } else {
            selectedChoices.add(choice)
            selectedChoices.sortBy { it.order }
        }
        notifyItemChanged(position)
        choiceActionsHandler?.onChoicesChecked(selectedChoices)
    }

    override fun onBindViewHolder(holder: ImageChoiceViewHolder, position: Int) {
        val choice = choices.getOrNull(position) ?: return
        val isSelected = choice in selectedChoices
        holder.bind(choice, isSelected, themeColorsLiveData.value?.listTextColor, !input.readOnly)
        AccessibilityUtils.setCheckedState(holder.row, isSelected)
        holder.row.setOnClickListener(
            if (input.readOnly) null else View.OnClickListener { onChoiceClicked(choice, holder.bindingAdapterPosition) }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageChoiceViewHolder =
        ImageChoiceViewHolder.create(parent)

    override fun getItemCount(): Int = choices.size
}
