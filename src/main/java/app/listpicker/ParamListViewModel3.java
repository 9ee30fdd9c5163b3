/*
 * Holds the state of the paged, searchable list picker. It loads pages from ParamListRepository,
 * marks rows whose ids are selected, accumulates pages, and mirrors the selection into the
 * CellFilter. The selection lives in two structures kept in step: selectedItems maps id to item,
 * and selectedList holds the displayed rows with their selected flags. Rows go out through
 * listLiveData, the filter through filterLiveData, flags through BoolObservables, and errors
 * through a single-shot event. Callers set ids and the filter, optionally call initialize, then
 * call search or loadMore. search resets paging and disposes the running load.
 */
package app.listpicker;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.livedata.BoolObservable;
import app.livedata.SingleLiveEvent2;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

public class ParamListViewModel3 extends ViewModel implements Observable, ParamListAdapter.SelectionListener {

    private final ParamListRepository repository;
    private final SelectionCounter paramSource;
    private final BoolObservable hasSelection = new BoolObservable();
    private final BoolObservable emptyState = new BoolObservable();
    private final BoolObservable loading = new BoolObservable();
    private final boolean enabled = true;
    private final MutableLiveData<List<SelectedParamListItem>> listLiveData;
    private final MutableLiveData<CellFilter> filterLiveData = new MutableLiveData<>();
    private final SingleLiveEvent2<ParamListItem> itemEvent = new SingleLiveEvent2<>();
    private final PropertyChangeRegistry changeRegistry = new PropertyChangeRegistry();
    /**
     * Keyed by item id, so selecting two items with the same id keeps only one entry.
     */
    private final Map<String, ParamListItem> selectedItems;
    /**
     * Rows accumulated across pages. It is cleared on the first page, on search and on initialize.
     */
    private final List<SelectedParamListItem> selectedList;
    private final SingleLiveEvent2<Throwable> errorEvent = new SingleLiveEvent2<>();
    private String message;
    private boolean hasMessage;
    /**
     * -1 means the total is unknown, in which case fetchPage always fetches.
     */
    private int totalCount = -1;
    /**
     * The offset sent to the repository. After each page it is replaced by the count the server
     * reports.
     */
    private int countSent = 0;
    private ListParamValue paramValue;
    private String listId;
    private String documentId;
    private CellFilter cellFilter;
    private ParamFieldModel paramField;
    private List<ParamValue<?>> paramValues;
    private String queryKey;
    private String searchText;
    private String searchParameter;
    /**
     * The NONE-type item most recently selected. It is deselected when any other item is toggled.
     */
    private ParamListItem noneItem = null;
    /**
     * Kept so that search can dispose a load that is still running.
     */
    private Disposable loadSubscription;

    @Inject
    public ParamListViewModel3(ParamListRepository repository, SelectionCounter paramSource) {
        selectedItems = new HashMap<>();
        selectedList = new ArrayList<>();
        this.listLiveData = new MutableLiveData<>();
        this.repository = repository;
        this.paramSource = paramSource;
    }

    /**
     * Seeds the selection map from the current value so that loaded pages show those items
     * checked.
     */
    private void registerSelected(ListParamValue value) {
        for (ParamListItem item : value.getValue()) {
            selectedItems.put(item.getId(), item);
        }
    }

    private void fetchPage() {
        // Stops once the known total has been sent. For example, totalCount 50 with countSent 50
        // returns early, while totalCount -1 always fetches.
        if (totalCount > -1 && countSent >= totalCount) {
            return;
        }
        // The loading flag is raised only for the first page. Later pages append without it.
        if(countSent == 0) {
            loading.postValue(true);
        }
        String firstId = getFirstItemId();
        loadSubscription =
                repository
                        .fetchParamsWithFallback(listId, documentId, paramValues, queryKey, searchParameter,
                                searchText, countSent, firstId)
                        .subscribe(this::onPageLoaded, this::onLoadError);
    }

    private void onPageLoaded(ParamList paramList) {
        loading.postValue(false);
        if (paramList != null) {
            // Adds the page's inaccessible count to the shared SelectionCounter, which the
            // fragment observes to show a message.
            paramSource.addCount(paramList.getInaccessibleCount());
            List<SelectedParamListItem> sourceData = new ArrayList<>();
            for (ParamListItem source : paramList.getItems()) {
                boolean selected = false;
                // A row counts as selected when its id equals the id of any selected item. Because
                // the map is keyed by those same ids, this is a scan for the key.
                for (ParamListItem value : selectedItems.values()) {
                    if (source.getId().equals(value.getId())) {
                        selected = true;
                        break;
                    }
                }
                sourceData.add(new SelectedParamListItem(source, selected));
            }
            // Sorting applies within one page only, and later pages are appended. For example,
            // page one with ordinals 3 and 1 becomes 1, 3; a second page with ordinal 2 then gives
            // 1, 3, 2.
            sortItems(sourceData);

            // The first page replaces earlier rows; later pages extend them.
            if(countSent == 0){
                selectedList.clear();
            }
            selectedList.addAll(sourceData);
            publishItems(selectedList);

            // These are updated after publishing, so the next fetchPage starts from the
            // server-reported offset.
            totalCount = paramList.getTotalCount();
            countSent = paramList.getCountSent();

            setMessage(paramList.getMessage());

        } else {
            // A null page clears the message and marks the total unknown, but leaves countSent
            // unchanged.
            setMessage(null);
            totalCount = -1;
        }
    }

