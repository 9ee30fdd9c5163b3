/*
 * Keeps the filters of one list keyed by id, along with observable position, sort-enabled, empty
 * and loading flags for the UI. setFilters, which updateFilters delegates to, stores the mode,
 * position and sort flag, then merges the given filters into the map. getSortedFilters copies the
 * map's values and orders them by ordinal or by title. The map is never cleared, so filters from
 * earlier calls stay unless a later call reuses their id.
 */
package app.filter;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.livedata.BoolObservable;
import observable.IntObservable;

public class FilterListViewModel extends ViewModel {

  private final Map<String, CellFilter> filtersById = new HashMap<>();
  private FilterMode filterMode = FilterMode.getDefault();

  private final IntObservable positionState = new IntObservable();
  private final BoolObservable sortEnabledState = new BoolObservable(true);
  private final BoolObservable emptyState = new BoolObservable(false);
  private final BoolObservable loadingState = new BoolObservable(false);

  @Inject
  public FilterListViewModel() {

  }

  private void setPosition(int position) {
    positionState.setValue(position);
  }

  private void setSortEnabled(boolean sortEnabled) {
    sortEnabledState.setValue(sortEnabled);
  }

  private static int compareByOrdinal(CellFilter f1, CellFilter f2) {
    return f1.getOrdinal() - f2.getOrdinal();
  }

  private static int compareByTitle(CellFilter f1, CellFilter f2) {
    return f1.getTitle().compareTo(f2.getTitle());
  }

  // all sortings are merged into one entry under the empty key
  private void collectFilters(final List<? extends CellFilter> filters) {
    // Each ItemSorting in the input feeds its values into this one new object. For example, input
    // [A(id a), S1, S2] yields an entry a→A plus one merged sorting entry. Non-sorting filters
    // that share an id overwrite each other, and the last one wins.
    final ItemSorting sorting = new ItemSorting();
    for (CellFilter filter : filters) {
      if (filter instanceof ItemSorting) {
        sorting.addSortingValue(filter.getSortingAllValues());
      } else {
        filtersById.put(filter.getId(), filter);
      }
    }

    // The merged sorting is stored only when it gathered values, so a sorting entry from a
    // previous call survives a call that brings none.
    if (!sorting.getSortingAllValues().isEmpty()) {
      filtersById.put("", sorting);
    }
  }

  public void setLoading(boolean loading) {
    loadingState.postValue(loading);
  }

  void updateFilters(
    final List<CellFilter> filter,
    final FilterMode mode,
    final int position,
    final boolean sortEnabled) {
    setFilters(filter, mode, position, sortEnabled);
  }

  public List<CellFilter> getSortedFilters(boolean sortByOrdinal) {
    // Copying into a new list leaves the map untouched and gives callers a list they may reorder
    // or change.
    List<CellFilter> cellFilters = new ArrayList<>(filtersById.values());

    if (sortByOrdinal) {
      cellFilters.sort((f1, f2) -> compareByOrdinal(f1, f2));
    } else {
      cellFilters.sort((f1, f2) -> compareByTitle(f1, f2));
    }

    return cellFilters;
  }

  public FilterMode getFilterMode() {
    return filterMode;
  }

  public BoolObservable getEmptyState() {
    return emptyState;
  }

  public BoolObservable getLoadingState() {
    return loadingState;
  }

  public IntObservable getPosition() {
    return positionState;
  }

  public BoolObservable getSortEnabled() {
    return sortEnabledState;
  }

  public void setFilters(
    final List<? extends CellFilter> filter,
    final FilterMode mode,
    final int position,
    final boolean sortEnabled) {
    // Mode, position and sort flag are applied even when filter is null; only the map update is
    // skipped.
    this.filterMode = mode;
    setPosition(position);
    setSortEnabled(sortEnabled);

    if (filter == null) {
      return;
    }

    collectFilters(filter);
  }

  public void setEmpty(boolean empty) {
    emptyState.postValue(empty);
  }
}
