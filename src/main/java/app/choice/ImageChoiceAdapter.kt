/*
 * Shows a single-select image list. selectedChoice holds the current pick, starting from
 * initialChoice. A tap updates it, rebinds every row and then tells the listener. Rows come from
 * ImageChoiceViewHolder.
 */
package app.choice

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * The choices of a single-select image input; tapping an image selects its choice, unselects the
 * one before and reports it to the listener (as SingleChoiceListAdapter does for text rows).
 */
class ImageChoiceAdapter(
    private val choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoice: Choice?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<ImageChoiceViewHolder>() {

    private var selectedChoice: Choice? = initialChoice

    @SuppressLint("NotifyDataSetChanged")
    private fun onChoiceClicked(choice: Choice) {
        selectedChoice = choice
        // Rebinding all rows is what clears the mark on the previous choice. Only the clicked
        // row's position would be known here.
        notifyDataSetChanged()
        // The listener is called after the state has changed, so a rebind it triggers already sees
        // the new choice.
        choiceActionsHandler?.onChoiceSelected(choice)
    }

    override fun onBindViewHolder(holder: ImageChoiceViewHolder, position: Int) {
        // A position past the end of the list leaves the holder as it was.
        val choice = choices.getOrNull(position) ?: return
        val isSelected = choice == selectedChoice
        holder.bind(choice, isSelected, themeColorsLiveData.value?.listTextColor, !input.readOnly)
        AccessibilityUtils.setCheckedState(holder.row, isSelected)
        // The listener is set or cleared on every bind, so a recycled row never keeps a click
        // handler from a writable input.
        holder.row.setOnClickListener(if (input.readOnly) null else View.OnClickListener { onChoiceClicked(choice) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageChoiceViewHolder =
        ImageChoiceViewHolder.create(parent)

    override fun getItemCount(): Int = choices.size
}
