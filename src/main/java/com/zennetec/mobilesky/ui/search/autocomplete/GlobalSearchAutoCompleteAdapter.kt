/*
 * Shows autocomplete suggestions as a RecyclerView list of header rows and term rows, built from a
 * search response by the injected SuggestionMapper. The fragment calls setListener and
 * setSuggestionsVisible before it attaches the adapter. Term rows read that flag when they bind
 * and report removals and clicks back to the listener. Removing a term submits a copy of the list
 * without that term, while clicking a term clears the whole list. The DiffUtil callback in the
 * companion decides which rows are rebound each time a new list is submitted.
 */
package com.zennetec.mobilesky.ui.search.autocomplete

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import app.databinding.CardItemBinding
import app.databinding.ModelCardBinding
import app.globalsearch.SearchPerformanceTracker
import app.search.suggestions.AutoCompleteItem
import app.search.suggestions.HeaderAutoCompleteItem
import app.search.suggestions.SearchTermType
import app.search.suggestions.SuggestionMapper
import app.search.suggestions.TermAutoCompleteItem
import app.model.ThemeColors
import java.util.Locale
import javax.inject.Inject

class GlobalSearchAutoCompleteAdapter @Inject constructor(
        private val searchPerformanceTracker: SearchPerformanceTracker,
        private val themeColorsLiveData: LiveData<ThemeColors>,
        private val globalSearchAutoCompleteAdapterDelegate: SuggestionMapper,
        private val sdkClient: EnvironmentManager
) : ListAdapter<AutoCompleteItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    /**
     * Implemented by the hosting screen: a click reports the term with its adapter position, while
     * the remove button reports only the term's text.
     */
    interface SuggestionListener {
        fun onSuggestionClicked(item: TermAutoCompleteItem, position: Int)
        fun onSuggestionTextSelected(searchSuggestion: String)
    }

    inner class HeaderViewHolder(private val binding: ModelCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(item: HeaderAutoCompleteItem) {
            binding.model = item
            binding.liveModel = themeColorsLiveData
        }
    }

    inner class TermViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TermAutoCompleteItem) {
            binding.screen = item
            binding.screenLiveData = themeColorsLiveData
            // Highlighting runs only when some entered text is present; otherwise the plain term
            // is shown.
            binding.termText.text = if (item.enteredText.isNotEmpty())
                buildHighlightedText(item) else item.term
            // Listeners are set on every bind because a recycled holder may have shown a different
            // item before.
            binding.removeButton.setOnClickListener { onRemoveClicked(item, it) }
            binding.root.setOnClickListener { onItemClicked(item, this, it) }
            // The flag is read at bind time, so changing it later affects only rows that are bound
            // afterwards.
            binding.enabled = isSuggestionsVisible()
            // This fires on every bind, including rebinds caused by scrolling or by a diff.
            searchPerformanceTracker.trackImageSearchStarted()
        }

        private fun onRemoveClicked(item: TermAutoCompleteItem, view: View) {
            listener?.onSuggestionTextSelected(item.term)
            // currentList cannot be changed, so a copy is made. remove drops the first element
            // equal to item, and submitting the copy lets DiffUtil take that row away.
            val itemList = ArrayList(currentList).apply {
                remove(item)
            }
            submitList(itemList)
        }

        private fun onItemClicked(item: TermAutoCompleteItem, holder: TermViewHolder, view: View) {
            listener?.onSuggestionClicked(item, holder.adapterPosition)
            // Submitting null empties the list after the listener has been told about the click.
            submitList(null)
        }

        // Bolds the entered text inside the term; a match that is not at the start is looked up again from the first space on.
        private fun buildHighlightedText(item: TermAutoCompleteItem) = SpannableString(item.term).apply {
            // Only the entered text is trimmed. Matching ignores case by lowercasing both sides
            // with the default locale, while the span is set on the original term.
            val enteredTextSanitized = item.enteredText.trim()
            val fullTermSanitized = item.term.lowercase(Locale.getDefault())
            // Returning when there is no match, or when the trimmed text is empty, leaves the term
            // unstyled.
            val highlightBoundaryIndex = fullTermSanitized.indexOf(enteredTextSanitized.lowercase(Locale.getDefault()))
            if (highlightBoundaryIndex == -1 || enteredTextSanitized.isEmpty()) {
                return@apply
            }

            val finalBoldTagFormatStartChar = when {
                highlightBoundaryIndex > 0 -> {
                    // Example: for the term "crash sh" with entered "sh", the first match is at 3,
                    // inside "crash". The space is at 5, the search from 5 finds 6, and characters
                    // 6 to 8 are bolded. If the term has no space, the index is -1, so the search
                    // starts from the beginning and finds the first match again.
                    val firstSpaceIndex = item.term.indexOf(' ')

                    val wordAfterSpaceSanitized = item.term
                            .lowercase(Locale.getDefault())
                    val wordAfterSpaceLowercase = enteredTextSanitized.lowercase(Locale.getDefault())
                    val wordAfterSpaceIndex = wordAfterSpaceSanitized.indexOf(wordAfterSpaceLowercase, startIndex = firstSpaceIndex)

                    if (wordAfterSpaceIndex == -1) {
                        return@apply
                    } else {
                        wordAfterSpaceIndex
                    }
                }
                else -> highlightBoundaryIndex
            }
            // setSpan treats the end index as exclusive, so the bold covers exactly as many
            // characters as the trimmed entered text.
            val finalBoldTagFormatEndChar = finalBoldTagFormatStartChar + enteredTextSanitized.length
            setSpan(
                    StyleSpan(Typeface.BOLD), finalBoldTagFormatStartChar,
                    finalBoldTagFormatEndChar, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    inner class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set by the fragment from its view model; TermViewHolder copies it into each row's binding.
     */
    private var suggestionsVisible: Boolean = false
    private var listener: SuggestionListener? = null

    fun isSuggestionsVisible() = suggestionsVisible

    fun setListener(listener: SuggestionListener) {
        this.listener = listener
    }

    fun setSuggestionsVisible(visible: Boolean) {
        suggestionsVisible = visible
    }

    /**
     * Type 0 is a header and 1 is a term; onCreateViewHolder and the casts in onBindViewHolder
     * rely on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HeaderAutoCompleteItem -> 0
            else -> 1
        }
    }

    fun submitResponse(response: GlobalSearchAutoCompleteResponse) {
        // If the mapper returns null, the current list stays on screen.
        val list = globalSearchAutoCompleteAdapterDelegate.toItems(response) ?: return

        super.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(item as HeaderAutoCompleteItem)
            is TermViewHolder -> holder.bind(item as TermAutoCompleteItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ModelCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TermViewHolder(binding)
            }
            else -> FallbackViewHolder(parent.rootView)
        }
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<AutoCompleteItem>() {

            // Terms without a type count as the same item regardless of their text.
            override fun areItemsTheSame(oldItem: AutoCompleteItem, newItem: AutoCompleteItem): Boolean = when {
                oldItem is HeaderAutoCompleteItem && newItem is HeaderAutoCompleteItem -> oldItem.title == newItem.title
                oldItem is TermAutoCompleteItem && newItem is TermAutoCompleteItem -> oldItem.type == SearchTermType.NONE && newItem.type == SearchTermType.NONE || oldItem.term == newItem.term && oldItem.type == newItem.type
                else -> false
            }

            override fun areContentsTheSame(oldItem: AutoCompleteItem, newItem: AutoCompleteItem) = when {
                oldItem is HeaderAutoCompleteItem && newItem is HeaderAutoCompleteItem -> oldItem.title == newItem.title
                // Term rows count as unchanged when their entered text matches. A row is therefore
                // rebound, and its highlight redrawn, when the typed text changes.
                oldItem is TermAutoCompleteItem && newItem is TermAutoCompleteItem -> oldItem.enteredText == newItem.enteredText
                else -> false
            }
        }
    }
}
