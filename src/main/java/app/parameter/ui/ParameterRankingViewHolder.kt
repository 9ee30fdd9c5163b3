/*
 * Binds a ranking input whose choices are reordered by dragging rows in a nested RecyclerView.
 * bindInput sets the choices and drag listeners on the binding and sorts the input's choices by
 * order. It picks the starting list from the stored value, then builds a RankingAdapter with an
 * ItemTouchHelper that drives its drags. Values from the choices listener go to the binding's
 * actionsHandler as the input's value, and a null handler drops them.
 */
package app.parameter.ui

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.UnitBinding
import app.factory.InputValue
import app.injection.RankingAdapter
import app.injection.RankingChoicesListener
import app.injection.RankingDragListener
import app.injection.RankingTouchCallback
import app.model.ThemeColors
import timber.log.Timber
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

class ParameterRankingViewHolder(
    val binding: UnitBinding,
) : InputViewHolder(binding) {
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        // lateinit lets the drag lambda capture the helper, which is assigned only after the
        // adapter it needs has been created.
        lateinit var touchHelper: ItemTouchHelper

        val input = inputValue.inputElement
        val value = inputValue.value ?: input.orderedChoices
        binding.input = input
        binding.choicesListener =
            RankingChoicesListener {
                binding.actionsHandler?.setInputValue(input, it)
            }
        binding.dragStarter =
            RankingDragListener { viewHolder ->
                touchHelper.startDrag(viewHolder)
            }
        // compareValues puts null before any value, so null orders sort first: orders 2, null and
        // 1 give null, 1, 2. Null entries are removed after sorting.
        val choices =
            input.choices
                ?.sortedWith { o1, o2 ->
                    compareValues(o1?.order, o2?.order)
                }?.filterNotNull()

        // Only a null choices list stops here; an empty list still gets an empty adapter.
        if (choices == null) {
            Timber.d("We have a ranking input with no choices, returning")
            return
        }

        // A stored List keeps only its Choice entries, in stored order; any other value uses the
        // sorted choices.
        val currentValue =
            when (value) {
                is List<*> -> value.filterIsInstance<Choice>()
                else -> choices
            }

        // choicesListener was assigned above, so the !! cannot fail here.
        val adapter = RankingAdapter(currentValue, binding.dragStarter, binding.choicesListener!!, input, themeColorsLiveData)
        binding.recyclerView.adapter = adapter
        touchHelper = ItemTouchHelper(RankingTouchCallback(adapter))
        touchHelper.attachToRecyclerView(binding.recyclerView)
        binding.status = themeColorsLiveData
        binding.executePendingBindings()
    }
}
