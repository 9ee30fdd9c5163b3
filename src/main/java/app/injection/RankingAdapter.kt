package app.injection

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import java.util.Collections

/** Receives a ranking input's choices in their new order once a drag ends. */
fun interface RankingChoicesListener {
    fun onChoicesRanked(choices: List<Choice>)
}

/** Starts dragging a ranking row. */
fun interface RankingDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}

/**
 * The rows of a ranking input: each choice with its rank; a long press starts dragging it
 * ([dragListener]) and the new order goes to [choicesListener] when the drag ends.
 */
class RankingAdapter(
    choices: List<Choice>,
    private val dragListener: RankingDragListener?,
    private val choicesListener: RankingChoicesListener,
    private val input: Input,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rankedChoices = choices.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        row.text = "${position + 1}. ${rankedChoices[position].label.orEmpty()}"
        themeColorsLiveData.value?.let { row.setTextColor(it.titleTextColor) }
        // A read-only ranking cannot be reordered.
        row.setOnLongClickListener {
            if (!input.readOnly) dragListener?.onStartDrag(holder)
            !input.readOnly
        }
    }

    override fun getItemCount(): Int = rankedChoices.size

    fun moveItem(from: Int, to: Int) {
        Collections.swap(rankedChoices, from, to)
        notifyItemMoved(from, to)
    }

    /** Renumbers the rows and reports the order. */
    fun onDragFinished() {
        notifyItemRangeChanged(0, rankedChoices.size)
        choicesListener.onChoicesRanked(rankedChoices.toList())
    }
}

/** Moves ranking rows up and down while dragged; drags are started by the adapter's rows. */
class RankingTouchCallback(private val adapter: RankingAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
        adapter.moveItem(from.bindingAdapterPosition, to.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.onDragFinished()
    }
}
