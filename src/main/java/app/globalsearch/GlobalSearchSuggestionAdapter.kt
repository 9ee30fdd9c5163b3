/*
 * Shows search suggestions in a RecyclerView and bolds part of each name using the term passed
 * with the list. Callers hand over a list and its term together through submitSuggestions. The
 * adapter keeps that term in a field that every later bind reads. Taps on a row or its fill button
 * are sent to the optional listener as the suggestion's name. Each bind also sends a trace through
 * SearchPerformanceTracker.
 */
package app.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.utils.StyledTextUtils
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import app.res.ResourceIdsMain
import app.databinding.SearchSuggestionItemBinding
import app.model.ThemeColors
import javax.inject.Inject

class GlobalSearchSuggestionAdapter @Inject constructor(
    private val searchPerformanceTracker: SearchPerformanceTracker,
    private val themeColorsLiveData: LiveData<ThemeColors>
) : ListAdapter<GlobalSearchSuggestionModel, GlobalSearchSuggestionAdapter.SuggestionViewHolder>(ITEM_CALLBACK) {
    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<GlobalSearchSuggestionModel>() {
            // Identity is plain equality of the model, so the diff matches an old and a new item
            // only when they are equal.
            override fun areItemsTheSame(oldItem: GlobalSearchSuggestionModel, newItem: GlobalSearchSuggestionModel) =
                oldItem == newItem

            // Always false, so any item kept between lists is still rebound, which redraws its
            // bold text for the newly stored searchString.
            override fun areContentsTheSame(oldItem: GlobalSearchSuggestionModel, newItem: GlobalSearchSuggestionModel) = false
        }
    }

    var listener: SearchSuggestionListener? = null
    private var searchString: String? = null

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = DataBindingUtil.inflate<SearchSuggestionItemBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.searchSuggestionItem,
            parent,
            false
        )
        return SuggestionViewHolder(binding)
    }

    /**
     * The term is stored before submitList because the diff's later binds read the field. A null
     * list clears the adapter.
     */
    fun submitSuggestions(list: List<GlobalSearchSuggestionModel>?, searchString: String?) {
        this.searchString = searchString
        super.submitList(list)
    }

    inner class SuggestionViewHolder(private val databinding: SearchSuggestionItemBinding) : RecyclerView.ViewHolder(databinding.root) {

        init {
            // Done once per holder, not per bind, because holders are reused.
            databinding.fillButton.rotation = 270f
            databinding.setThemeColors(themeColorsLiveData)
        }

        fun bind(suggestion: GlobalSearchSuggestionModel) {
            // A null name or term falls back to an empty string, so binding never fails on missing
            // text.
            databinding.suggestionText.text = StyledTextUtils.boldTrailingText(suggestion.name ?: "", searchString ?: "")

            // Listeners are set again on every bind, so a reused holder reports the suggestion it
            // shows now, not an earlier one.
            databinding.fillButton.setOnClickListener {
                onFillClicked(suggestion, this@GlobalSearchSuggestionAdapter, it)
            }
            databinding.root.setOnClickListener {
                onSuggestionClicked(suggestion, this@GlobalSearchSuggestionAdapter, it)
            }
            // This runs on every bind, so one submission sends as many traces as there are rows
            // bound.
            searchPerformanceTracker.trackImageSearchStarted()
        }

        private fun onFillClicked(
            suggestion: GlobalSearchSuggestionModel,
            adapter: GlobalSearchSuggestionAdapter,
            view: View?
        ) {
            // Nothing is reported when the name is null or no listener is set. The same holds for
            // a row tap.
            suggestion.name?.let { adapter.listener?.onSuggestionFilled(it) }
        }

        private fun onSuggestionClicked(
            suggestion: GlobalSearchSuggestionModel,
            adapter: GlobalSearchSuggestionAdapter,
            view: View?
        ) {
            suggestion.name?.let { adapter.listener?.onSuggestionSelected(it) }
        }
    }
}
