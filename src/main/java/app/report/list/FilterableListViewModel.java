/*
 * Keeps the filter, sorting and category state of a list screen and exposes it to the UI as
 * ViewState snapshots and LiveData streams. Server filter definitions arrive through
 * onServerFilters. They are merged by id into the filtersModels, sortings and categories maps, so
 * earlier selections survive, and are then handed to the CellFilterController; when server filters
 * are off, the controller builds cell filters from the current items instead. User actions such as
 * selectFilter, setCellFilterType, setParamValues and the reset methods update the controller and
 * the filtersChanged, filterActive and paramValues state, then publish a new ViewState and call
 * the subclass's buildItems. setItems stores loaded items, rebuilds the list and selects a pending
 * target item, or signals pendingEvent when that item is missing.
 */
package app.report.list;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.sgv.SgvAdapter;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilterController;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import app.offlinecheck.ActionAvailability;
import app.offline.capabilities.ServerCapabilities;
import app.event.EventActionHandler;
import app.refresh2.CacheManager;
import app.network2.PostWriteBackBuilder;
import app.refresh.ClientRefreshManager;
import app.livedata.BoolObservable;
import app.livedata.RefreshSignal;
import app.livedata.SingleLiveEvent2;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import viewmodel.FavoriteScreenViewModel;

/**
 * ViewModel for pages with connected cell filters
 */
public abstract class FilterableListViewModel<I extends ListTemplateItem> extends FavoriteScreenViewModel {

    /**
     * Holds the same NetworkMonitor that is also passed to the superclass as connectionWatcher.
     */
    final protected NetworkMonitor templateHelper;
    // param values from the local/server filters
    public List<? extends ParamValue<?>> paramValues = new ArrayList<>();

    /**
     * Checked by onServerFilters and narrowed in onTemplateChanged3: a template that does not
     * request server filters sets it false, and only code outside this class can turn it back on.
     */
    public boolean serverFiltersEnabled;
    /**
     * The list's sections. getCurrentSection, hasFilteredItems and onSectionExpandChanged index
     * into it by position and check its size first.
     */
    public final List<SectionGroup<I>> sections = new ArrayList<>();
    /**
     * Whether a user filter is applied. It is also a source of emptyStateLiveData, so each change
     * recomputes the empty-state flag.
     */
    protected final BoolObservable filterActive = new BoolObservable();

    /**
     * Cleared by onTemplateLoaded, and by onTemplateChanged3 once it has run onTemplateLoaded for
     * a server-filter template.
     */
    protected boolean pendingFilterRefresh = false;

    /**
     * Sections UI data.
     */
    public final Map<Integer, Boolean> expandedSections = new HashMap<>();
    /**
     * Set to TRUE by collapseAllSections.
     */
    public Boolean sortingApplied = Boolean.FALSE;
    /**
     * Position in sections of the selected section. getCurrentSection falls back to the last
     * section when this index is past the end.
     */
    public int selectedSectionIndex = 0;

    /**
     * The full, unfiltered items. setItems replaces them and never stores null, and filterItems
     * derives the visible subset from them.
     */
    protected List<I> items = new ArrayList<>();

    /**
     * Holds the current cell and server filter selection; buildState, filterItems and the reset
     * methods all read or change it.
     */
    private final CellFilterController<I> cellFilterController;
    /**
     * Filled by getMergedCellFilters: filter models and sortings are put in by id, and entries
     * from earlier calls are kept in their first-insertion order.
     */
    private final LinkedHashMap<String, CellFilter> cellFilters = new LinkedHashMap<>();
    /**
     * Server sortings by id, in server order. mergeSortings replaces this map and keeps earlier
     * selections.
     */
    private LinkedHashMap<String, ItemSorting> sortings = new LinkedHashMap<>();
    /**
     * Server filter models by id, in server order. mergeFiltersModels replaces this map and keeps
     * earlier selections.
     */
    private LinkedHashMap<String, FiltersModel> filtersModels = new LinkedHashMap<>();
    /**
     * Server categories by id. mergeCategories keeps each category's earlier selected flag.
     */
    private LinkedHashMap<String, Category> categories = new LinkedHashMap<>();
    /**
     * Id of the last server filters received; it stays empty until onServerFilters runs with
     * server filters enabled.
     */
    private String filterId = "";

    /**
     * Every ViewState is published here with postValue. It can therefore be called from any
     * thread, and only the latest of quick successive posts reaches observers.
     */
    private final MutableLiveData<ViewState> stateLiveData = new MutableLiveData<>();
    /**
     * Emits the target item once, when selectTargetItem finds it.
     */
    private final SingleLiveEvent2<I> itemSelectedLiveData = new SingleLiveEvent2<>();
    /**
     * Triggered when the target item is not among the loaded items and nothing is loading.
     */
    private final RefreshSignal pendingEvent = new RefreshSignal();

