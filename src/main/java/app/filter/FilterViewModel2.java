/*
 * Holds the editing state of a filter or sorting list: setFilter takes a clone of a CellFilter,
 * onItemChanged and the reset and select methods change its selection, and setSearchText narrows
 * the visible values. After a change, refreshResults rebuilds the visible list into results,
 * publishFilter pushes the edited filter to its LiveData, and updateAllSelected recomputes the
 * all-selected flag. The setValue calls require the main thread, and the methods that change the
 * selection dereference filter, so setFilter must have stored a non-null filter first.
 */
package app.filter;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

import app.livedata.BoolObservable;
import javax.inject.Inject;

public class FilterViewModel2 extends ViewModel implements FilterListAdapter.Listener {

  private final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);
  private final MutableLiveData<Boolean> sortSelected = new MutableLiveData<>(false);
  private final MutableLiveData<Boolean> pending = new MutableLiveData<>();
  private final MutableLiveData<FilterResult> results = new MutableLiveData<>();
  private final MutableLiveData<CellFilter> liveData = new MutableLiveData<>();
  /**
   * Starts true, so an empty search counts as matched; it becomes false only when a search text is
   * set and the search field does not contain it.
   */
  private final BoolObservable searchMatched = new BoolObservable(true);
  public final BoolObservable noResults = new BoolObservable();
  private String searchText;
  private boolean sortingFilter;
  private String searchField;
  private CellFilter filter;

  @Inject
  public FilterViewModel2() {
  }

  private void publishFilter() {
    liveData.setValue(filter);
  }

  private void updateAllSelected() {
    // Compares counts only: with 3 values and 3 selected it reports true, and a null filter gives
    // false.
    boolean isAll = filter != null && filter.getAllValues().size() == filter.getSelectedValues().size();
    allSelected.setValue(isAll);
  }

  private void refreshResults() {
    List<Pair> items = new ArrayList<>();
    List<Pair> selected = new ArrayList<>();
    if (filter != null) {
      if (TextUtils.isEmpty(searchText)) {
        searchMatched.setValue(true);
        if (filter instanceof ItemSorting) {
          items.addAll(filter.getSortingAllValues());
        } else {
          items.addAll(filter.getAllValues());
        }
        selected.addAll(filter.getSelectedValues());
      } else {
        // Matching is a case-insensitive substring test on each pair's first part: searching "ab"
        // over "Abc" and "xyz" keeps only "Abc". The selection is copied whole, whatever the
        // search.
        searchMatched.setValue(matches(searchField, searchText));
        if (filter instanceof ItemSorting) {
          for (Pair value : ((ItemSorting) filter).getSortingAllValues()) {
            if (matches(value.getFirst(), searchText)) {
              items.add(value);
            }
          }
        } else {
          for (Pair value : filter.getAllValues()) {
            if (matches(value.getFirst(), searchText)) {
              items.add(value);
            }
          }
        }
        selected.addAll(filter.getSelectedValues());
      }
    }
    boolean matched = Boolean.TRUE.equals(searchMatched.getValue());
    // postValue delivers later while results is set at once, so observers may see the new list
    // before the updated flag. The flag is true only when nothing is listed and the search field
    // itself did not match.
    noResults.postValue(items.isEmpty() && !matched);
    results.setValue(new FilterResult(items, selected));
  }

  private Pair findEmptyPair() {
    for (Pair value : filter.getSelectedValues()) {
      if (TextUtils.isEmpty(value.getSecond())) {
        return value;
      }
    }
    return null;
  }

  private boolean matches(String text, String searchText) {
    // A null text never matches, and toLowerCase uses the default locale.
    return text != null && text.toLowerCase().contains(searchText.toLowerCase());
  }

  private void selectSorting(boolean selected, Pair pair) {
    // Deselecting a sorting entry does nothing; selecting clears the selection first, so the
    // chosen pair replaces any earlier choice.
    if (selected) {
      filter.clearSelection();
      filter.selectSortingValue(pair);
      sortSelected.setValue(Boolean.TRUE);
    }
  }

  public void setSearchText(String searchText) {
    // TextUtils.equals treats two nulls as equal, so repeating the same text does not rebuild
    // results.
    if (!TextUtils.equals(this.searchText, searchText)) {
      this.searchText = searchText;
      refreshResults();
    }
  }

  public void resetSelection() {
    filter.clearSelection();
    refreshResults();
    publishFilter();
  }

  @Override
  public void onItemChanged(String displayValue, Pair pair, boolean selected, boolean exclusive) {
    // A pair whose second part is empty clears everything only when it is chosen exclusively.
    if (pair != null && TextUtils.isEmpty(pair.getSecond())) {
      if (exclusive && selected) {
        resetSelection();
      }
    } else {
      // Any other change drops a selected value whose second part is empty
      Pair empty = findEmptyPair();
      if (empty != null) {
        filter.unselectValue(empty);
      }
    }
    // A null pair labelled "All" stands for the whole list: selecting it non-exclusively selects
    // every value, and any other change clears the selection.
    if (pair == null && "All".equals(displayValue)) {
      if (exclusive) {
        resetSelection();
      } else if (selected) {
        selectAll();
      } else {
        resetSelection();
      }
    } else {
      if (filter instanceof ItemSorting) {
        if (pair == null) {
          resetSelection();
        } else {
          selectSorting(selected, pair);
        }
      } else {
        if (selected) {
          filter.selectValue(pair);
        } else {
          filter.unselectValue(pair);
        }
        int allSize = filter.getAllValues().size();
        int selectedSize = filter.getSelectedValues().size();
        // Example: with 3 values, an exclusive change that leaves all 3 selected clears the
        // selection to none.
        if (exclusive && allSize == selectedSize) {
          filter.clearSelection();
        }
      }
      refreshResults();
      publishFilter();
      updateAllSelected();
    }
  }

  public CellFilter getFilter() {
    return filter;
  }

  public LiveData<CellFilter> getFilterLiveData() {
    return liveData;
  }

  public LiveData<FilterResult> getResults() {
    return results;
  }

  public LiveData<Boolean> getEmptyState() {
    return searchMatched;
  }

  public LiveData<Boolean> getSortSelected() {
    return sortSelected;
  }

  public void setFilter(CellFilter filter) {
    if (filter != null) {
      // Edits go to the clone, which getFilter returns; a null argument keeps the previous filter
      // but still sets sortingFilter to false.
      this.filter = filter.clone();
    }
    sortingFilter = filter instanceof ItemSorting;
    refreshResults();
    updateAllSelected();
  }

  public boolean isSorting() {
    return sortingFilter;
  }

  public void clearAndRefresh() {
    filter.clearSelection();
    refreshResults();
    publishFilter();
    updateAllSelected();
  }

  public void selectAll() {
    filter.setSelectionList(filter.getAllValues());
    refreshResults();
    publishFilter();
  }

  public void setSearchField(String searchField) {
    this.searchField = searchField;
  }

  public static class FilterResult {
    final List<Pair> items = new ArrayList<>();
    final List<Pair> selected = new ArrayList<>();

    public FilterResult(List<Pair> items, List<Pair> selected) {
      this.items.addAll(items);
      this.selected.addAll(selected);
    }
  }
}
