/*
 * Holds the loading, selection and search-filter state for one list-parameter screen.
 * bindParamField stores the field and request context, then uses the field's own list when offline
 * or fetches one from the repository. Each list that arrives is merged into itemsById, keeping
 * existing selection flags and applying the earlier saved value once. Every selection or search
 * change rebuilds a sorted, filtered copy and posts it through filteredItems. hasSelection and
 * confirmEnabledEvents drive the fragment's confirm button, and message and valid notify data
 * binding through the PropertyChangeRegistry.
 */
package app.listpicker;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import app.livedata.BoolObservable;
import app.livedata.SingleLiveEvent2;

import javax.inject.Inject;

public class ParamListViewModel2 extends ViewModel implements Observable, ParamListAdapter.SelectionListener {

    private final ParamListRepository repository;
    private final SelectionCounter notifier;

    private final OfflineModeManager paramsState;

    /**
     * The pending fetch, disposed in onCleared.
     */
    private Disposable request;

    private String requestContext;
    private String actionId;
    private ParamFieldModel paramField;
    /**
     * Values of other parameters, sent along with the fetch.
     */
    private List<ParamValue<?>> contextValues;
    private String searchQuery;
    private boolean valid;
    private boolean hasSelection;
    private String message;

    private ListParamValue selectedValue;
    /**
     * Makes sure the earlier value preselects items only on the first merged list, so later merges
     * do not re-select items the user cleared.
     */
    private boolean initialValueApplied;

    /**
     * Public so the fragment can read them directly when deciding whether to show the confirm
     * button.
     */
    public boolean multiselect;
    public boolean mandatory;

    /**
     * Holds the filtered, sorted copies shown in the list, not the selection itself. It is cleared
     * and refilled on each refresh, and the same list instance is posted each time.
     */
    private final List<SelectedParamListItem> selectedItems = new ArrayList<>();
    /**
     * The authoritative selection state, keyed by item id; items sharing an id collapse to the
     * last one in the list.
     */
    private Map<String, SelectedParamListItem> itemsById = new HashMap<>();
    private final MediatorLiveData<List<SelectedParamListItem>> filteredItems = new MediatorLiveData<>();
    private final SingleLiveEvent2<ParamListItem> itemClicks = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Throwable> errors = new SingleLiveEvent2<>();
    private final BoolObservable hasSelectionEvents = new BoolObservable();
    private final BoolObservable confirmEnabledEvents = new BoolObservable();
    public final ObservableBoolean hasSearchQuery = new ObservableBoolean();
    public final ObservableBoolean searchOpen = new ObservableBoolean();

    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    @Inject
    public ParamListViewModel2(ParamListRepository repository, SelectionCounter notifier, OfflineModeManager paramsState) {
        this.repository = repository;
        this.notifier = notifier;
        this.paramsState = paramsState;
    }

    /**
     * Passes the inaccessible count to the notifier and stores items and message on the field
     * before merging the field's list.
     */
    private void applyParamList(ParamList paramList) {
        notifier.addCount(paramList.getInaccessibleCount());
        paramField.setList(paramList.getItems());
        paramField.setMessage(paramList.getMessage());

        if(paramField.getParamList() != null){
            List<ParamListItem> fieldItems = paramField.getParamList().getItems();
            mergeItems(fieldItems);
        }
    }

    /**
     * Posts the error as a single event and clears the message, which also sets valid to false.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        errors.postValue(throwable);
        setMessage(null);
    }

    /**
     * Sorts by ascending ordinal: ordinals 3 and 1 give 2, so the item with ordinal 1 comes first.
     */
    private static int compareByOrdinal(SelectedParamListItem o1, SelectedParamListItem o2) {
        return o1.getOrdinal() - o2.getOrdinal();
    }

    /**
     * An unknown id changes no item, but selecting still sets hasSelection. Deselecting clears
     * hasSelection only when a rescan finds no selected item left.
     */
    private void setItemSelected(String id, boolean isSelected) {
        SelectedParamListItem item = itemsById.get(id);
        if(item != null) {
            item.setSelected(isSelected);
        }
        if (isSelected) {
            setHasSelection(true);
            notifyConfirmEnabled();
        } else if (!checkSelection()){
            setHasSelection(false);
        }
    }

    /**
     * Besides answering, it sets hasSelection and posts confirm-enabled as soon as one selected
     * item is found.
     */
    private boolean checkSelection() {
        for (SelectedParamListItem i : itemsById.values()) {
            if (i.isSelected()) {
                setHasSelection(true);
                notifyConfirmEnabled();
                return true;
            }
        }
        return false;
    }

    private void setHasSelection(boolean hasSelection) {
        this.hasSelection = hasSelection;
        hasSelectionEvents.postValue(hasSelection);
    }

    /**
     * Builds a new map in list order and carries over flags by id. For example, if A was selected
     * and the new list is A, B, then A stays selected, B starts unselected, and items missing from
     * the new list are dropped. The saved value's list must be an ArrayList; its ids that are not
     * in the list are ignored.
     */
    private void mergeItems(List<ParamListItem> fieldItems) {
        Map<String, SelectedParamListItem> newItemsById = new HashMap<>();
        for(ParamListItem item : fieldItems){
            SelectedParamListItem selectedParamListItem = itemsById.get(item.getId());
            boolean isSelected = selectedParamListItem != null && selectedParamListItem.isSelected();
            newItemsById.put(item.getId(), new SelectedParamListItem(item, isSelected));
        }
        itemsById = newItemsById;

        if(!initialValueApplied && selectedValue != null){
            for(ParamListItem _item : (ArrayList<ParamListItem>) selectedValue.getValue()){
                setItemSelected(_item.getId(), true);
            }
            initialValueApplied = true;
        }
        refreshFilteredItems();
    }

