/*
 * Holds a filter screen's filters and categories in id-keyed maps and republishes sorted copies
 * after every load, selection change or clear. All ItemSorting inputs are merged into one sorting
 * entry stored under the empty id, alongside the other filters. Each publish pushes one sorted
 * filter list to both displayedFilters and filterItems, the ordered categories to categoryItems,
 * and whether more than one category exists to categoryVisibility. clearEvent tells observers
 * whether the last update was a clear. resetAndLoad empties the maps first, while loadFilters
 * alone merges into what is already there.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.livedata.BoolObservable;

public class FilterViewModel extends ViewModel {
    /**
     * Keyed by filter id; a later filter with an id already present replaces the earlier one.
     */
    private final Map<String, CellFilter> filtersById = new HashMap<>();
    private final Map<String, FiltersModel> filterModelsById = new HashMap<>();
    private final Map<String, Category> categoriesById = new HashMap<>();
    private FilterMode filterMode = FilterMode.getDefault();
    private final MediatorLiveData<List<CellFilter>> displayedFilters = new MediatorLiveData<>();
    private final MediatorLiveData<List<CellFilter>> filterItems = new MediatorLiveData<>();
    private final MediatorLiveData<List<Category>> categoryItems = new MediatorLiveData<>();
    private final BoolObservable categoryVisibility = new BoolObservable();
    private final BoolObservable clearEvent = new BoolObservable();
    private final BoolObservable loadingState = new BoolObservable();

    @Inject
    public FilterViewModel() {
    }

    /**
     * Looks at the first element only, so the list must not be empty.
     */
    private boolean containsModelOrSorting(List<CellFilter> displayedFilter) {
        return displayedFilter.get(0) instanceof FiltersModel || displayedFilter.get(0) instanceof ItemSorting;
    }

    /**
     * Ascending ordinal, e.g. ordinals 3 and 1 give 2, so the category with ordinal 1 comes first.
     */
    private static int compareCategories(Category c1, Category c2) {
        return c1.getOrdinal() - c2.getOrdinal();
    }

    private static int compareFiltersByOrder(CellFilter f1, CellFilter f2) {
        return f1.getOrdinal() - f2.getOrdinal();
    }

    private static int compareFiltersByTitle(CellFilter f1, CellFilter f2) {
        // String.compareTo order, which is case-sensitive, e.g. "Zone" sorts before "area".
        return f1.getTitle().compareTo(f2.getTitle());
    }

    // The sorting entry is stored under the empty id.
    private void putSortingFilter(List<? extends CellFilter> filters, ItemSorting sortingFilter) {
        // Called only with a non-null merged sorting, so filters held at least one ItemSorting and
        // is non-empty. If the first input already carries the empty id, that original object is
        // stored in place of the merged one.
        if (!sortingFilter.getSortingAllValues().isEmpty()) {
            if (filters.get(0) != null && filters.get(0).getId().equals("")) {
                filtersById.put("", filters.get(0));
            } else {
                filtersById.put("", sortingFilter);
            }
        }
    }

    private void sortFilters(List<CellFilter> filters) {
        if (containsModelOrSorting(filters)) {
            Collections.sort(filters, (f1, f2) -> compareFiltersByOrder(f1, f2));
        } else {
            Collections.sort(filters, (f1, f2) -> compareFiltersByTitle(f1, f2));
        }
    }

    private void publishFilters() {
        // The same list instance goes to both filter streams.
        List<CellFilter> cellFilters = getSortedFilters();
        displayedFilters.setValue(cellFilters);
        filterItems.setValue(cellFilters);
        categoryItems.setValue(getSortedCategories());
        // True only with two or more categories; a single category keeps the strip hidden.
        categoryVisibility.postValue(categoriesById.size() > 1);
    }

    private ItemSorting extractSorting(List<? extends CellFilter> filters) {
        // Merges every ItemSorting into one: their sort values are added together and the
        // selection is set from each in turn, so the last one's is applied last. All other filters
        // go straight into filtersById. Returns null when no sort values were gathered.
        ItemSorting extractedSorting = new ItemSorting();
        for (CellFilter filter : filters) {
            if (filter instanceof ItemSorting) {
                extractedSorting.addSortingValue(filter.getSortingAllValues());
                extractedSorting.setSelection(filter.getSelectedValues());
            } else {
                filtersById.put(filter.getId(), filter);
            }
        }
        return extractedSorting.getSortingAllValues().isEmpty() ? null : extractedSorting;
    }

    public void loadFilters(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        // Does not clear the maps; resetAndLoad does that before calling here.
        this.filterMode = filterMode;
        ItemSorting extractedSorting = extractSorting(filters);
        if (extractedSorting != null) {
            putSortingFilter(filters, extractedSorting);
        }
        for (Category category : categories) {
            categoriesById.put(category.getId(), category);
        }
        // False marks this update as a load, so the fragment's clear observer leaves its adapter
        // alone.
        clearEvent.postValue(false);
        publishFilters();
    }

    public void clearSelections() {
        // Iterates a sorted copy and puts each cleared filter back under its id; the true value
        // then tells the fragment to refresh its adapter.
        for (CellFilter filter : getSortedFilters()) {
            filter.clearSelection();
            filtersById.put(filter.getId(), filter);
        }
        clearEvent.postValue(true);
        publishFilters();
    }

    public void setFilterMode(FilterMode filterMode) {
        // Only stores the mode; nothing is republished.
        this.filterMode = filterMode;
    }

    void setLoading(boolean loading) {
        loadingState.setValue(loading);
    }

    void resetAndLoad(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        this.filtersById.clear();
        this.filterModelsById.clear();
        this.categoriesById.clear();
        loadFilters(filters, categories, filterMode);
    }

    public void updateSelection(String filterId, List<Pair> selection) {
        // filterId must belong to a loaded filter; otherwise get returns null and setSelection
        // throws.
        CellFilter filter = filtersById.get(filterId);
        filter.setSelection(selection);
        publishFilters();
    }

    public List<CellFilter> getSortedFilters() {
        // A new list on each call, so sorting it leaves the maps alone. An empty map returns an
        // empty list without sorting, because sortFilters reads element 0.
        List<CellFilter> result = new ArrayList<>(filtersById.values());
        if (result.size() > 0) {
            sortFilters(result);
        }
        return result;
    }

    public LiveData<List<CellFilter>> getDisplayedFilters() {
        return displayedFilters;
    }

    boolean isLoading() {
        return loadingState.isTrue();
    }

    List<Category> getSortedCategories() {
        // A freshly sorted copy by ordinal on every call.
        List<Category> sortedCategories = new ArrayList<>(categoriesById.values());
        Collections.sort(sortedCategories, (c1, c2) -> compareCategories(c1, c2));
        return sortedCategories;
    }

    LiveData<List<Category>> getCategoryItems() {
        return categoryItems;
    }

    public LiveData<List<CellFilter>> getFilterItems() {
        return filterItems;
    }

    BoolObservable getClearEvent() {
        return clearEvent;
    }

    BoolObservable getCategoryVisibility() {
        return categoryVisibility;
    }
}
