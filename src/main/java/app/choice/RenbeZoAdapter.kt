/*
 * Puts the inline choice items of one input into a RecyclerView. The subtype of each ChoiceModels
 * item picks a view type, and the view type picks which binding is inflated and which holder is
 * created. onBindViewHolder passes every holder the item, the current input, the theme LiveData
 * and the click callback, and the holder draws the item and reports taps. setItems swaps both
 * input and items together.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import databinding.InlineChoiceItemBinding
import databinding.InlineChoiceItemButtonBinding
import databinding.InlineChoiceItemSeeAllBinding
import renbezo.RenbeZoButtonViewHolder
import renbezo.RenbeZoViewHolder
import renbezo.SeeAllViewHolder

/**
 * The inline choice chips of one input: multi-select choices, single-select choices (button
 * style) and the closing header, each in its own row holder; taps go to [clickListener].
 */
class RenbeZoAdapter(
    private var input: Input,
    private var items: List<ChoiceModels>,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val clickListener: (Input, ChoiceModels) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Input and items are replaced together, so holders never pair new items with an old input.
     * Every row is then rebound.
     */
    fun setItems(input: Input, items: List<ChoiceModels>) {
        this.input = input
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every subtype of the sealed class, so a new subtype will not compile until
     * it is given a type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ChoiceModels.ChoiceState -> TYPE_CHOICE
        is ChoiceModels.SingleChoiceState -> TYPE_SINGLE_CHOICE
        is ChoiceModels.ChoiceHeader -> TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two choice types gets the header holder.
        return when (viewType) {
            TYPE_CHOICE -> RenbeZoViewHolder(InlineChoiceItemBinding.inflate(inflater, parent, false))
            TYPE_SINGLE_CHOICE -> RenbeZoButtonViewHolder(InlineChoiceItemButtonBinding.inflate(inflater, parent, false))
            else -> SeeAllViewHolder(InlineChoiceItemSeeAllBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder's class, not the item, decides which bind runs. Each holder is given the item
        // as the general ChoiceModels type.
        when (holder) {
            is RenbeZoViewHolder -> holder.bind(input, item, themeColorsLiveData, clickListener)
            is RenbeZoButtonViewHolder -> holder.bind(input, item, themeColorsLiveData, clickListener)
            is SeeAllViewHolder -> holder.bind(input, item, themeColorsLiveData, clickListener)
        }
    }

    private companion object {
        /**
         * These values must stay distinct, since they are the only link between getItemViewType
         * and onCreateViewHolder.
         */
        const val TYPE_CHOICE = 0
        const val TYPE_SINGLE_CHOICE = 1
        const val TYPE_HEADER = 2
    }
}
