package app.choice

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.ui.views.NowImageView

/**
 * The choices of a single-select image input: each choice shows the image its label points to;
 * tapping one selects it (the one before is unselected) and reports it to the listener.
 */
class ImageChoiceAdapter(
    private val choices: List<Choice>,
    private val choiceActionsHandler: ChoiceSelectionListener?,
    private val input: Input,
    initialChoice: Choice?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedChoice: Choice? = initialChoice

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(imageChoiceView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val choice = choices.getOrNull(position) ?: return
        bindImageChoice(holder.itemView as NowImageView, choice, choice == selectedChoice, input, themeColorsLiveData) {
            val previous = choices.indexOf(selectedChoice)
            selectedChoice = choice
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(position)
            choiceActionsHandler?.onChoiceSelected(choice)
        }
    }

    override fun getItemCount(): Int = choices.size
}

/** One image row: a square image that takes the full width. */
internal fun imageChoiceView(parent: ViewGroup): NowImageView =
    NowImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        adjustViewBounds = true
    }

/**
 * Loads the choice's image, marks a selected choice with the theme's accent behind it, and lets
 * an editable input take taps.
 */
internal fun bindImageChoice(
    view: NowImageView,
    choice: Choice,
    selected: Boolean,
    input: Input,
    themeColorsLiveData: LiveData<ThemeColors>,
    onClick: () -> Unit,
) {
    view.loadUrlString(choice.label)
    view.contentDescription = choice.value
    view.isSelected = selected
    val colors = themeColorsLiveData.value
    view.setBackgroundColor(if (selected && colors != null) colors.positiveButtonColor else 0)
    view.isEnabled = !input.readOnly
    view.setOnClickListener { onClick() }
}