    /**
     * True only when a message exists and the filter shows every item, so any search that hides an
     * item makes it false.
     */
    private void updateValid() {
        setValid(!TextUtils.isEmpty(message) && (selectedItems.size() == itemsById.size()));
    }

    /**
     * Only ever posts true; bindParamField is the only place that posts false.
     */
    private void notifyConfirmEnabled() {
        confirmEnabledEvents.postValue(true);
    }

    private void loadParams() {

        request = repository.fetchParams(
                paramField.getId(),
                actionId,
                contextValues,
                requestContext,
                defaultValueId()
        ).subscribe(this::applyParamList, this::onLoadError);
    }

    /**
     * Matches titles by case-insensitive substring; an empty or null query keeps everything. For
     * example, "an" keeps "Japan" and "ANDES".
     */
    private void refreshFilteredItems() {
        selectedItems.clear();
        for (SelectedParamListItem item : itemsById.values()) {
            if (TextUtils.isEmpty(searchQuery) || item.getTitle().toLowerCase().contains(searchQuery.toLowerCase())) {
                selectedItems.add(item.copy());
            }
        }
        Collections.sort(selectedItems, ParamListViewModel2::compareByOrdinal);
        updateValid();
        filteredItems.postValue(selectedItems);
    }

    private String defaultValueId() {
        return selectedValue != null ? selectedValue.getDefaultValueId() : null;
    }

    /**
     * Posts confirm-disabled and sets the message before loading. When offline and the field has
     * no list, no items are ever loaded.
     */
    public void bindParamField(ParamFieldModel paramField, ListParamValue selectedValue, String actionId, String requestContext, List<ParamValue<?>> contextValues) {
        this.paramField = paramField;
        this.multiselect = paramField.isListMultiselect();
        this.mandatory = paramField.isMandatory();
        this.contextValues = contextValues;
        this.actionId = actionId;
        this.selectedValue = selectedValue;
        this.requestContext = requestContext;

        confirmEnabledEvents.postValue(false);
        setMessage(paramField.getMessage());

        if(paramsState.isOffline()){
            ParamList paramList = paramField.getParamList();
            if(paramList != null){
                applyParamList(paramList);
            }
        }else{
            loadParams();
        }
    }

    /**
     * Always true for multiselect or optional fields. A mandatory single-select field needs at
     * least one selected item whose first id is not empty.
     */
    public boolean hasValidSelection(){
        List<ParamListItem> selectedItems = getSelectedItems();
        return multiselect || !mandatory || (selectedItems.size() != 0 && !selectedItems.get(0).getId().isEmpty());
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    public boolean hasSelection() {
        return hasSelection;
    }

    @Override
    public void onSelectionChanged(boolean selected, boolean all) {

    }

    /**
     * In single-select mode a new pick first clears every item, so only the pick stays selected.
     * The click event carries the merged item from itemsById.
     */
    @Override
    public void onItemToggled(ParamListItem item, boolean isSelected) {
        if (!multiselect && isSelected) {
            deselectAll();
        }
        setItemSelected(item.getId(), isSelected);
        if (!multiselect && isSelected) {
            itemClicks.postValue(itemsById.get(item.getId()));
        }
        notifyConfirmEnabled();
        refreshFilteredItems();
    }

    /**
     * Does nothing for an unchanged query; TextUtils.equals also treats two nulls as equal.
     */
    public void setSearchQuery(String query) {
        if (!TextUtils.equals(query, searchQuery)) {
            hasSearchQuery.set(!TextUtils.isEmpty(query));
            searchQuery = query;
            refreshFilteredItems();
        }
    }

    /**
     * Marks every loaded item, including items hidden by the filter, whatever the multiselect
     * setting.
     */
    public void selectAll() {
        for (SelectedParamListItem item : itemsById.values()) {
            item.setSelected(true);
        }
        setHasSelection(true);
        notifyConfirmEnabled();
        refreshFilteredItems();
    }

    /**
     * Resets valid from the message alone; updateValid folds the item-count check back in on the
     * next refresh.
     */
    public void setMessage(String message) {
        this.message = message;
        setValid(!TextUtils.isEmpty(message));
        propertyRegistry.notifyChange(this, 155);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        propertyRegistry.notifyChange(this, 156);
    }

    public void setSearchOpen(boolean open){
        searchOpen.set(open);
    }

    public void deselectAll() {
        for (SelectedParamListItem item : itemsById.values()) {
            item.setSelected(false);
        }
        setHasSelection(false);
        notifyConfirmEnabled();
        refreshFilteredItems();
    }

    /**
     * Disposing stops a pending fetch from calling applyParamList or onLoadError after the view
     * model is cleared.
     */
    @Override
    protected void onCleared() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        super.onCleared();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    SingleLiveEvent2<Throwable> getErrors() {
        return errors;
    }

    public SelectionCounter getNotifier() {
        return notifier;
    }

    public BoolObservable getConfirmEnabledEvents() {
        return confirmEnabledEvents;
    }

    public MediatorLiveData<List<SelectedParamListItem>> getFilteredItems() {
        return filteredItems;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * Builds a fresh list on each call from every selected item, whatever the search filter. Its
     * order follows map iteration, not ordinal.
     */
    public List<ParamListItem> getSelectedItems() {
        List<ParamListItem> result = new ArrayList<>();
        for (SelectedParamListItem item : itemsById.values()){
            if(item.isSelected()){
                result.add(item);
            }
        }
        return result;
    }


    public LiveData<ParamListItem> getItemClicks() {
        return itemClicks;
    }
}