    /**
     * Id of the item to select once it appears; see setTargetItemId.
     */
    private String targetItemId;
    /**
     * True after the user has changed filter models. reloadFilters and setCellFilterType reset it,
     * and buildState uses it as the active flag when act selection is visible.
     */
    public boolean filtersChanged = false;
    /**
     * Becomes true once the target item has been emitted, so it is selected at most once per
     * setTargetItemId call.
     */
    private boolean targetItemShown;
    /**
     * True only when the superclass offers an empty-state model and no filter is active, unless
     * setEmptyState sets it directly.
     */
    private final MediatorLiveData<Boolean> emptyStateLiveData = new MediatorLiveData<>();
    /**
     * Carries the FilterKind from updateFilterKind or deriveFilterKind; null means neither filters
     * nor sorting are selected.
     */
    private final MutableLiveData<FilterKind> filterModeLiveData = new MutableLiveData<>();
    /**
     * The most recent ViewState from publishState, setParamValues or applyFilterParams. The state
     * that onServerFilters posts directly is not stored here.
     */
    private ViewState lastState;
    protected boolean refreshing;
    /**
     * Starts false; only setTargetItemId changes it, and only to true.
     */
    private final AtomicBoolean serverFiltersLoaded = new AtomicBoolean(false);
    /** True for a restricted session with more than one section; the list then shows a home button. */
    private final MediatorLiveData<Boolean> hasMultipleSections = new MediatorLiveData<>();

    /**
     * Constructor without a session repository. hasMultipleSections gets no source here, so
     * getHomeButtonVisible never emits.
     */
    public FilterableListViewModel(
            Application app,
            DocumentRepository documentRepository,
            EnvironmentManager environmentManager,
            OfflineModeManager offlineModeManager,
            UrlLinkHandler urlLinkHandler,
            Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
            ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository,
            Provider<ServerPropertiesStore> propertiesStoreProvider,
            PostWriteBackBuilder postWriteBackBuilder,
            Provider<EmptyStateRegistry> emptyStateRegistry,
            ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager,
            ServerCapabilities serverCapabilities,
            NetworkMonitor connectionWatcher,
            EventActionHandler eventActionHandler,
            PendingWbaRequests pendingWbaRequests) {
        super(app, documentRepository, environmentManager, offlineModeManager, urlLinkHandler,
                analyticsTrackerProvider, propertiesStoreProvider, chartReportRepository, favoritesRepository,
                postWriteBackBuilder, emptyStateRegistry, clientRefreshManager,
                cacheManager, serverCapabilities, eventActionHandler, pendingWbaRequests, connectionWatcher);
        templateHelper = connectionWatcher;
        cellFilterController = new CellFilterController<>(app.getApplicationContext());
        // A change in either source, the empty-state model or filterActive, recomputes the flag
        // through updateEmptyState.
        emptyStateLiveData.addSource(getEmptyState(), this::onEmptyStateModelChanged);
        emptyStateLiveData.addSource(filterActive, this::onFilterActiveChanged);
    }

    /**
     * Same wiring as the other constructor, plus a session repository whose badge count drives the
     * home button.
     */
    public FilterableListViewModel(
            Application app,
            DocumentRepository documentRepository,
            SessionRepository sessionRepository,
            EnvironmentManager environmentManager,
            OfflineModeManager offlineModeManager,
            UrlLinkHandler urlLinkHandler,
            Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
            ChartReportRepository chartReportRepository,
            FavoritesRepository favoritesRepository,
            Provider<ServerPropertiesStore> propertiesStoreProvider,
            PostWriteBackBuilder postWriteBackBuilder,
            Provider<EmptyStateRegistry> emptyStateRegistry,
            ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager,
            ServerCapabilities serverCapabilities,
            NetworkMonitor connectionWatcher,
            EventActionHandler eventActionHandler,
            PendingWbaRequests pendingWbaRequests) {
        super(app, documentRepository, environmentManager, offlineModeManager, urlLinkHandler,
                analyticsTrackerProvider, propertiesStoreProvider, chartReportRepository, favoritesRepository,
                postWriteBackBuilder, emptyStateRegistry, clientRefreshManager, cacheManager,
                serverCapabilities, eventActionHandler, pendingWbaRequests, connectionWatcher);
        templateHelper = connectionWatcher;
        cellFilterController = new CellFilterController<>(app.getApplicationContext());
        emptyStateLiveData.addSource(getEmptyState(), this::onEmptyStateModelUpdated);
        emptyStateLiveData.addSource(filterActive, this::onFilterActiveUpdated);
        // Each badge count change re-posts whether the session is restricted and has more than one
        // section.
        hasMultipleSections.addSource(sessionRepository.getBadgeCount(), badgeCount ->
                onSectionCountChanged(sessionRepository, badgeCount));
    }

    private List<Category> getCategoryList() {
        // Returns a fresh copy in insertion order, so callers may sort or change it without
        // touching the map; ViewState sorts it in place.
        return categories.isEmpty() ? new ArrayList<>() : new ArrayList<>(categories.values());
    }

