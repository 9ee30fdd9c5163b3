/*
 * Starts the initial fetch of already-selected reference-list items for a multi-select input and
 * feeds the results to both a mediator LiveData and an adapter. bindInitialRequests reads the
 * input's current value from the view model, joins the selected values into a comma-separated
 * request, and observes the returned paged list. Each emitted list passes through
 * applyLoadedPages, which may rewrite the input value and always submits the list to the adapter.
 * Paths that skip the fetch post null to the mediator.
 */
package app.inject

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import app.res.ResourceIds2
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import javax.inject.Inject
class ReferenceListBinder @Inject constructor() {
    /**
     * The suppression covers use of restricted paging API such as InitialPagedList, which is
     * checked in applyLoadedPages.
     */
    @SuppressLint("RestrictedApi")
    fun bindInitialRequests(
        isMultiSelect: Boolean,
        input: Input,
        shouldUseCacheBecauseOfDeviceRotation: Boolean,
        lifecycleOwner: LifecycleOwner,
        isRomeOrLater: Boolean,
        viewModel: ParameterViewModel?,
        selectedItemWithItemViewsAdapter: MultiSelectReferenceListAdapter,
        initialRequestsHaveFinishedMediatorLiveData: MediatorLiveData<PagedList<ReferenceListItem>>
    ) {
        // If no multi select initial rest requests are skipped
        if (isMultiSelect && isRomeOrLater) {
            // A null view model, a null input value or a null data source each fall through to
            // posting null below.
            viewModel?.let { itViewModel ->
                var currentSelectedForPageStagingCheck =
                    itViewModel.getInputValue(input)?.asReferenceListSelectionList()

                // Fetch the currently selected items by their values
                currentSelectedForPageStagingCheck?.let {
                    // Entries with a null value are skipped, so values a, null and c give "a,c".
                    val fetchBySysIds =
                        it.mapNotNull { selection -> selection.value }.joinToString(",")
                    // An empty selection finishes without posting a value
                    if (fetchBySysIds.isEmpty()) {
                        return
                    }
                    val data = itViewModel.getSelectedReferenceListItems(
                        input, null, shouldUseCacheBecauseOfDeviceRotation, fetchBySysIds,
                    )
                    data?.let {
                        // The mediator observes this source only while it has active observers
                        // itself, and it mirrors each list into its own value unchanged.
                        initialRequestsHaveFinishedMediatorLiveData.addSource(data) { list ->
                            initialRequestsHaveFinishedMediatorLiveData.value = list
                        }
                    }
                    // Stage each loaded list into the input and hand it to the adapter
                    if (data != null) {
                        // The returned staged list is stored back, so each later emission is
                        // compared against the latest staged selection rather than the original
                        // one.
                        data.observe(lifecycleOwner) { list ->
                            currentSelectedForPageStagingCheck =
                                applyLoadedPages(
                                    currentSelectedForPageStagingCheck,
                                    itViewModel,
                                    input,
                                    selectedItemWithItemViewsAdapter,
                                    list
                                )
                        }
                        // Returning here keeps the null post below from signalling that no data
                        // came.
                        return
                    }
                }
            }
        }
        // postValue hands the value to the main thread later, so this call can be made from any
        // thread.
        initialRequestsHaveFinishedMediatorLiveData.postValue(null)
    }

    private fun applyLoadedPages(
        currentSelectedForPageStagingCheck: List<ReferenceListSelection>?,
        itViewModel: ParameterViewModel,
        input: Input,
        adapter: MultiSelectReferenceListAdapter,
        list: PagedList<ReferenceListItem>,
    ): List<ReferenceListSelection>? {
        // Parameters are read-only, so a local copy holds the list that may be replaced.
        var currentSelectedForPageStagingCheck1 = currentSelectedForPageStagingCheck
        // Placeholder initial lists are never staged. Example: with 3 selections staged and a
        // loaded list of size 2, the input is rewritten to those 2 entries and an info message is
        // shown, while a list of size 3 leaves the input as it is. A null staged list counts as
        // size 0.
        if (list !is InitialPagedList<*, *> && list.size != (currentSelectedForPageStagingCheck1?.size
                ?: 0)
        ) {
            currentSelectedForPageStagingCheck1 =
                list.map { it.toReferenceListSelection() }
            itViewModel.updateInputValue(
                input,
                currentSelectedForPageStagingCheck1
            )
            itViewModel.showInfoMessage(ResourceIds2.selected_items_loaded)
        }
        // The list is submitted on every emission, placeholder lists included.
        adapter.submitFilteredList(list)
        return currentSelectedForPageStagingCheck1
    }
}
