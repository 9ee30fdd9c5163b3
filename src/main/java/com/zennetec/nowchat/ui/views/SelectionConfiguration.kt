/*
 * Holds an option-select view's settings: single or multiple choice, title, current options, item
 * layout and search state. Subclasses must handle item taps, and filtering replaces the option
 * list in place.
 */
package com.zennetec.nowchat.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.OptionSelectViewRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

/**
 * Configuration object for an Option Select view
 */
abstract class SelectionConfiguration(
    val type: SelectionType,
    val title: String,
    var options: List<Option<*>>,
    val itemViewRes: Int,
    val showSearch: Boolean = false,
    var searchTerm: String = "",
) : FetchableOptionsHandler {

    enum class SelectionType {
        SINGLE,
        MULTIPLE,
    }

    open fun itemsSubmitted(items: List<Option<*>>) {
    }

    abstract fun itemSelected(view: View, item: Option<*>)

    override fun onPostOptionsDrawn(
        layoutInflater: LayoutInflater,
        rootContainer: ViewGroup,
        coroutineScope: CoroutineScope,
        adapter: OptionSelectViewAdapter,
    ) = Unit

    /**
     * Null search text counts as empty. yield() lets a cancelled search stop before options is
     * overwritten, and the next call searches the list this call stored.
     */
    override suspend fun filterOptions(searchText: String?) {
        val results = OptionSelectViewRepository.getSearchResults(options, searchText ?: "")
        yield()
        options = results
    }
}