    private List<CellFilter> getMergedCellFilters() {
        // Filter models go in first, then sortings. A sorting that shares an id with a filter
        // model replaces it while keeping that id's first position.
        for (FiltersModel filtersModel: filtersModels.values()) {
            cellFilters.put(filtersModel.getId(), filtersModel);
        }
        for (ItemSorting sortingModel: sortings.values()) {
            cellFilters.put(sortingModel.getId(), sortingModel);
        }
        return new ArrayList<>(cellFilters.values());
    }

    private List<ItemSorting> getSortingList() {
        return sortings.isEmpty() ? new ArrayList<>() : new ArrayList<>(sortings.values());
    }

    /**
     * Decides the FilterKind from the first param value only. A null sorting list gives FILTERS
     * even when no filter is selected, and a null filter list gives SORTING. With both lists
     * present, sorting [a] with filters [] gives SORTING, both non-empty gives FILTER_AND_SORTING,
     * and both empty gives null.
     */
    private FilterKind resolveFilterKind(List<ParamValue<?>> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }

        List<?> selectedSorting = values.get(0).getSortingValue();

        if (selectedSorting == null) {
            return FilterKind.FILTERS;
        }

        List<?> selectedFilters = (List<?>) values.get(0).getFilterValue();
        if (selectedFilters == null) {
            return FilterKind.SORTING;
        }

        if (!selectedSorting.isEmpty()) {
            if (selectedFilters.isEmpty()) {
                return FilterKind.SORTING;
            } else {
                return FilterKind.FILTER_AND_SORTING;
            }
        } else if (!selectedFilters.isEmpty()) {
            return FilterKind.FILTERS;
        }