    private void onLoadError(Throwable error) throws Throwable {
        errorEvent.postValue(error);
        loading.postValue(false);
        setMessage(null);
    }

    /**
     * Returns a copy, so callers cannot change the map through it.
     */
    List<ParamListItem> getSelectedItems() {
        return new ArrayList<>(selectedItems.values());
    }

    public void setCellFilter(CellFilter cellFilter) {
        this.cellFilter = cellFilter;
        notifyFilterChanged();
        // Passing true makes hasSelection true even when the map is empty.
        updateHasSelection(true);
    }

    public void initialize(String listId, String documentId, String searchParameter,
            ListParamValue paramValue, List<ParamValue<?>> paramValues, String queryKey, String searchText,
            ParamFieldModel paramField){
        this.listId = listId;
        this.documentId = documentId;
        setSearchParameter(searchParameter);
        this.paramValue = paramValue;
        this.paramValues = paramValues;
        this.queryKey = queryKey;
        this.searchText = searchText;
        this.paramField = paramField;
        // The structures are cleared before publishItems(null), which falls back to the value's
        // items, then the field's list, then null. paramValue and paramField must therefore be set
        // first.
        selectedList.clear();
        selectedItems.clear();
        publishItems(null);
        registerSelected(paramValue);
        updateHasSelection(true);
    }

    /**
     * Resets paging so the next fetch starts from offset zero with an unknown total, and disposes
     * any load still running.
     */
    void search(String query) {
        searchText = query;
        selectedList.clear();
        totalCount = -1;
        countSent = 0;
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        loadMore();
    }

    void loadMore() {
        fetchPage();
    }

    private static int compareByOrdinal(ParamListItem e0, ParamListItem e1) {
        // Integer.compare orders by ordinal without the overflow that subtracting ordinals could
        // cause.
        return Integer.compare(e0.getOrdinal(), e1.getOrdinal());
    }

    public void setMessage(String message) {
        this.message = message;
        setHasMessage(!TextUtils.isEmpty(message));
        // Notifies callbacks registered through addOnPropertyChangedCallback, using a fixed field
        // id for each property.
        changeRegistry.notifyChange(this, 155);
    }

    public void setHasMessage(boolean hasMessage){
        this.hasMessage = hasMessage;
        changeRegistry.notifyChange(this, 156);
    }

    public void setIds(String documentId, String listId) {
        this.documentId = documentId;
        this.listId = listId;
    }

    public void setSearchParameter(String searchParameter) {
        this.searchParameter = searchParameter;
    }

    public void selectItem(SelectedParamListItem value) {
        // Only sets the row's flag. The selection map and the filter are not touched.
        value.setSelected(true);
    }

