package app.choice

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.ui.views.NowImageView

/**
 * The choices of a multi-select image input: tapping a choice checks or unchecks it, and the
 * checked choices, in display order, go to the listener.
 */
class MultiImageChoiceAdapter(
    private val choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoices: List<Choice>,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedChoices = initialChoices.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(imageChoiceView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val choice = choices.getOrNull(position) ?: return
        bindImageChoice(holder.itemView as NowImageView, choice, choice in selectedChoices, input, themeColorsLiveData) {
            if (!selectedChoices.remove(choice)) {
                selectedChoices.add(choice)
                selectedChoices.sortBy { it.order }
            }
            notifyItemChanged(position)
            choiceActionsHandler?.onChoicesChecked(selectedChoices.toList())
        }
    }

    override fun getItemCount(): Int = choices.size
}
