/*
 * Holds the state behind a list picker bottom sheet as LiveData: the shown options, the selected
 * options, a spinner flag and the sheet state. init must run before most other members, because
 * they read the lateinit config. A search or page load first waits 300 ms in a debounce coroutine.
 * It then launches a network job that asks the platform service for a slice of options at an
 * offset, and either appends to or replaces the shown list. The server's total search count is
 * stored in the repo and later compared with the number of loaded options to decide whether
 * another page is fetched.
 */
package com.zennetec.nowchat.ui.controls.listpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ConversationOptionsRequest
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.ui.PickerBottomSheetConfig
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.utilities.richControlToOptionList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ListPickerViewModel @Inject constructor(
    private val listPickerRepo: ListPickerRepo,
    private val platformService: PlatformService,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts null, is set only from outside, and goes back to null in clearData.
     */
    var isFitToContents: Boolean? = null
    /**
     * The running network request; cancelRunningFetch cancels it and clears the reference before
     * each new request is launched.
     */
    private var loadOptionsCoroutineJob: Job? = null
    /**
     * The pending debounce wait; a new search or page request within the delay cancels it, so only
     * the last request in a burst reaches the network.
     */
    private var searchDebounceJob: Job? = null
    private val _bottomSheetState = MutableLiveData<BottomSheetState>()

    val optionsList = MutableLiveData<List<Option<*>>>()
    /**
     * A var because observeMultiSelectRepo swaps in the repo's LiveData; an observer attached
     * before the swap stays on the old instance.
     */
    var selectedOptionsList = MutableLiveData<List<Option<*>>>(emptyList())
    var shouldShowSpinner = MutableLiveData(false)

    private lateinit var config: PickerBottomSheetConfig
    var searchTerm: String = ""
    var isAllSelected: Boolean = true
    /**
     * Built on the injected dispatcher on first use.
     */
    private val coroutineScope by lazy { CoroutineScope(dispatcher) }

    companion object {
        private const val SEARCH_DEBOUNCE_DELAY_MS = 300L
    }

    /**
     * Like the other config getters, this throws if read before init has set config.
     */
    val originalOptionsCount
        get() = config.initialOptions.size

    val visibleOptionsCount
        get() = optionsList.value?.size ?: 0

    val pickerTitle
        get() = config.title

    val isMultiSelect
        get() = config.isMultiSelect

    val bottomSheetState: LiveData<BottomSheetState>
        get() = _bottomSheetState

    /**
     * Uses the shown list, or the initial options when it is empty, and unions it with the
     * pre-filled options so that equal entries count once. Example: 20 shown and 3 pre-filled, 2
     * of which are already shown, gives 21.
     */
    private val numLoadedOptions: Int
        get() {
            val opts = if (!optionsList.value.isNullOrEmpty()) {
                optionsList.value
            } else {
                config.initialOptions
            }
            return opts?.union(config.preFilledOptions)?.size
                ?: config.preFilledOptions.size
        }

    /**
     * The list is seeded only when there is no search term and isAllSelected is true, so an active
     * search is not overwritten; values are posted and reach observers later on the main thread.
     */
    fun init(config: PickerBottomSheetConfig) {
        this.config = config
        if (searchTerm.isEmpty() && isAllSelected) {
            optionsList.postValue(config.initialOptions)
        }
        if (config.preFilledOptions.isNotEmpty()) {
            selectedOptionsList.postValue(config.preFilledOptions)
        }
        listPickerRepo.saveMessageId(id = config.messageId)
    }

    fun setBottomSheetState(state: BottomSheetState) {
        _bottomSheetState.value = state
    }

    /**
     * Resets the state that init and searches set; the LiveData values are posted, so observers
     * see them asynchronously.
     */
    fun clearData() {
        searchTerm = ""
        optionsList.postValue(emptyList())
        selectedOptionsList.postValue(emptyList())
        _bottomSheetState.postValue(null)
        isFitToContents = null
        isAllSelected = true
    }

    fun observeMultiSelectRepo() {
        selectedOptionsList = listPickerRepo.selectedOptionsLiveData
    }

    fun resetToOriginalOptions() {
        optionsList.postValue(config.initialOptions)
    }

    /**
     * Matches on the option's value, not on object equality.
     */
    private fun optionsListContains(option: Option<*>) =
        optionsList.value?.any { it.value == option.value } == true

    /**
     * A null or empty term counts as a plain page load and is sent as an empty search text.
     */
    fun maybeLoadMoreOptions(searchTerm: String?) {
        if (shouldFetchNextPage(isSearch = !searchTerm.isNullOrEmpty())) {
            fetchNextPage(searchTerm = searchTerm ?: "")
        }
    }

    // Helper method to perform the next page fetch
    private fun performNextPageFetch(searchTerm: String, offset: Int, limit: Int) {
        // Also posts the spinner as hidden; the request below runs as the only tracked load job.
        cancelRunningFetch() // Cancel any previous job

        val handler = CoroutineExceptionHandler { _, exception ->
            NowChatLog.e("Next page fetch error: $exception")
            shouldShowSpinner.postValue(false)
        }
        loadOptionsCoroutineJob = coroutineScope.launch(handler) {
            try {
                val response = platformService.fetchConversationOptions(
                    ConversationOptionsRequest(
                        conversationId = config.conversationId,
                        offset = offset,
                        limit = limit,
                        searchText = searchTerm
                    ),
                ) as Map<String, Any>?
                val newOptions = response.orEmpty().richControlToOptionList()

                // Avoid duplicates
                val options = newOptions.filter { !optionsListContains(it) }
                // Appends only options whose value is not already shown: shown A, B plus response
                // A, C appends C.
                optionsList.postValue(optionsList.value?.plus(options))

                // A missing count becomes 0; shouldFetchNextPage reads the stored term and count
                // pair.
                val searchResultCount = response.dig<Double>(
                    "uiMetadata", "totalSearchResultsCount"
                )?.toInt() ?: 0
                listPickerRepo.searchResults = searchTerm to searchResultCount
            } catch (e: Exception) {
                NowChatLog.e("Next page fetch error (caught): $e")
            } finally {
                shouldShowSpinner.postValue(false)
            }
        }
    }

    fun fetchNextPage(searchTerm: String) {
        // The offset is captured now, before the delay. Example: 40 shown with page size 20 asks
        // for offset 40, limit 20.
        val offset = visibleOptionsCount
        val limit = config.pageSize

        // Cancel any previous debounce/search job that might not have started the API call yet
        searchDebounceJob?.cancel()

        shouldShowSpinner.postValue(true) // Show spinner while the fetch is pending

        // If the delay is cancelled, its cancellation exception lands in this catch, which logs it
        // and hides the spinner.
        searchDebounceJob = coroutineScope.launch {
            try {
                delay(SEARCH_DEBOUNCE_DELAY_MS)
                performNextPageFetch(searchTerm, offset, limit)
            } catch (e: Exception) {
                NowChatLog.e("Error during fetch next page debounce: $e")
                shouldShowSpinner.postValue(false) // Hide spinner if exception happens during delay
            }
        }
    }

    /**
     * For a search, fetching stops only when the stored term equals the searchTerm field and the
     * stored total minus loaded options is at most 0; for example, a total of 30 with 25 loaded
     * fetches, while 25 with 25 stops, and a different stored term always fetches. Plain loads
     * compare totalOptionCount instead.
     */
    private fun shouldFetchNextPage(isSearch: Boolean): Boolean {
        val numOpts = numLoadedOptions
        if (isSearch) {
            val (lastSearchTerm, lastSearchResultsCount) = listPickerRepo.searchResults
            if (searchTerm == lastSearchTerm && (lastSearchResultsCount?.minus(numOpts)
                    ?: 0) <= 0
            ) {
                return false
            }
            return true
        }

        // If we've loaded all the options
        if (config.totalOptionCount - numOpts <= 0) {
            return false
        }
        return true
    }

    fun fetchSearchFirstPage(searchTerm: String) {
        // Stored so that shouldFetchNextPage compares against this term.
        this.searchTerm = searchTerm

        // Cancel any previous debounce/search job that might not have started the API call yet
        searchDebounceJob?.cancel()

        shouldShowSpinner.postValue(true) // Show spinner while the search is pending

        searchDebounceJob = coroutineScope.launch {
            try {
                delay(SEARCH_DEBOUNCE_DELAY_MS)
                performSearch(searchTerm)
            } catch (e: Exception) {
                NowChatLog.e("Error during search debounce: $e")
                shouldShowSpinner.postValue(false) // Hide spinner if exception happens during delay
            }
        }
    }

    // Helper method to perform the actual search
    private fun performSearch(searchTerm: String) {
        cancelRunningFetch() // Cancel any previous job (e.g. from fetchNextPage or another performSearch)
        val handler = CoroutineExceptionHandler { _, exception ->
            NowChatLog.e("Search error: $exception")
            shouldShowSpinner.postValue(false) // Hide spinner on error
        }
        // A search replaces the shown list with the first page, starting at offset 0.
        loadOptionsCoroutineJob = coroutineScope.launch(handler) {
            try {
                val response = platformService.fetchConversationOptions(
                    ConversationOptionsRequest(
                        conversationId = config.conversationId,
                        offset = 0,
                        limit = config.pageSize,
                        searchText = searchTerm
                    ),
                ) as Map<String, Any>?
                val options = response.orEmpty().richControlToOptionList()
                optionsList.postValue(options)

                val searchResultCount = response.dig<Double>(
                    "uiMetadata", "totalSearchResultsCount"
                )?.toInt() ?: 0
                listPickerRepo.searchResults = searchTerm to searchResultCount

                // Kick off next page check after search results are fetched and displayed
                maybeLoadMoreOptions(searchTerm = searchTerm)
            } catch (e: Exception) {
                NowChatLog.e("Search error (caught): $e")

                // In case we have no options, set to empty
                if (optionsList.value.isNullOrEmpty()) {
                    optionsList.postValue(emptyList()) // Post empty list on error too
                }
            } finally {
                shouldShowSpinner.postValue(false) // Hide spinner
            }
        }
    }

    /**
     * Clears both job references so that a later call does not cancel a stale job; both perform
     * methods call this before launching.
     */
    fun cancelRunningFetch() {
        searchDebounceJob?.cancel() // Cancel the debounce job
        searchDebounceJob = null
        shouldShowSpinner.postValue(false) // Hide spinner immediately on explicit cancel
        loadOptionsCoroutineJob?.let { job ->
            loadOptionsCoroutineJob = null // Clear the reference
            if (job.isActive) { // Only cancel if it's currently running
                try {
                    job.cancel()
                } catch (e: CancellationException) {
                    // Ignored
                } catch (e: Exception) {
                    // Log other unexpected cancellation issues
                    NowChatLog.e("Error cancelling job: $e")
                }
            }
        }
    }

    /**
     * Filters the repo's selected options, not the shown list, sorted case-insensitively by
     * display value. Matches fall into three tiers: for input "an", "Anna" is a prefix match,
     * "Mary Ann" is a word-start match, and "Diana" is an inner match. A null repo value yields an
     * empty list.
     */
    fun getLocalSearchResults(userInput: String): List<Option<*>> {
        searchTerm = userInput
        val matchingDisplayPrefixOptions = mutableListOf<Option<*>>()
        val matchingDisplayWordOptions = mutableListOf<Option<*>>()
        val matchingOptions = mutableListOf<Option<*>>()
        val options = listPickerRepo.selectedOptionsLiveData.value
            ?.sortedBy { it.displayValue.lowercase(Locale.getDefault()) }

        options?.orEmpty()?.forEach {
            if (it.displayValue.startsWith(userInput, ignoreCase = true)) {
                matchingDisplayPrefixOptions.add(it)
            } else if (it.displayValue.contains(" $userInput", ignoreCase = true)) {
                matchingDisplayWordOptions.add(it)
            } else if (it.displayValue.contains(userInput, ignoreCase = true)) {
                matchingOptions.add(it)
            }
        }

        // The tiers are joined in rank order, and each keeps its alphabetical order.
        return mutableListOf<Option<*>>().apply {
            addAll(matchingDisplayPrefixOptions)
            addAll(matchingDisplayWordOptions)
            addAll(matchingOptions)
        }
    }
}
