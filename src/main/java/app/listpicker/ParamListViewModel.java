package app.listpicker;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.livedata.BoolObservable;
import app.livedata.SingleLiveEvent2;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Backs the parameter list picker. It loads result pages from the repository, keeps the selection
 * across pages and searches, and publishes the items, errors and loading state to the UI.
 */
public class ParamListViewModel extends ViewModel implements Observable,
        ParamListAdapter.SelectionListener {

    private final ParamListRepository repository;
    private final SelectionCounter configuration;
    private Disposable pendingRequest;

    private String tableName;
    private String fieldName;
    private List<ParamValue<?>> paramValues;
    private String sourceId;
    private String fieldLabel;

    private ListParamValue currentValue;

    // To track state changes within the current list
    private Set<ParamListItem> selectedItems = new HashSet<>();
    /**
     * Every item loaded so far across pages, together with its selected flag; this list is what
     * gets published.
     */
    private List<SelectedParamListItem> selectedListItems = new ArrayList<>();

    private final MutableLiveData<List<SelectedParamListItem>> listLiveData = new MutableLiveData<>();
    private final SingleLiveEvent2<Throwable> errorLiveData = new SingleLiveEvent2<>();
    /**
     * -1 means the total is not yet known, so fetchPage must still request the first page.
     */
    private int totalCount = -1;
    /**
     * Offset sent to the repository with the next request; 0 means the next page is the first one.
     */
    private int countSent = 0;
    private boolean multiSelect;
    private String errorMessage;
    private boolean error;
    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();
    private final SingleLiveEvent2<ParamListItem> selectionEvents = new SingleLiveEvent2<>();
    private final BoolObservable updateSignal = new BoolObservable();
    private final BoolObservable loadingSignal = new BoolObservable();
    private String searchQuery;
    private ParamFieldModel paramModel;


    @Inject
    public ParamListViewModel(final ParamListRepository repository,
                              final SelectionCounter configuration) {
        this.repository = repository;
        this.configuration = configuration;
    }

    /**
     * Set up new field to fetch, and clear state
     */
    public void initialize(String tableName, String fieldName, String fieldLabel,
                           ListParamValue currentValue, List<ParamValue<?>> paramValues,
                           String sourceId, String searchQuery, ParamFieldModel paramModel) {
        // Does not load anything; the first page is requested only when reload or setSearchQuery
        // is called.
        this.tableName = tableName;
        this.fieldName = fieldName;
        this.fieldLabel = fieldLabel;
        this.currentValue = currentValue;
        this.paramValues = paramValues;
        this.sourceId = sourceId;
        this.searchQuery = searchQuery;
        this.paramModel = paramModel;

        // Must be set before restoreSelection, which uses it to choose how to read the current
        // value.
        this.multiSelect = paramModel.isListMultiselect();

        this.selectedListItems.clear();
        this.selectedItems.clear();

        // Restores the selection after the clear above, so the current value survives
        // re-initialization.
        restoreSelection(currentValue);

        // With null, publishItems falls back to the current value or the model's static list.
        publishItems(null);

        // status of filters like checkbox for multi select true or not.
        updateSignal.postValue(false);
    }

    /**
     * Seeds selectedItems from the existing value. If the value or its contents are null, the set
     * stays as it was.
     */
    private void restoreSelection(ListParamValue listParamValue) {
        if (listParamValue != null && listParamValue.getValue() != null) {
            if (multiSelect) {
                // Multi-select values are read through the comma-separated accessor.
                selectedItems = new HashSet<>(listParamValue.getCommaSeparatedParamValues());
            } else {
                selectedItems = new HashSet<>(listParamValue.getValue());
            }
        }
    }

    @Bindable
    public boolean isError() {
        return this.error;
    }

    /**
     * Returns true if the currently set search text does not match the one set on
     * the initial call of {@link #initialize}
     *
     * @param newQuery the query that the user wants to set
     * @return true if the current search set on this ViewModel does not match
     */
    boolean isSearchChanged(String newQuery) {
        // TextUtils.equals treats two nulls as equal, so a null query against a null query counts
        // as unchanged.
        return !TextUtils.equals(this.searchQuery, newQuery);
    }

    void reload() {
        fetchPage();
    }

    /**
     * A new query resets paging and the loaded items, but keeps the user's selection.
     */
    void setSearchQuery(String query) {
        this.searchQuery = query;
        selectedListItems.clear();
        totalCount = -1;
        countSent = 0;
        // Disposing of the earlier request stops a late reply from being appended to the results
        // of the new query.
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        reload();
    }

    /**
     * Fetches the next page of data. If there is no new data (no new page),
     * does nothing.
     */
    private void fetchPage() {
        // Once a known total is reached, further scroll-triggered calls are ignored.
        if (totalCount > -1 && countSent >= totalCount) {
            // No more pages. We're done.
            return;
        }

        // The loading indicator is shown only for the first page, not while further pages load.
        if (countSent == 0) {
            // First page initialization
            loadingSignal.postValue(true);
        }

        // The id of the first item in the current value is sent with each request; it is null when
        // there is no current value.
        String displayOrdinalValue = getFirstParamId();
        pendingRequest = repository.fetchRestParams(tableName, fieldName, paramValues,
                sourceId, fieldLabel, searchQuery, countSent, 
                displayOrdinalValue)
                // Normal path
                .subscribe(
                        // Success
                        result -> {
                            onPageLoaded(result);
                        },
                        // Failure (e.g. non-200 response or network failure)
                        throwable -> {
                            onLoadError(throwable);
                        });
    }

    /**
     * Posts the error as a one-time event and hides the loading indicator. Passing null to
     * setErrorMessage clears the error flag.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        errorLiveData.postValue(throwable);
        loadingSignal.postValue(false);
        setErrorMessage(null);
    }

    /**
     * Appends data from the loaded page, and transfers data (list of items) and
     * additional info (total count, etc) to their representative variables here
     * to transmit to other connected components.
     */
    private void onPageLoaded(ParamList newPage) {
        loadingSignal.postValue(false);
        if (newPage != null) {

            // Updated for every non-null page, so the last page loaded decides the value.
            configuration.setCount(newPage.getInaccessibleCount());

            List<SelectedParamListItem> listItems = new ArrayList<>();

            // Add selection info
            for (ParamListItem item : newPage.getItems()) {
                boolean isSelected = false;
                // Items are matched by id, because the selected objects can be different instances
                // from the loaded ones.
                for (ParamListItem existing : selectedItems) {
                    if (item.getId().equals(existing.getId())) {
                        isSelected = true;
                        break;
                    }
                }
                listItems.add(new SelectedParamListItem(item, isSelected));
            }

            // Each page is sorted by ordinal on its own; the pages are appended without sorting
            // the whole list again.
            sortItems(listItems);

            // A first-page response replaces the earlier list, for example after a new search.
            if (countSent == 0) {
                // First page initialization
                selectedListItems.clear();
            }

            // Append to existing list
            selectedListItems.addAll(listItems);

            publishItems(selectedListItems);

            // For example, with a total of 50 and 20 sent, fetchPage asks again at offset 20 and
            // stops once 50 is reached.
            totalCount = newPage.getTotalCount();
            countSent = newPage.getCountSent();

            setErrorMessage(newPage.getMessage());
        } else {
            // No more pages
            setErrorMessage(null);
            totalCount = -1;
        }
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;

        // An empty or null message clears the error flag; any other text sets it.
        this.setError(!TextUtils.isEmpty(message));

        // This is the data-binding field id for errorMessage; it must match the generated BR
        // value.
        this.callbackRegistry.notifyChange(this, 155);
    }

    List<ParamListItem> getSelectedItems() {
        // A copy is returned, so callers cannot change the selection.
        return new ArrayList<>(selectedItems);
    }

    @Bindable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setError(boolean error) {
        this.error = error;
        // This is the data-binding field id for the error flag.
        this.callbackRegistry.notifyChange(this, 156);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.remove(callback);
    }

    private void updateItemSelection(ParamListItem item, boolean isSelected) {
        // Update selected items
        if (isSelected) {
            selectedItems.add(item);
        } else {
            // The stored object is found by id, because the toggled instance may not be equal to
            // it.
            ParamListItem copy = findSelectedItem(item.getId());
            if (copy != null) {
                selectedItems.remove(copy);
            }
        }

        // Update item in the current page list for adapter
        for (int i = 0; i < selectedListItems.size(); i++) {
            if (selectedListItems.get(i).getId().equals(item.getId())) {
                selectedListItems.set(i, new SelectedParamListItem(item, isSelected));
            }
        }

        // Notify observers that list has changed
        signalUpdate();
    }

    private void publishItems(List<SelectedParamListItem> items) {
        if (items != null) {
            listLiveData.postValue(items);
        } else {
            /* If the Table record list is not present on the instance, display the existing values stored as
            part of the report parameters
             */
            if (currentValue != null && currentValue.getValue() != null && !currentValue.getValue().isEmpty()) {
                /* If a new Table record is selected in the UI, do not mark those values in the Report param
                with a tick mark. Whenever a new Table record is selected, a fresh search will happen on the table.
                 */
                items = toSelectedItems(currentValue.getValue(), !selectedItems.isEmpty());
                listLiveData.postValue(items);
                if (!selectedItems.isEmpty()) {
                    // If existing value of the param is erased/modified by the user, maintain that state.
                    this.selectedListItems = items;
                }
            }
            /*
             * Table has defined a table.list() and is therefore present on the model. Otherwise publish a null list.
             */
            else if(paramModel!=null && paramModel.hasList()){
                // Items from the model's static list are all shown unselected.
                items = toSelectedItems(paramModel.getParamList().getItems(), false);
                listLiveData.postValue(items);
            }
            else
                listLiveData.postValue(null);
        }
    }

    private void sortItems(List<? extends ParamListItem> items) {
        // Sorts ascending by ordinal; Integer.compare avoids the overflow that subtraction could
        // cause.
        Collections.sort(items, (o1, o2) -> Integer.compare(o1.getOrdinal(), o2.getOrdinal()));
    }

    /**
     * Used for single select: it clears the set and rebuilds every selected row as unselected.
     */
    private void clearSelections() {
        selectedItems.clear();

        for (int i = 0; i < selectedListItems.size(); i++) {
            SelectedParamListItem next = selectedListItems.get(i);
            if (next.isSelected()) {
                // Replace item in list with new object, since the object itself is immutable
                selectedListItems.set(i, new SelectedParamListItem(next, false));
            }
        }

        signalUpdate();
    }

    private void signalUpdate() {
        updateSignal.postValue(true);
    }

    private List<SelectedParamListItem> toSelectedItems(List<ParamListItem> items, boolean isSelected) {
        // A null input gives an empty list, never null.
        if (items == null) {
            return new ArrayList<>();
        }

        List<SelectedParamListItem> copy = new ArrayList<>();
        for (ParamListItem item : items) {
            copy.add(new SelectedParamListItem(item, isSelected));
        }
        sortItems(copy);
        return copy;
    }

    private String getFirstParamId() {
        if (currentValue != null) {
            List<ParamListItem> existingItems = currentValue.getValue();
            if (existingItems != null && !existingItems.isEmpty()) {
                ParamListItem item = existingItems.get(0);
                if (item != null) {
                    return item.getId();
                }
            }
        }
        return null;
    }

    private ParamListItem findSelectedItem(String itemId) {
        for (ParamListItem next : selectedItems) {
            if (next.getId().equals(itemId)) {
                return next;
            }
        }
        return null;
    }

    LiveData<ParamListItem> getSelectionEvents() {
        return selectionEvents;
    }

    @Override
    public void onSelectionChanged(boolean allSelected, boolean anySelected) {
        // Do nothing
    }

    @Override
    public void onItemToggled(ParamListItem item,
                              boolean isSelected) {
        // In single select, a new selection first clears all others, so at most one item stays
        // selected.
        if (!multiSelect && isSelected) {
               /* for table param with list false, only the selected element needs to be retained. Every new selection causes the clearing of previous selection
                and all the previous items should be set to unselected.
                 */
            clearSelections();
        }

        // Record selection
        updateItemSelection(item, isSelected);

        //special case only for table param with list false where clicking an item instantly closes
        // the dialog, after updating the model with selected value.
        if (!multiSelect && isSelected) {
            // firing LiveEvent to route back
            selectionEvents.postValue(item);
        }
        // Publish to list
        publishItems(selectedListItems);

        // Notify observers, if any
        signalUpdate();
    }

    boolean isMultiSelect() {
        return multiSelect;
    }

    public SelectionCounter getConfiguration() {
        return configuration;
    }

    SingleLiveEvent2<Throwable> getErrors() {
        return errorLiveData;
    }

    public BoolObservable getLoadingSignal() {
        return loadingSignal;
    }

    String getSearchQuery() {
        return searchQuery;
    }

    public LiveData<List<SelectedParamListItem>> getItems2() {
        return listLiveData;
    }

    BoolObservable getUpdateSignal() {
        return updateSignal;
    }
}