    /**
     * Clears the filter and the map, and replaces each selected row with an unselected copy. It
     * does not publish, so callers publish afterwards.
     */
    public void clearSelection() {
        if (cellFilter != null) {
            cellFilter.clear();
        }
        selectedItems.clear();
        for (int index = 0; index < selectedList.size(); index++) {
            SelectedParamListItem item = selectedList.get(index);
            if (item.isSelected()) {
                SelectedParamListItem newItem = new SelectedParamListItem(item, false);
                selectedList.set(index, newItem);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        changeRegistry.add(callback);
    }

    @Override
    public void onItemToggled(ParamListItem item, boolean selected) {
        updateSelection(item, selected);
        // A NONE item becomes the only selection: everything is cleared and it is reapplied.
        // Otherwise any earlier NONE item is deselected. For example, with NONE selected, checking
        // item A selects A and removes NONE.
        if (item.getType() == ParamListItem.Type.NONE) {
            clearSelection();
            updateSelection(item, selected);
            noneItem = item;
        } else if (noneItem != null) {
            updateSelection(noneItem, false);
        }
        publishItems(selectedList);
        updateHasSelection(selected);
        // emptyState is raised whenever a toggle leaves nothing selected.
        if (selectedItems.isEmpty()) {
            emptyState.postValue(true);
        }
    }

    @Override
    public void onSelectionChanged(boolean selectionValue, boolean isSelected) {
        // A checked select-all clears all selections and republishes the rows. emptyState then
        // mirrors the checkbox.
        if(selectionValue) {
            clearSelection();
            publishItems(selectedList);
        }
        emptyState.setValue(selectionValue);
        updateHasSelection(selectionValue || isSelected);
    }

    LiveData<CellFilter> getFilterLiveData() {
        return filterLiveData;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        changeRegistry.remove(callback);
    }

    SingleLiveEvent2<Throwable> getErrorEvent() {
        return errorEvent;
    }

    public SelectionCounter getParamSource() {
        return paramSource;
    }

    BoolObservable getLoadingState() {
        return emptyState;
    }

    BoolObservable getHasSelection() {
        return hasSelection;
    }

    /**
     * Returns the live list, not a copy, so callers see later changes and their own changes reach
     * this view model.
     */
    public List<SelectedParamListItem> getSelectedList(){
        return selectedList;
    }

    public LiveData<List<SelectedParamListItem>> getListLiveData(){
        return listLiveData;
    }

    private void updateSelection(ParamListItem item, boolean selected) {
        // Updates the map first, then replaces each matching row with a new instance carrying the
        // new flag. A selected row with an empty id is recorded as noneItem. Row ids must be
        // non-null.
        if (selected) {
            selectedItems.put(item.getId(), item);
        } else {
            selectedItems.remove(item.getId());
        }
        for (int index = 0; index < selectedList.size(); index++) {
            SelectedParamListItem value = selectedList.get(index);
            if (TextUtils.isEmpty(value.getId()) && value.isSelected()) {
                noneItem = value;
            }
            if (value.getId().equals(item.getId())) {
                SelectedParamListItem newItem = new SelectedParamListItem(item, selected);
                selectedList.set(index, newItem);
            }
        }
        updateHasSelection(selected);
        applySelectionToFilter();
    }

    /**
     * When given null, it falls back to the current value's items, then the field's own list, and
     * finally posts null.
     */
    private void publishItems(List<SelectedParamListItem> selectedItems) {
        if (selectedItems != null) {
            listLiveData.postValue(selectedItems);
        } else if (paramValue != null && !paramValue.getValue().isEmpty()) {
            List<ParamListItem> listItems = paramValue.getValue();
            List<SelectedParamListItem> items = toSelectedItems(listItems);
            listLiveData.postValue(items);
        } else if (paramField != null && paramField.hasList()) {
            List<SelectedParamListItem> items = toSelectedItems(paramField.getParamList().getItems());
            listLiveData.postValue(items);
        } else {
            listLiveData.postValue(null);
        }
    }

    private void sortItems(List<? extends ParamListItem> items) {
        Collections.sort(items, ParamListViewModel3::compareByOrdinal);
    }

    private void applySelectionToFilter() {
        if (cellFilter != null) {
            // The filter is rebuilt from the whole map each time, so deselected items drop out. A
            // null title is stored as an empty string.
            cellFilter.clear();
            for (Map.Entry<String, ParamListItem> entry : selectedItems.entrySet()) {
                SelectedParamListItem value = (SelectedParamListItem) entry.getValue();
                cellFilter.selectReferenceValue(new Pair(value.getTitle() == null ? "" : value.getTitle(), value.getCachedParamId()));
            }
        }
        notifyFilterChanged();
    }

    private void notifyFilterChanged() {
        filterLiveData.postValue(cellFilter);
    }

    private void updateHasSelection(boolean selected) {
        // True when the map has entries or the caller reports a selection.
        hasSelection.setValue((!selectedItems.isEmpty() || selected));
    }

    private List<SelectedParamListItem> toSelectedItems(List<ParamListItem> items) {
        // A null input gives an empty list. Otherwise every row is unselected and sorted by
        // ordinal.
        if (items == null) {
            return new ArrayList<>();
        }
        List<SelectedParamListItem> result = new ArrayList<>();
        for (ParamListItem item : items) {
            result.add(new SelectedParamListItem(item, false));
        }
        sortItems(result);
        return result;
    }

    /**
     * Returns the id of the first item of the current value, or null when there is no value, no
     * items, or the first item is null.
     */
    private String getFirstItemId() {
        if (paramValue != null) {
            List<ParamListItem> items =
                            paramValue.getValue();
            if (items != null) {
                if (!items.isEmpty()) {
                    ParamListItem item = items.get(0);
                    if (item != null) {
                        return item.getId();
                    }
                }
            }
        }
        return null;
    }

    boolean isParamValueEmpty() {
        return paramValue != null && paramValue.isEmpty();
    }

    boolean isSearchChanged(String query) {
        // TextUtils.equals treats two nulls as equal, but a null versus an empty query counts as a
        // change. For example, searchText null with query "" returns true.
        return !TextUtils.equals(searchText, query);
    }

    String getSearchText(){
        return searchText;
    }
}
