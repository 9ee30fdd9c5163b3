/*
 * Builds the ranking modal in code, with no layout file: a vertical column of title, list and OK
 * button, each found again by its tag once the view exists. onViewCreated takes the parameter view
 * model from the parent fragment, fills rankedChoices from the stored value or the input's own
 * order, and lets an ItemTouchHelper reorder that same list in place while the adapter reads it.
 * OK writes a copy of the list as the input's value, then navigates back through the view model.
 */
package ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import java.util.Collections

/**
 * Modal for the ranking input the parameter view model has open (openRankingInput): lists its
 * choices in their current rank, lets the user drag them into a new order, and stores the ordered
 * choices as the input's value on OK. Back discards the new order.
 */
class RankingModalFragment : Fragment() {

    private lateinit var viewModel: ParameterViewModel
    /**
     * The one list that both the adapter and the drag callback use; the adapter holds this
     * reference, so a swap here shows on the next bind without a new adapter.
     */
    private val rankedChoices = mutableListOf<Choice>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val titleView = TextView(context).apply { tag = TITLE_TAG }
        val listView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Height 0 with weight 1 makes the list take the space left between title and button,
            // so the button stays on screen however many choices there are.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            tag = LIST_TAG
        }
        val doneButton = Button(context).apply {
            setText(android.R.string.ok)
            tag = DONE_TAG
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(titleView)
            addView(listView)
            addView(doneButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parameter screen's view model, shared through the parent fragment's store.
        viewModel = ViewModelProvider(requireParentFragment())[ParameterViewModel::class.java]
        // Tied to viewLifecycleOwner so the callback goes away with the view; it is added before
        // the input check, so back still works when no input is open.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.handleBackNavigation()
        }
        // With no current input the title stays empty, the list gets no adapter and the OK button
        // no listener.
        val input = viewModel.getCurrentInput() ?: return
        view.findViewWithTag<TextView>(TITLE_TAG).text = input.label

        // The fragment can outlive its view, and this list lives with the fragment; without the
        // clear a recreated view would list every choice twice.
        rankedChoices.clear()
        rankedChoices.addAll(currentRank(input))
        val listView = view.findViewWithTag<RecyclerView>(LIST_TAG)
        val adapter = RankAdapter(rankedChoices)
        listView.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // Each call swaps two positions; dragging the top row down past two rows as steps
                // (0,1) then (1,2) leaves it at index 2 and shifts the other two up by one.
                Collections.swap(rankedChoices, from.bindingAdapterPosition, to.bindingAdapterPosition)
                adapter.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            // The callback allows no swipe directions, so this is left empty.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // The rank numbers follow the new order.
                adapter.notifyItemRangeChanged(0, rankedChoices.size)
            }
        }).attachToRecyclerView(listView)

        view.findViewWithTag<Button>(DONE_TAG).setOnClickListener {
            // A copy is stored, so later drags in this list do not change the saved value.
            viewModel.updateInputValue(input, rankedChoices.toList())
            viewModel.handleBackNavigation()
        }
    }

    /** The stored rank (a list of choices) when there is one, else the choices in their order. */
    private fun currentRank(input: Input): List<Choice> {
        // A stored value that is not a list, or holds no Choice, comes out empty and falls back to
        // the input's order.
        val stored = (viewModel.getInputValue(input) as? List<*>)?.filterIsInstance<Choice>()
        return if (stored.isNullOrEmpty()) input.orderedChoices else stored
    }

    private class RankAdapter(private val choices: List<Choice>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (16 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        /**
         * The rank shown is position plus one: the row at position 0 reads "1. " followed by its
         * label, or just "1. " when the label is null.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${position + 1}. ${choices[position].label.orEmpty()}"
        }

        override fun getItemCount(): Int = choices.size
    }

    companion object {
        private const val TITLE_TAG = "ranking_title"
        private const val LIST_TAG = "ranking_list"
        private const val DONE_TAG = "ranking_done"

        @JvmStatic
        fun newInstance(): RankingModalFragment = RankingModalFragment()
    }
}
