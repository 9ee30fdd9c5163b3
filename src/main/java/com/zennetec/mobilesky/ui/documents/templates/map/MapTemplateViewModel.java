/*
 * Holds the screen state for the map template on top of the list template view model. It turns
 * document items into a MapState snapshot of sorted items, view mappings and view definitions. It
 * exposes LiveData and signals for markers, map or list mode, map readiness, loading, refresh
 * availability, page size and column count. Document and filter results from the base class lead
 * into buildItems and applyMapDefaultView, which reset the initial-load state and choose the view
 * mode. The fragment reports map readiness through setMapReady, and that value feeds
 * loadingLiveData together with the filter state.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.EventActionHandler;
import app.refresh2.CacheManager;
import collections.CollectionChecks;
import app.debugdrawer.PerformanceTraceReporter;
import app.listdata.ListRepository;
import app.ui.event.UiEvent;
import app.mapcluster.MapMarkerItem;
import app.network2.PostWriteBackBuilder;
import app.network2.RequestResult;
import app.refresh.ClientRefreshManager;
import app.res.OfflineModeManager;
import res.ResourceIdsStrings;
import app.offline.capabilities.ServerCapabilities;
import app.trace.Trace2;
import app.trace.ScreenLoadTrace;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;
import app.di4.ListTemplateViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.utils.NetworkMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;

import app.livedata.BoolObservable;
import app.livedata.RefreshSignal;
import app.offlinecheck.ActionAvailability;

public class MapTemplateViewModel extends ListTemplateViewModel {

    /**
     * Latest snapshot built by buildItems. getTemplateItems and getTemplateItemCount read its
     * sorted items.
     */
    private final MutableLiveData<MapState> mapState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mapDefaultView = new MutableLiveData<>();
    /** Whether the screen's map is ready (set by the fragment once the map is handed over). */
    private final MutableLiveData<Boolean> mapReady = new MutableLiveData<>();

    /**
     * Written through setErrorFlag and setLoadingFlag. applyMapDefaultView clears the loading flag
     * after each document result.
     */
    private final BoolObservable errorTrigger = new BoolObservable();
    private final BoolObservable loadingTrigger = new BoolObservable();
    private final RefreshSignal mapLoadTrigger = new RefreshSignal();
    private final RefreshSignal mapUpdateTrigger = new RefreshSignal();

    private final MediatorLiveData<Boolean> loadingLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> refreshEnabled = new MediatorLiveData<>();
    private final MutableLiveData<Collection<MapMarkerItem>> markers = new MutableLiveData<>();
    /**
     * Page size defaults to 5 and column count to 3. resetFilters restores the page size to 5, and
     * saveColumnCountAndShowList sets it to 4.
     */
    private final MutableLiveData<Integer> pageSize = new MutableLiveData<>(5);
    private final MutableLiveData<Integer> columnCount = new MutableLiveData<>(3);

    /**
     * Plain, non-observable values, stored and read through their getters and setters so the
     * screen can restore scroll, selection and visible range.
     */
    private int scrollPosition;
    private int selectedIndex;
    /**
     * Column count from before the list was shown, which resetMapState restores. It stays 0 until
     * saveColumnCountAndShowList runs.
     */
    private int savedColumnCount;
    private int visibleRange;

    /**
     * setInitialLoad(true) also clears fromCache, so a fresh load is never marked as coming from
     * the cache.
     */
    private boolean initialLoad = true;
    private boolean fromCache;

    @Inject
    PerformanceTraceReporter mapSubscriber;

    @Inject
    public MapTemplateViewModel(Application application,
                               DocumentRepository repository,
                               SessionRepository sessionRepo,
                               EnvironmentManager environmentManager,
                               OfflineModeManager offlineModeManager,
                               UrlLinkHandler linkHandler,
                               Provider<AppseeAnalyticsTracker> provider,
                               ChartReportRepository chartRepo,
                               FavoritesRepository favRepo,
                               Provider<ServerPropertiesStore> serverPropertiesStore,
                               PostWriteBackBuilder postWriteBackBuilder,
                               Provider<EmptyStateRegistry> emptyStateRegistryProvider,
                               ClientRefreshManager clearDataHandler,
                               ListRepository networkErrorHandler,
                               NetworkMonitor networkMonitor,
                               CacheManager cacheManager,
                               ServerCapabilities serverCapabilities,
                               EventActionHandler eventActionHandler,
                               Provider<ApiVersion> apiVersion,
                               PendingWbaRequests pendingWbaRequests) {
        super(application, repository, sessionRepo, environmentManager,
                offlineModeManager, linkHandler, provider,
                chartRepo, favRepo, serverPropertiesStore, postWriteBackBuilder, emptyStateRegistryProvider,
                clearDataHandler, networkErrorHandler, networkMonitor, cacheManager, serverCapabilities, eventActionHandler,
                apiVersion, pendingWbaRequests);
        pendingFilterRefresh = true;
        // Loading is shown from the start, until the map-ready or filter sources post a new value.
        loadingLiveData.postValue(true);
        loadingLiveData.addSource(getMapReadyLiveData(), ready -> onMapReadyChanged(ready));
        loadingLiveData.addSource(getFilterActive(), active -> onFilterActiveChanged(active));
        // Pull-to-refresh is offered only while online.
        refreshEnabled.addSource(getOfflineLive(), isOffline -> refreshEnabled.setValue(!Boolean.TRUE.equals(isOffline)));
    }

    private void resetAndRefresh() {
        // Marks the next map refresh as a fresh load, which also clears fromCache, before
        // signalling observers.
        setInitialLoad(true);
        mapUpdateTrigger.trigger();
    }

    private void onMapReadyChanged(boolean mapReady) {
        // Keeps loading shown while the map is not ready or the base loading state is set.
        // Example: ready with the base state false posts false.
        boolean shouldShowLoading = !mapReady || loadingState.get();
        loadingLiveData.postValue(shouldShowLoading);
    }

    private void onFilterActiveChanged(boolean filterActive) {
        // Posts true when the map is not ready or no filter is active. Example: map ready with a
        // filter active posts false.
        boolean shouldHideLoading = !isMapReady() || !filterActive;
        loadingLiveData.postValue(shouldHideLoading);
    }

    private boolean isMapReady() {
        // A map-ready value that was never set counts as not ready.
        return getMapReadyLiveData().getValue() != null ? getMapReadyLiveData().getValue() : false;
    }

    private void applyMapDefaultView() {
        setInitialLoad(true);
        setLoadingFlag(false);
        // Without a template the view mode is left unchanged. With one, the mode is set to false
        // while online; offline it keeps a mode already chosen, otherwise it takes the template's
        // own default.
        if (getTemplate() != null) {
            // Only without a connection does the view mode come from the user's choice or the template
            setMapDefaultView(networkStatus2.isOffline() ? mapDefaultView.getValue() != null ? isMapDefaultView() : getTemplate().isMapDefaultView() : false);
        }
    }

    @Override
    protected boolean isTemplateAcceptable(TemplateModel template) {
        return template instanceof MapTemplateModel;
    }

    @Override
    public MapTemplateModel getTemplate() {
        // Returns null when there is no template or it is of another type, so callers check before
        // use.
        return template instanceof MapTemplateModel ? (MapTemplateModel) template : null;
    }

    @Override
    protected List<ListTemplateItem> buildItems() {
        // Falls back to filtering the raw items when the base class returns no list.
        List<ListTemplateItem> itemList = super.buildItems();
        if (itemList == null) {
            itemList = filterItems(items);
        }
        // Items without coordinates get an empty location; the first item becomes the default if none is set
        boolean hasDefault = false;
        for (ListTemplateItem item : itemList) {
            if (item.getLocation() == null || item.getLocation().getCoordinates() == null) {
                item.setLocation(new Location());
            }
            if (item.isDefault()) {
                hasDefault = true;
            }
        }
        // Example: with three items and none marked default, item 0 becomes default. This is
        // chosen before MapState sorts by ordinal, so the new default is first in filter order but
        // need not be first on screen.
        if (!itemList.isEmpty() && !hasDefault) {
            itemList.get(0).setDefault(true);
        }
        MapTemplateModel.ViewMappings mappings = getTemplate() != null ? getTemplate().getViewMappings() : null;
        List<ItemView> itemViews = getTemplate() != null ? getTemplate().getItemViews() : null;
        MapState newState = new MapState(itemList, mappings, itemViews);
        // setValue must run on the main thread. MapState sorts its own copy, so the returned
        // itemList keeps its unsorted order.
        mapState.setValue(newState);
        return itemList;
    }

    @Override
    protected void onDocumentResult(RequestResult<FullDocumentNetworkModel> result) {
        super.onDocumentResult(result);
        // Runs after the base class has handled the result, so the template it stored is available
        // when the view mode is chosen.
        applyMapDefaultView();
    }

    @Override
    public void onDocumentLoaded(FullDocumentNetworkModel document) {
        super.onDocumentLoaded(document);
        applyMapDefaultView();
    }

    @Override
    protected void onFilterResult(RequestResult<SGFilterResponse> result) {
        super.onFilterResult(result);
        // With server filters on but none active, the filters are refreshed once more after each
        // filter result.
        if (serverFiltersEnabled && !isFilterActive()) {
            refreshFilters(true);
        }
    }

    @Override
    public void resetFilters() {
        // Page size and the initial-load state are reset before the base class resets the filters.
        setPageSize(5);
        setInitialLoad(true);
        super.resetFilters();
    }

    public int getTemplateItemCount() {
        List<ListTemplateItem> items = getTemplateItems();
        return items != null ? items.size() : 0;
    }

    public List<ListTemplateItem> getTemplateItems() {
        return mapState.getValue() != null ? mapState.getValue().items : null;
    }

    public boolean isMapDefaultView() {
        // A view mode that was never set counts as map view.
        return mapDefaultView.getValue() != null ? mapDefaultView.getValue() : true;
    }

    public int getColumnCount() {
        // Unboxes the LiveData value, which starts at 3 and changes only through setColumnCount.
        return columnCount.getValue();
    }

    public void setColumnCount(int columns) {
        columnCount.setValue(columns);
    }

    public void resetMapState() {
        // Clears the markers and restores the column count saved by saveColumnCountAndShowList, or
        // 0 if that never ran.
        setMarkers(null);
        setColumnCount(savedColumnCount);
    }

    public void toggleMapView() {
        setMapDefaultView(!isMapDefaultView());
        // Flips the mode first, then fires mapLoadTrigger so observers see the new value.
        mapLoadTrigger.trigger();
    }

    @Override
    public void refreshDocument() {
        // Selection returns to the first item and auto-fetch is turned on before the base class
        // reloads.
        setSelectedIndex(0);
        setAutoFetch(true);
        super.refreshDocument();
    }

    public void saveColumnCountAndShowList() {
        // Saves the current column count for resetMapState and lowers the page size to 4.
        savedColumnCount = getColumnCount();
        setPageSize(4);
    }

    void attachMapEvents() {
        if (mapSubscriber != null) {
            // Builds trace metadata from the document name and ID. Nothing is sent when no
            // reporter was injected.
            TraceMetadataBundle traceMetadataBundle = TraceMetadataFactory.INSTANCE.bundleForMap(getDocumentName(), documentId2);
            mapSubscriber.sendTraceMetadata(traceMetadataBundle);
        }
    }

    void registerMapTags() {
        if (mapSubscriber != null) {
            // Sends three traces in this order, and none when no reporter is present.
            mapSubscriber.sendPerformanceTrace(Trace2.LoadMapTrace.INSTANCE);
            mapSubscriber.sendPerformanceTrace(Trace2.TelemScreenLoadTrace.INSTANCE);
            mapSubscriber.sendPerformanceTrace(ScreenLoadTrace.MapScreenLoadTrace.INSTANCE);
        }
    }

    public Collection<MapMarkerItem> getMarkers() {
        return markers.getValue();
    }

    public LiveData<Collection<MapMarkerItem>> getMarkersLiveData() {
        return markers;
    }

    public LiveData<Integer> getPageSizeLiveData() {
        return pageSize;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public String getMapTitle() {
        return getApplication().getString(ResourceIdsStrings.mapTitle);
    }

    public boolean hasData() {
        return refresh();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getVisibleRange() {
        return visibleRange;
    }

    public RefreshSignal getMapUpdateTrigger() {
        return mapUpdateTrigger;
    }

    public RefreshSignal getMapLoadTrigger() {
        return mapLoadTrigger;
    }

    public boolean isInitialLoad() {
        return initialLoad;
    }

    public boolean isLoading() {
        return loadingLiveData.getValue() != null && !loadingLiveData.getValue();
    }

    public LatLng getFirstMarkerPosition() {
        Collection<MapMarkerItem> markers = getMarkers();
        // Returns the position of the first marker in the collection's iteration order, or null
        // when there are no markers.
        return CollectionChecks.isNullOrEmpty(markers) ? null : markers.stream().findFirst().get()
                .getPosition();
    }

    public LiveData<MapState> getMapItemsLiveData() {
        return mapState;
    }

    public LiveData<Boolean> getMapReadyLiveData() {
        return mapReady;
    }

    public void setMapReady(boolean ready) {
        mapReady.setValue(ready);
    }

    public LiveData<Boolean> getMapViewModeLiveData() {
        return mapDefaultView;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<Boolean> getRefreshEnabledLiveData() {
        return refreshEnabled;
    }

    /** Whether the template gives its own title (the list then shows it instead of the filter title). */
    public boolean hasCustomTitle() {
        return getModelTitle() != null;
    }

    public BoolObservable getLoadingTrigger() {
        return loadingTrigger;
    }

    public BoolObservable getErrorTrigger() {
        return errorTrigger;
    }

    public LiveData<Integer> getColumnCountLiveData() {
        return columnCount;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public Unit onUnhandledEvent(UiEvent event) {
        // Any UI event the base class leaves unhandled triggers a full document refresh.
        refreshDocument();
        return Unit.INSTANCE;
    }

    @Override
    protected void loadGroupItems(List<? extends ParamValue<?>> queryParam) {
        // Loads when online, or when offline and the server properties allow offline actions.
        // Otherwise only the retry signal fires.
        if (!networkStatus2.isOffline() || ActionAvailability.isOfflineSupported(networkStatus2, propertiesProvider.get())) {
            // With no sections there is no group to load, so it returns before auto-fetch is
            // turned on.
            if (sections.isEmpty()) {
                return;
            }
            setAutoFetch(true);
            // Only the first section's group is loaded.
            String viewGroupId = sections.get(0).getGroupId();
            // The query parameters are stored in the shared paramValues field before the request
            // starts.
            paramValues = queryParam;
            // Runs the request on an IO thread and handles the result on the main thread. On
            // completion the map restarts as an initial load; errors are only logged.
            repository
                    .loadGroup(viewGroupId, documentId2, params, parameterData, getFilterParams(),
                        documentContext, queryParam, true, sourceId)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(() -> resetAndRefresh(), timber.log.Timber::e);
        } else {
            retryTrigger.trigger();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize.setValue(pageSize);
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setVisibleRange(int visibleRange) {
        this.visibleRange = visibleRange;
    }

    public void setMarkers(Collection<MapMarkerItem> markers) {
        // Unlike the other setters, postValue may be called from any thread, and the value is
        // delivered later on the main thread. So getMarkers called right afterwards can still
        // return the old collection.
        this.markers.postValue(markers);
    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingTrigger.setValue(loadingFlag);
    }

    public void setMapDefaultView(boolean mapDefaultView) {
        this.mapDefaultView.setValue(mapDefaultView);
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorTrigger.setValue(errorFlag);
    }

    public void setInitialLoad(boolean initialLoad) {
        // Starting a fresh load always clears fromCache. Setting false leaves fromCache unchanged.
        if (initialLoad) {
            setFromCache(false);
        }
        this.initialLoad = initialLoad;
    }

    /**
     * Snapshot that buildItems pushes to observers. The item list is a sorted copy, while the
     * mappings and view definitions are kept as given.
     */
    public static class MapState {
        private final List<ListTemplateItem> items;
        private final MapTemplateModel.ViewMappings viewMappings;
        private final List<ItemView> itemViews;

        public MapState(List<ListTemplateItem> items, MapTemplateModel.ViewMappings viewMappings, List<ItemView> itemViews) {
            this.items = new ArrayList<>(items);
            this.viewMappings = viewMappings;
            this.itemViews = itemViews;
            // The sort is stable, so items with equal ordinals keep their incoming order.
            this.items.sort(Comparator.comparingInt(SGVItem::getOrdinal));
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public List<ListTemplateItem> getItems() {
            return items;
        }

        public MapTemplateModel.ViewMappings getViewMappings() {
            return viewMappings;
        }
    }
}