        return null;
    }

    /**
     * Each constructor registers one pair of these handlers; every one of them just recomputes the
     * empty state.
     */
    private void onEmptyStateModelChanged(EmptyStateModel model) {
        updateEmptyState();
    }

    private void onFilterActiveChanged(Boolean active) {
        updateEmptyState();
    }

    private void onEmptyStateModelUpdated(EmptyStateModel model) {
        updateEmptyState();
    }

    private void onFilterActiveUpdated(Boolean active) {
        updateEmptyState();
    }

    /**
     * Posts true only for a restricted session with a badge count of at least 2; for example, a
     * count of 1 posts false.
     */
    private void onSectionCountChanged(SessionRepository repo, Integer badgeCount) {
        if (repo.isRestricted() && badgeCount > 1) {
            hasMultipleSections.postValue(true);
        } else {
            hasMultipleSections.postValue(false);
        }
    }

    /**
     * Returns true while a target item is set and hasn't been selected yet.
     */
    private boolean hasPendingTarget() {
        return !targetItemShown && targetItemId != null;
    }

    private void updateEmptyState() {
        EmptyStateModel emptyState = getEmptyState().getValue();
        // Example: a non-null model with filterActive false posts true, while filterActive true
        // posts false. A null model always posts false.
        emptyStateLiveData.postValue(emptyState != null && !isFilterActive());
    }

    /**
     * Builds a new map in the order of newCategories and copies the selected flag from a known
     * category with the same id. Ids missing from the new list are dropped, and null clears all
     * categories.
     */
    private void mergeCategories(List<Category> newCategories) {
        if (newCategories == null) {
            categories.clear();
            return;
        }

        LinkedHashMap<String, Category> mergedCategories = new LinkedHashMap<>();

        for (Category category: newCategories) {
            Category existingCategory = categories.get(category.getId());
            if (existingCategory != null) {
                category.setSelected(existingCategory.isSelected());
            }
            mergedCategories.put(category.getId(), category);
        }

        categories = mergedCategories;
    }

    private void setFilterId(String id) { this.filterId = id; }

    /**
     * Replaces filtersModels with the new list in its order, numbering ordinals from 0. A model
     * whose id was already known gets the old selected values added and selected again. Models no
     * longer sent are dropped, and null clears the map.
     */
    private void mergeFiltersModels(List<FiltersModel> newFilterModels) {
        if (newFilterModels == null) {
            filtersModels.clear();
            return;
        }

        LinkedHashMap<String, FiltersModel> mergedFilterModels = new LinkedHashMap<>();
        int index = 0;

        for (FiltersModel filterModel: newFilterModels) {
            filterModel.setOrdinal(index++);

            FiltersModel existingFilterModel = filtersModels.get(filterModel.getId());
            if (existingFilterModel != null) {
                // Carry the previous selection over to the new model
                filterModel.addValue(existingFilterModel.getSelectedValues());
                filterModel.setSelection(existingFilterModel.getSelectedValues());
            }
            mergedFilterModels.put(filterModel.getId(), filterModel);
        }

        filtersModels = mergedFilterModels;
    }

    /**
     * Same merge as mergeFiltersModels, but the numbering starts at -1: three sortings get
     * ordinals -1, 0 and 1.
     */
    private void mergeSortings(List<ItemSorting> newSortings) {
        if (newSortings == null) {
            sortings.clear();
            return;
        }

        LinkedHashMap<String, ItemSorting> mergedSortings = new LinkedHashMap<>();
        int index = -1;

        for (ItemSorting sortingModel: newSortings) {
            sortingModel.setOrdinal(index++);

            ItemSorting existingSortingModel = sortings.get(sortingModel.getId());
            if (existingSortingModel != null) {
                // Carry the previous selection over to the new model
                sortingModel.addSortingValue(existingSortingModel.getSelectedValues());
                sortingModel.setSelection(existingSortingModel.getSelectedValues());
            }
            mergedSortings.put(sortingModel.getId(), sortingModel);
        }

        sortings = mergedSortings;
    }

    /**
     * Stored as lastState before posting, so getLastState matches what observers receive next.
     */
    private void publishState(boolean actSelectionVisible) {
        lastState = buildState(actSelectionVisible);
        stateLiveData.postValue(lastState);
    }

    /**
     * Implemented by subclasses and called after each filter or section change; every call in this
     * class ignores the returned list.
     */
    abstract protected List<I> buildItems();

    public String getFilterId() { return this.filterId; }

    /** True when filters are edited in FilterActivity instead of the side drawer. */
    public boolean useFilterActivity;
    /** True once the filters given in the screen's arguments must no longer be applied. */
    public boolean ignoreArgumentFilters;
    /**
     * Set by setHasArgumentFilters or setArgumentFilters. Together with ignoreArgumentFilters it
     * decides ViewState.embeddedFilters.
     */
    private boolean hasArgumentFilters;
    /**
     * While true, hasUserFilters reports false. reloadWithFilters clears it.
     */
    private boolean resetRequested;

    public boolean isInitialized() {
        // documentId2 comes from the superclass; the model counts as initialized once it is set.
        return documentId2 != null;
    }

    /** Fetches the document again with the current param values; a pending reset is then done. */
    public void reloadWithFilters() {
        // Cleared before the refresh so that hasUserFilters follows filtersChanged again.
        resetRequested = false;
        refreshDocument();
    }

    public void onHomeSelected() {
        setSelectedItemId(null);
    }

    /** A screen opened without a document context is the first screen of its stack. */
    public boolean isRootScreen() {
        return TextUtils.isEmpty(documentContext);
    }

    public void syncFilterMode(boolean isFilterMode) {
        // The flag becomes the act-selection visibility of the new ViewState.
        publishState(isFilterMode);
    }

    public void setHasArgumentFilters(boolean hasArgumentFilters) {
        this.hasArgumentFilters = hasArgumentFilters;
    }

    public void setResetRequested(boolean resetRequested) {
        this.resetRequested = resetRequested;
    }

    /** Applies the given filters to the cell filters; null clears the selection. */
    public void setFilterSelection(List<? extends CellFilter> selection) {
        if (selection == null) {
            clearCellFilterSelection();
            return;
        }
        for (CellFilter filter : selection) {
            // Each filter goes to the controller in order. Nothing is published or rebuilt here,
            // so a later publish or buildItems is needed to show the change.
            applyCellFilter(filter);
        }
    }

    /** The screen's argument filters become the param values, without counting as user filters. */
    public void setArgumentFilters(List<ParamValue<?>> argumentFilters) {
        // Any non-null list, even an empty one, marks argument filters as present, and that list
        // itself becomes paramValues.
        hasArgumentFilters = argumentFilters != null;
        paramValues = argumentFilters == null ? new ArrayList<>() : argumentFilters;
    }

    public boolean hasUserFilters() {
        // Example: filtersChanged true with a reset requested gives false.
        return !resetRequested && filtersChanged;
    }

    /** The param values that carry a sorting selection. */
    public List<ParamValue<?>> getSortingParams() {
        List<ParamValue<?>> sortingParams = new ArrayList<>();
        for (ParamValue<?> value : paramValues) {
            // Values whose sorting list is null or empty are skipped.
            if (value.getSortingValue() != null && !value.getSortingValue().isEmpty()) {
                sortingParams.add(value);
            }
        }
        return sortingParams;
    }

    public List<FiltersModel> getFiltersModelList() {
        // Returns a fresh copy in server order.
        return filtersModels.isEmpty() ? new ArrayList<>() : new ArrayList<>(filtersModels.values());
    }

    @Override
    public List<? extends ParamValue<?>> getParamValues() {
        return paramValues;
    }

    public ViewState getLastState() {
        return lastState;
    }

    public LiveData<ViewState> getStateLiveData() {
        return stateLiveData;
    }

    public BoolObservable getFilterActive() {
        return filterActive;
    }

    public RefreshSignal getPendingEvent() {
        return pendingEvent;
    }

    public LiveData<I> getItemSelectedLiveData() {
        return itemSelectedLiveData;
    }

    public SectionGroup<I> getCurrentSection() {
        if (sections.isEmpty()) {
            return null;
        }
        // Example: with 3 sections and selectedSectionIndex 5 this returns sections.get(2); an
        // empty list returns null.
        return selectedSectionIndex < sections.size() ?
                sections.get(selectedSectionIndex) : sections.get(sections.size() - 1);
    }

    /**
     * Sets new target item. The item will be selected when it's loaded in adapter.
     */
    public void setTargetItemId(String itemId) {
        this.targetItemId = itemId;
        this.targetItemShown = false;
        // Also marks server filters as loaded, so isServerFiltersLoaded returns true from then on.
        serverFiltersLoaded.set(true);
    }

    public boolean isEmptyFilterState(){
        boolean offlineSupported = ActionAvailability.isOfflineSupported(networkStatus2, propertiesProvider.get());
        // True when there are no param values, or when offline and ActionAvailability reports no
        // offline support; networkStatus2 and propertiesProvider come from the superclass.
        return paramValues.isEmpty() || (networkStatus2.isOffline() && !offlineSupported);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isFilterActive() { return filterActive.get(); }

    protected boolean isCellFilterActive() {
        return cellFilterController.isActive();
    }

    /**
     * Whether the filter bar should be shown for the current items and template.
     */
    protected boolean shouldShowFilters(boolean serverFiltersEnabled) {
        // Example: with server filters enabled, two items and one filter model give true, but no
        // filter models and no sortings give false however many items there are. Without server
        // filters only more than one item counts, and in both cases a missing template or one that
        // hides filters gives false.
        boolean hasMultipleItems = items != null && items.size() > 1;
        boolean shouldShow;
        if (serverFiltersEnabled) {
            shouldShow = isFilterActive() || hasMultipleItems || paramValues.size() > 0 || getFavoriteId() != null;
            shouldShow = shouldShow && (!getFiltersModelList().isEmpty() || !getSortingList().isEmpty());
        } else {
            shouldShow = hasMultipleItems;
        }
        return shouldShow && getTemplate() != null && !getTemplate().getHideFilters();
    }

    public boolean isServerFiltersLoaded() {
        return serverFiltersLoaded.get();
    }

    protected boolean hasFilteredItems(int sgvIndex) {
        // Out-of-range indexes and missing sections count as not filtered.
        if (sections.isEmpty() || sgvIndex >= sections.size()) {
            return false;
        }

        SectionGroup<I> section = sections.get(sgvIndex);
        if (section == null) {
            return false;
        }
        List<I> allItems = section.group.getItems();

        List<I> sectionItems = filterItems(allItems);

        // True when filtering removed at least one item, e.g. 10 items filtered to 7. While the
        // filter bar is hidden, filterItems returns the same list, so this is false.
        return (allItems.size() != sectionItems.size());
    }

    public boolean isSectionExpanded(Integer index) {
        return expandedSections.get(index);
    }

    @Override
    protected void onServerFilters(ServerFilters serverFilters) {
        // The superclass handles the filters first, even when this template has server filters
        // off.
        super.onServerFilters(serverFilters);

        // check if this template supports local / server filters
        if (!serverFiltersEnabled) {
            return;
        }

        // The maps are merged and filterId is set before loadServerFilters hands the lists to the
        // controller and publishes.
        mergeFiltersModels(serverFilters.getFiltersModel());
        mergeSortings(serverFilters.getItemSorting());
        mergeCategories(serverFilters.getCategories());
        setFilterId(serverFilters.getId());

        loadServerFilters();

        // Posted right after loadServerFilters' own state, so observers end up with this one:
        // merged cell filters, the default filter mode and the number of server filter models as
        // item count. It is not saved in lastState.
        stateLiveData.postValue(new ViewState(getMergedCellFilters(), getCategoryList(), FilterMode.getDefault(),
                filtersChanged, shouldShowFilters(serverFiltersEnabled),
                serverFilters.getFiltersModel().size(),
                cellFilterController.hasAccessControlItem(), getTemplate() != null && getTemplate().shouldShowFavorite()));
    }

    public void collapseAllSections() {
        setRefreshing(true);
        sortingApplied = Boolean.TRUE;

        // mark every section as collapsed
        for (Map.Entry<Integer, Boolean> entry : expandedSections.entrySet()) {
            entry.setValue(Boolean.FALSE);
        }
    }

    public void registerSections(List<SectionGroup<I>> newSections) {
        for (SectionGroup<I> section : newSections) {
            // Known indexes keep their expanded flag; only unseen indexes are added, collapsed.
            if (!expandedSections.containsKey(section.index)) {
                expandedSections.put(section.index, Boolean.FALSE);
            }
        }
    }

    protected void onTemplateLoaded(TemplateModel templateModel) {
        // When the template hides filters, pendingFilterRefresh is left as it is and nothing is
        // observed.
        if (templateModel.getHideFilters()) return;
        pendingFilterRefresh = false;
        super.observeFilters(documentId2);
    }

    public void clearCategorySelection() {
        // Clears the selected flag of the categories the controller holds, not of the categories
        // map.
        for (Category category : cellFilterController.getServerFilterCategoryList()) {
            category.setSelected(false);
        }
    }

    public void resetFilters() {
        // Clears the favorite and param values, then refreshFilters does a hard reset that also
        // clears the cell selection and republishes.
        favoriteId = null;
        paramValues = new ArrayList<>();
        setFilterActive(false);
        clearCategorySelection();
        refreshFilters(true);
    }

    protected void clearCellFilterSelection() {
        cellFilterController.clearFilterSelection();
    }

    public void refreshFilters(boolean isActSelectionVisible) {
        reloadFilters(isActSelectionVisible, true);
    }

    public void reloadFilters(boolean isActSelectionVisible, boolean isHardReset) {
        // A hard reset also drops the param values; a soft reset keeps them.
        if (isHardReset) {
            paramValues = new ArrayList<>();
        }
        clearCellFilterSelection();
        setFilterActive(false);
        filtersChanged = false;
        // The state is published before buildItems. The server-side reset runs last, and only when
        // act selection is visible.
        publishState(isActSelectionVisible);

        buildItems();
        
        if (isActSelectionVisible) {
            onBackendFiltersReset(isHardReset);
        }
    }

    protected void selectTargetItem(List<I> items) {
        if (!hasPendingTarget()) {
            return;
        }
        // try finding item matching ID
        for (I item : items) {
            // TextUtils.equals compares ids by content and treats two nulls as equal.
            if (TextUtils.equals(item.getId(), targetItemId)) {
                itemSelectedLiveData.postValue(item);
                targetItemShown = true;
                return;
            }
        }
        // reload data if target item hasn't appeared
        if (!loading.get()) {
            pendingEvent.trigger();
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Updates the filter kind from the given param values.
     */
    public void updateFilterKind(List<ParamValue<?>> paramValues) {
        FilterKind filterKind = resolveFilterKind(paramValues);
        // setValue, unlike the postValue calls elsewhere, must run on the main thread.
        filterModeLiveData.setValue(filterKind);
    }

    public void setParamValues(List<ParamValue<?>> values) {
        // A null or empty list only resets paramValues, leaving filterActive and filtersChanged
        // unchanged. A non-empty list marks filters as active and changed.
        if (values == null || values.isEmpty()) {
            paramValues = new ArrayList<>();
        } else {
            paramValues = values;
            setFilterActive(true);
            filtersChanged = true;
        }
        // Built with act selection visible, so filtersChanged becomes the state's active flag.
        lastState = buildState(true);
        stateLiveData.postValue(lastState);
    }

    /**
     * Reads only the first value, so the list must not be empty. Unlike resolveFilterKind, a null
     * list counts as empty: sorting [x] with null filters gives SORTING, and both null gives null.
     */
    protected void deriveFilterKind(List<ListParamFilterValue> values) {
        List<?> selectedFilters;
        List<?> selectedSorting = values.get(0).getSortingValue();
        selectedFilters = values.get(0).getFilterValue();
        // Despite its name, isFilterActive holds whether a sorting is selected; isLocalItemEnabled
        // holds whether a filter is.
        boolean isFilterActive = !(selectedSorting == null || selectedSorting.isEmpty());
        boolean isLocalItemEnabled = !(selectedFilters == null || selectedFilters.isEmpty());

        FilterKind filterKind = null;

        if (isFilterActive) {
            if (isLocalItemEnabled) {
                filterKind = FilterKind.FILTER_AND_SORTING;
            } else {
                filterKind = FilterKind.SORTING;
            }
        } else {
            if (isLocalItemEnabled) {
                filterKind = FilterKind.FILTERS;
            }
        }
        filterModeLiveData.setValue(filterKind);
    }

    public void setFilterActive(final boolean active) {
        // Through the emptyStateLiveData source, this also recomputes the empty-state flag.
        filterActive.setValue(active);
    }

    public void markSectionExpanded(Integer index) {
        expandedSections.put(index, Boolean.TRUE);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The maps are cleared after the superclass has finished its own cleanup.
        filtersModels.clear();
        categories.clear();
    }

    public void applyFilterParams(List<ListParamFilterValue> values) {
        deriveFilterKind(values);
        // filtersChanged follows whether any server filter models exist, not the values passed in.
        filtersChanged = !getFiltersModelList().isEmpty();
        lastState = buildState(true);
        stateLiveData.postValue(lastState);
    }

    protected void onSectionExpandChanged(int sectionIndex, boolean expanded) {
        if (!sections.isEmpty() && sectionIndex < sections.size()) {
            // Only a real change on the selected section rebuilds the list; other sections just
            // update their flag.
            boolean wasChanged = sections.get(sectionIndex).updateExpanded(expanded);
            if (wasChanged && sectionIndex == selectedSectionIndex) {
                buildItems();
            }
        }
    }

    protected void applyCellFilter(CellFilter filterModel) {
        cellFilterController.updateCellFilter(filterModel);
    }

    public void selectFilter(CellFilter filterModel) {
        applyCellFilter(filterModel);
        // A sorting or any other non-FiltersModel filter sets filtersChanged false, so the
        // published state has act selection hidden.
        filtersChanged = (filterModel instanceof FiltersModel);
        publishState(filtersChanged);
        buildItems();
    }

    public LiveData<Boolean> getEmptyStateLiveData() {
        return emptyStateLiveData;
    }

    /** Sets whether the list shows its empty view, for screens that decide it from their own items. */
    protected void setEmptyState(boolean empty) {
        // Uses setValue, so it must run on the main thread. The next change of either source
        // overwrites this value.
        emptyStateLiveData.setValue(empty);
    }

    public void setCellFilterType(FilterMode filterMode) {
        cellFilterController.setCellFilterType(filterMode);
        // Switching the filter mode discards the changed flag before publishing and rebuilding.
        filtersChanged = false;
        publishState(filtersChanged);
        buildItems();
    }

    public LiveData<Boolean> getHomeButtonVisible() {
        return hasMultipleSections;
    }

    /**
     * The server-side part of a filter reset: a hard reset falls back to the cell filters, a soft
     * one loads the server filters again.
     */
    protected void onBackendFiltersReset(boolean isHardReset) {
        // A hard reset rebuilds cell filters from the items; a soft reset rebuilds from the merged
        // server lists.
        if (isHardReset) {
            resetServerFilters();
        } else {
            loadServerFilters();
        }
    }

    protected void resetServerFilters() {
        // Cell filters are derived from the current unfiltered items, then published with act
        // selection hidden.
        createCellFilters();
        publishState(false);
    }

    protected void loadServerFilters() {
        createServerFilters();
        publishState(true);
    }

    protected ViewState buildState(boolean isActSelectionVisible) {
        // With isActSelectionVisible false, the active flag comes from the controller instead of
        // filtersChanged. The same flag is passed as the serverFiltersEnabled argument of
        // shouldShowFilters, so then only the item count and the template decide visibility. The
        // item count is the filtered count.
        ViewState state = new ViewState(cellFilterController.getCellFiltersList(isActSelectionVisible),
                cellFilterController.getServerFilterCategoryList(),
                cellFilterController.getCellFilterType(),
                isActSelectionVisible ? filtersChanged : cellFilterController.isActive(),
                shouldShowFilters(isActSelectionVisible),
                filterItems(items).size(),
                cellFilterController.hasAccessControlItem(),
                getTemplate() != null && getTemplate().shouldShowFavorite());
        // Argument filters count as embedded only until ignoreArgumentFilters is set.
        state.embeddedFilters = hasArgumentFilters && !ignoreArgumentFilters;
        return state;
    }

    protected void createCellFilters() {
        cellFilterController.createCellFilters(items);
    }

    protected void createServerFilters() {
        // Each of the three lists is a fresh copy of the merged maps.
        cellFilterController.createServerFilters(getFiltersModelList(), getSortingList(), getCategoryList());
    }

    protected void onTemplateChanged3(TemplateModel templateModel) {
        // check if this template supports server filters
        serverFiltersEnabled = serverFiltersEnabled && templateModel.shouldRequestServerFilters();
        if (serverFiltersEnabled) {
            loadServerFilters();
        }
        else {
            resetServerFilters();
        }
        // onTemplateLoaded clears pendingFilterRefresh unless the template hides filters; the next
        // line clears it in that case as well.
        if (serverFiltersEnabled && pendingFilterRefresh) {
            onTemplateLoaded(templateModel);
            pendingFilterRefresh = false;
        }
    }

    protected List<I> filterItems(List<I> items) {
        // With the filter bar hidden, the same list is returned unfiltered.
        if (!shouldShowFilters(serverFiltersEnabled)) {
            return items;
        }
        return cellFilterController.filter(items);
    }

    public LiveData<FilterKind> getFilterKindLiveData() {
        return filterModeLiveData;
    }

    /**
     * Stores the items, rebuilds the list and selects the target item if it is among them.
     */
    protected void setItems(List<I> list) {
        // Null becomes an empty list, so filterItems and selectTargetItem never see null.
        items = list != null ? list : new ArrayList<>();
        buildItems();
        // Runs after buildItems, so the list is rebuilt before the target item is emitted.
        selectTargetItem(items);
    }

    /**
     * Pairs an SGV group with its position in the list and keeps the section's expanded flag.
     */
    public static class SectionGroup<T extends ListTemplateItem> {
        public final SGVGroup<T> group;
        public final int index;
        public boolean expanded;

        public SectionGroup(SGVGroup<T> group, int index) {
            this.group = group;
            this.index = index;
        }

        public String getGroupId() {
            return group.getId();
        }

        public String getGroupTitle() {
            return group.getTitle();
        }

        public int getIndex() {
            return index;
        }

        public boolean canLoad() {
            // True only while collapsed and the group reports it is loadable.
            return !expanded && group.isLoadable();
        }

        /**
         * Update expand/collapse state.
         *
         * @param isExpanded Whether it should be the expanded state.
         * @return true if it's updated, false if nothing's changed.
         */
        public boolean updateExpanded(boolean isExpanded) {
            if (expanded != isExpanded) {
                expanded = isExpanded;
                return true;
            }
            return false;
        }
    }

    /**
     * The adapter rows and item views for one rendered list; EMPTY is a shared instance with no
     * rows.
     */
    public static class ListItems {
        public static final ListItems EMPTY = new ListItems();
        public List<SgvAdapter.Entry2> items = new ArrayList<>();
        public List<ItemView> itemViews = new ArrayList<>();

        public ListItems() {
        }

        /**
         * Rows are built in order: an optional header, one SGV row per item, then a pagination
         * lock or a loader. If both flags are true, only the lock is added. A null section name
         * gives an empty header title.
         */
        public ListItems(List<ListTemplateItem> listItems, List<ItemView> views, boolean showLoader, boolean showPaginationLock, boolean showSectionName, String sectionName) {
            this.itemViews = new ArrayList<>(views);
            this.items = new ArrayList<>();
            if(showSectionName) {
                items.add(SgvAdapter.Entry2.newHeader(sectionName == null ? "" : sectionName));
            }
            for (ListTemplateItem item : listItems) {
                this.items.add(SgvAdapter.Entry2.newSgvItem(item));
            }
            if (showPaginationLock) {
                this.items.add(SgvAdapter.Entry2.newPaginationLock());
            } else if (showLoader) {
                this.items.add(SgvAdapter.Entry2.newLoader());
            }
        }
        /**
         * returns true when the list is not empty and doesn't start with a loading entry.
         */
        public boolean startsWithContent(){
            if (this.items.isEmpty()) return false;
            // A header row at the start also counts as content.
            return !(this.items.get(0) instanceof SgvAdapter.LoaderEntry);
        }

        public boolean isOnlyPlaceholder() {
            // True only for a list holding exactly one pagination lock row.
            if (items.isEmpty()) return false;
            if (items.size() > 1) return false;
            return items.get(0) instanceof SgvAdapter.PaginationLockEntry;
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public List<SgvAdapter.Entry2> getItems() {
            return items;
        }

        public boolean isEmpty5() {
            return items.isEmpty();
        }
    }


    /**
     * Each kind carries the string resource id of its label.
     */
    public enum FilterKind {

        FILTERS(ResourceIds2.filtersLabel),
        SORTING(ResourceIds2.sortingLabel),
        FILTER_AND_SORTING(ResourceIds2.filterAndSortingLabel);

        private final int nameStringRes;

        FilterKind(int resId) {
            nameStringRes = resId;
        }

        public int getNameResId() {
            return nameStringRes;
        }
    }

    /**
     * A snapshot for the filter bar. All fields are fixed except embeddedFilters, which buildState
     * sets after construction.
     */
    public static class ViewState {
        private final List<? extends CellFilter> cellFilters;
        private final List<Category> categories;
        private final boolean filtersActive;
        private final boolean filtersVisible;
        private final int itemCount;
        private final boolean hasAccessControl;
        private final boolean showFavorite;
        private FilterMode filterMode;
        /** True while the screen's argument filters apply. */
        private boolean embeddedFilters;

        public ViewState(List<? extends CellFilter> cellFilters, List<Category> categories, FilterMode filterMode,
                         boolean filtersActive, boolean filtersVisible, int itemCount, boolean hasAccessControl, boolean showFavorite) {
            this.filterMode = FilterMode.getDefault();
            this.cellFilters = cellFilters;
            this.filterMode = filterMode;
            this.filtersVisible = filtersVisible;
            this.filtersActive = filtersActive;
            this.itemCount = itemCount;
            this.hasAccessControl = hasAccessControl;
            // sortCategories sorts the given list in place and passes null through unchanged.
            this.categories = sortCategories(categories);
            this.showFavorite = showFavorite;
        }

        private static int compareOrdinal(Category category1, Category category2) {
            // Orders categories by ascending ordinal; for ordinals 2 and 5 it returns -3, so the
            // first category comes first.
            return category1.getOrdinal() - category2.getOrdinal();
        }

        private List<Category> sortCategories(List<Category> categories) {
            if (categories != null) {
                Collections.sort(categories, FilterableListViewModel.ViewState::compareOrdinal);
            }
            return categories;
        }

        public List<? extends CellFilter> getCellFilters() {
            return cellFilters;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public FilterMode getFilterMode() {
            return filterMode;
        }

        public int getItemCount() {
            return itemCount;
        }

        public boolean isShowFavorite() { return showFavorite; }

        public boolean isFilterActive() { return filtersActive; }

        public boolean isFiltersVisible() { return filtersVisible; }

        public boolean hasEmbeddedFilters() { return embeddedFilters; }

        /**
         * Inverts the controller's access-control flag captured at build time.
         */
        public boolean lacksAccessControl() {
            return !hasAccessControl;
        }
    }
}
