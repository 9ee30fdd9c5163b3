/*
 * Runs a list screen built from a list template. The template's groups become tab sections. The
 * selected section's items are filtered and posted as ListItems. Group pages are loaded or
 * searched through the repositories, with the work on the io scheduler and the results on the main
 * thread. The applied filter values, the search params and the offline flag decide whether a
 * refresh goes through the inherited document refresh or through per-group loads. Paging state is
 * reset on each document refresh and overwritten by each page result. sections,
 * selectedSectionIndex, paramValues and actionManager are inherited and shared with the base
 * class.
 */
package app.di4;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ListFilterServerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

import app.livedata.BoolObservable;
import app.livedata.RefreshSignal;
import app.livedata.SingleLiveEvent2;

import app.trace.TraceMetadataFactory;

import app.logging.ErrorLogger;

import app.report.list.FilterableListViewModel;

import app.network2.PostWriteBackBuilder;
import app.network2.RequestResult;

import kotlin.Unit;

import app.listdata.ListRepository;

import app.refresh.ClientRefreshManager;

import app.refresh2.CacheManager;

import app.offline.capabilities.ServerCapabilities;

import app.event.EventActionHandler;

import app.debugdrawer.PerformanceTraceReporter;

import app.ui.event.UiEvent;

import app.paging.PageResult;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Provider;

public class ListTemplateViewModel extends FilterableListViewModel<ListTemplateItem> {
  /**
   * Holds what buildItems last posted for the selected section, or ListItems.EMPTY when there is
   * no section.
   */
  private final MutableLiveData<ListItems> pageState = new MutableLiveData<>();
  /**
   * One title per section, in template order, posted by applyModel.
   */
  private final MutableLiveData<List<String>> groupTitles = new MutableLiveData<>();
  private final SingleLiveEvent2<ListTemplateItem> itemEvents = new SingleLiveEvent2<>();
  /**
   * Set by buildItems to whether the posted list starts with content.
   */
  private final BoolObservable footerState = new BoolObservable();

  // The title that DocumentViewModel posts from the template; the list title until one arrives.
  private final MutableLiveData<String> titleData = getTitleLive();

  /**
   * Set by saveScrollState and kept across view recreation.
   */
  private Parcelable savedScrollState;
  /**
   * hasMore and nextCursor come from the last page result, and refreshDocument2 resets both.
   */
  private boolean hasMore = false;
  private String nextCursor = null;
  /**
   * The position in items of the item last passed to setSelectedItem, or -1 when it is not there.
   * refreshDocument2 resets it to 0, and group searches send it along.
   */
  private int selectedItemIndex = 0;
  private final ListRepository listRepository;
  private final Provider<ApiVersion> sessionProvider;

  /** Set once a template has been applied; the screen then keeps the data it has. */
  public boolean loaded = false;
  /** Set when the screen comes back with this model's data still in place. */
  public boolean restored = false;
  /** Whether the document can be shown offline, as the screen worked it out. */
  public boolean offlineAvailable = false;
  private boolean embedded = false;
  private int ordinal = 0;
  private String lastOpenedItemId;
  private String lastOpenedViewId;
  private String rootDocumentId;
  /** Whether the screen was started offline (initWithParams/initWithModel). */
  private boolean offline = false;
  /** The filter values last applied (applyFilterParams); null when none are. */
  private List<ListParamFilterValue> filterParams;
  /** Fired when a list load ends in offline mode: the screen then shows its offline warning. */
  private final RefreshSignal loadingFinished = new RefreshSignal();
  /** Whether a filter is active, each change once. */
  private final LiveData<Boolean> filtersChangedData =
      Transformations.distinctUntilChanged(Transformations.map(getStateLiveData(), ViewState::isFilterActive));

  @Inject
  @SuppressLint("BinaryOperationInTimber")
  protected ListTemplateViewModel(Application application, DocumentRepository repository, SessionRepository sessionRepository, EnvironmentManager environmentManager, OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler, Provider<AppseeAnalyticsTracker> analyticsProvider, ChartReportRepository chartReportRepository, FavoritesRepository favoritesRepository, Provider<ServerPropertiesStore> propertiesProvider, PostWriteBackBuilder postWriteBackBuilder, Provider<EmptyStateRegistry> emptyStateProvider, ClientRefreshManager clientRefreshManager, ListRepository listRepository, NetworkMonitor networkMonitor, CacheManager cacheManager,
                                 ServerCapabilities serverCapabilities, EventActionHandler eventActionHandler, Provider<ApiVersion> sessionProvider, PendingWbaRequests pendingWbaRequests) {
    super(application, repository, sessionRepository, environmentManager, offlineModeManager, urlLinkHandler, analyticsProvider, chartReportRepository, favoritesRepository, propertiesProvider, postWriteBackBuilder, emptyStateProvider, clientRefreshManager, cacheManager, serverCapabilities, networkMonitor, eventActionHandler, pendingWbaRequests);

    this.listRepository = listRepository;
    this.pendingFilterRefresh = true;

    // postValue delivers later on the main thread. Until then titleData.getValue, and so
    // getTitle's fallback, still returns the earlier value.
    titleData.postValue(getApplication().getString(ResourceIds2.list_title));
    this.sessionProvider = sessionProvider;
  }

  /**
   * Completion needs no action here. Errors go to ErrorLogger instead.
   */
  private static void noOp() throws Throwable {
    // nothing to do on completion
  }

  /**
   * Does nothing when shouldSkipLoad holds. Otherwise one group's page is loaded with the current
   * document, params and applied filters, and isRefreshEvent is passed through. The subscription
   * is added to disposables.
   */
  private void fetchPage(String groupId, Boolean isRefreshEvent) {
    if (shouldSkipLoad()) {
      return;
    }

    disposables.add(repository.loadGroup(groupId, documentId2, params, parameterData, getFilterParams(), documentContext, paramValues, isRefreshEvent, sourceId)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(ListTemplateViewModel::noOp, ErrorLogger::log));
  }

  /** The applied filter values in their server form; null when no filter is applied. */
  protected List<ServerParamValue<?>> getFilterParams() {
    // Both null and an empty list give null, so callers test for "no filter" with one check. Two
    // filter values give a two-element list of ListFilterServerParamValue.
    if (filterParams == null || filterParams.isEmpty()) {
      return null;
    }
    List<ServerParamValue<?>> result = new ArrayList<>();
    for (ListParamFilterValue value : filterParams) {
      result.add(new ListFilterServerParamValue(value));
    }
    return result;
  }

  /** The param values a search runs with; null while no search query is set. */
  protected List<? extends ParamValue<?>> getSearchParams() {
    // A null or empty query counts as no search.
    return TextUtils.isEmpty(getSearchQuery()) ? null : paramValues;
  }

  /**
   * Puts the items of every section together in section order. Sections with 2 and 3 items give a
   * list of 5.
   */
  private List<ListTemplateItem> collectItems() {
    List<ListTemplateItem> result = new ArrayList<>();
    for (SectionGroup<ListTemplateItem> section : sections) {
      result.addAll(section.group.getItems());
    }

    return result;
  }

  /**
   * Empty when getModel is null, that is, when the template is not a list template.
   */
  private List<ItemView> collectItemViews() {
    List<ItemView> result = new ArrayList<>();
    SGVTemplateModel searchData = getModel();
    if (searchData != null) {
      result.addAll(searchData.getItemViews());
    }

    return result;
  }

  /**
   * Starts one search per section, all with the same query, filters and selectedItemIndex. Each
   * result overwrites hasMore and nextCursor, so the last one to complete decides them.
   */
  private void searchGroups(String query) {
    for (SectionGroup<ListTemplateItem> section : sections) {
      String key = section.group.getId();

      disposables.add(
          listRepository.searchGroupPage(key, documentId2, params, parameterData, getFilterParams(), documentContext, paramValues, selectedItemIndex, query)
              .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
              .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(this::onLoadSuccess, this::onLoadError));
    }
  }

  /**
   * refreshGroups is passed to the repository as a callback. The subscription and the results both
   * run on the main thread.
   */
  private void loadAllGroups() {
    disposables.add(
        listRepository
            .observeGroupPages(this::refreshGroups)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onLoadSuccess, this::onLoadError)
    );
  }

  /**
   * Searches only when no param values are set and at least one section exists.
   */
  private void loadGroupsIfNeeded(String query) {
    if (paramValues.isEmpty() && !sections.isEmpty()) {
      searchGroups(query);
    }
  }

  private void onLoadError(Throwable error) {
    Timber.e(error);
  }

  /**
   * Replaces the paging state with the latest page. publishCachedPage and getPaginationState read
   * it.
   */
  private void onLoadSuccess(PageResult page) {
    hasMore = page.hasMore();
    nextCursor = page.getNextCursor();
  }

  /**
   * Returns Unit because it is passed as a Kotlin function. Offline, the stored URLs are kept.
   * With no search query the whole document is refreshed, and with one the document is reloaded.
   */
  private Unit refreshGroups() {
    if (!offline) {
      repository.clearUrls();
    }

    if (getSearchParams() == null) {
      refreshDocument2();
    } else {
      loadDocument(true);
    }
    return Unit.INSTANCE;
  }

  /**
   * The load is skipped only when the device is online, the metadata marks a redirection template,
   * and the ApiVersion reports isSupported. Missing metadata never causes a skip.
   */
  private boolean shouldSkipLoad() {
    DocumentMetadata meta = repository.getDocumentMetadata(recordSysId);
    boolean isRedirectTemplate = meta != null && meta.getTemplateType() == TemplateType.REDIRECTIONS;
    return !networkStatus2.isOffline() && isRedirectTemplate && sessionProvider.get().isSupported();
  }

  /**
   * The empty state is keyed by the selected group's id, which is null when there are no sections.
   */
  private void refreshTitle() {
    updateEmptyState(getCurrentGroupId());
  }

  /**
   * Rebuilds the sections from scratch. Each group is cloned, so sections work on copies and not
   * on the template's own group objects. Section i wraps group i.
   */
  private void applyModel(ListTemplateModel template) {
    sections.clear();
    List<SGVGroup<ListTemplateItem>> groups = template.getGroups();
    for (int i = 0; i < groups.size(); i++) {
      SGVGroup<ListTemplateItem> group = groups.get(i).clone();

      sections.add(new SectionGroup<>(group, i));
    }
    // registerSections also updates the action manager's request context to the selected group.
    registerSections(sections);

    // After sorting, the selected tab's section stays expanded.
    if (sortingApplied) {
      markSectionExpanded(getSelectedTabIndex());
    }

    List<String> titles = new ArrayList<>();
    for (SectionGroup<ListTemplateItem> section : sections) {
      titles.add(section.group.getTitle());
    }
    groupTitles.postValue(titles);
  }

  /**
   * Posts the ListItems, the loading flag and the footer state for the selected section. It
   * returns the filtered items, or null when there is no section.
   */
  @Override
  protected List<ListTemplateItem> buildItems() {
    SectionGroup<ListTemplateItem> section = getCurrentSection();
    List<ListTemplateItem> filteredItems = null;
    ListItems listItems;
    if (section != null) {
      List<ListTemplateItem> items = section.group.getItems();
      filteredItems = filterItems(items);

      // True when filtering removed items, for example 10 items filtered down to 4.
      boolean hasMoreItems = filteredItems.size() != items.size();
      // True only when there is one section and the model's shouldShowSingleGroupTitle holds.
      boolean hideTitle = sections.size() == 1 && getModel().shouldShowSingleGroupTitle();

      // Such a section is expanded if it can load, or if the device is online and offline script
      // filters are off.
      if (hasMoreItems && (section.canLoad() || (!networkStatus2.isOffline() && !propertiesProvider.get().isOfflineScriptFiltersEnabled()))) {
        section.updateExpanded(true);
      }

      listItems = new ListItems(filteredItems, collectItemViews(), section.group.isLoading(), section.expanded, hideTitle, section.group.getTitle());
      if (listItems.isEmpty5() && section.canLoad()) {
        // no items, make sure we are expanded
        onSectionExpandChanged(section.getIndex(), true);
      }
    } else {
      listItems = ListItems.EMPTY;
    }

    pageState.postValue(listItems);
    // Loading stays on while the list is empty or holds only a placeholder.
    setLoading(listItems.isEmpty5() || listItems.isOnlyPlaceholder());
    footerState.postValue(listItems.startsWithContent());

    return filteredItems;
  }

  @Override
  protected void onEmptyDocument() {
    onDocumentEmpty();
  }

  @Override
  protected boolean isTemplateAcceptable(TemplateModel template) {
    return template instanceof ListTemplateModel;
  }

  /**
   * Returns false and changes nothing when the tab is already selected. After sorting or a filter
   * change, a collapsed tab loads its items with the current params. Otherwise the items are
   * rebuilt locally.
   */
  public boolean selectTab(int selectedIndex) {
    if (selectedSectionIndex != selectedIndex) {
      selectedSectionIndex = selectedIndex;

      if (actionManager != null) {
        actionManager.setRequestContext(getCurrentGroupId());
      }

      if (sortingApplied || filtersChanged) {
        if (!isSectionExpanded(getSelectedTabIndex())) {
          loadGroupItems(paramValues);
        } else {
          buildItems();
        }
      } else {
        buildItems();
      }

      refreshTitle();
      return true;
    }

    return false;
  }

  public BoolObservable getFooterState() {
    return footerState;
  }

  public LiveData<String> getHeaderTitle() {
    return titleData;
  }

  public LiveData<ListItems> getListItems() {
    return pageState;
  }

  public Parcelable getSavedScrollState() {
    return savedScrollState;
  }

  public LiveData<ListTemplateItem> getSelectedItem() {
    return itemEvents;
  }

  /**
   * Returns null when there are no sections. Otherwise selectedSectionIndex must be a valid index
   * into sections.
   */
  String getCurrentGroupId() {
    if (sections.isEmpty()) {
      return null;
    }

    return sections.get(selectedSectionIndex).getGroupId();
  }

  /**
   * Returns the selected section's group title, or null when there are no sections.
   */
  String getCurrentGroupKey() {
    if (sections.isEmpty()) {
      return null;
    }

    return sections.get(selectedSectionIndex).getGroupTitle();
  }

  /**
   * Also true whenever any filter is active, and not only a cell filter.
   */
  @Override
  protected boolean isCellFilterActive() {
    if (isFilterActive()) {
      return true;
    }
    return super.isCellFilterActive();
  }

  public int getSelectedTabIndex() {
    return selectedSectionIndex;
  }

  /**
   * Resets paging, posts an empty refresh result, and turns auto-fetch on unless the screen
   * started offline. With an active filter or a search, the refresh goes through loadGroupItems
   * instead of the base document refresh.
   */
  @Override
  public void refreshDocument2() {
    // reset paging state
    selectedItemIndex = 0;
    hasMore = false;
    nextCursor = null;

    model.setValue(new DocumentRefreshResult());

    if (!offline) {
      setAutoFetch(true);
    }

    if (isFilterActive() || getSearchParams() != null) {
      loadGroupItems(paramValues);
    } else {
      super.refreshDocument2();
    }
  }

  @Override
  protected boolean shouldShowFilters(boolean onConnectivityChange) {
    // An offline-started screen never shows filters.
    return super.shouldShowFilters(onConnectivityChange)
        && !offline;
  }

  public LiveData<List<String>> getTabTitles() {
    return groupTitles;
  }

  @Override
  public ListTemplateModel getModel() {
    // Null for any template that is not a list template.
    return template instanceof ListTemplateModel ? (ListTemplateModel) template : null;
  }

  @Override
  protected void onDocumentResult(RequestResult<FullDocumentNetworkModel> result) {
    super.onDocumentResult(result);

    // serverFiltersEnabled is passed as the isNetworkChange flag. The reload is never a refresh
    // event.
    reloadFilters(serverFiltersEnabled, false);
  }

  @Override
  protected void onFilterResult(RequestResult<SGFilterResponse> result) {
    super.onFilterResult(result);

    // Reloads only when server filters are on and no filter is active or applied, so applied
    // values are not replaced.
    if (serverFiltersEnabled && !isFilterActive() && getFilterParams() == null) {
      reloadFilters(true, false);
    }
  }

  /**
   * Starts the screen from a record id. The offline flag is kept for later refreshes.
   */
  public void initWithParams(String recordId, List<ParamValue<?>> actionParams, ParameterData parameterData, String executionId, String portalId, boolean isOffline, String documentName, List<ParamValue<?>> paramValues) {
    this.offline = isOffline;
    // Auto-fetch starts on only for an offline start. reloadDocument gets the opposite flag,
    // !offline.
    boolean autoFetch = isOffline;
    setParamValues(paramValues);
    setAutoFetch(autoFetch);
    super.reloadDocument(recordId, actionParams, parameterData, executionId, portalId, !offline, documentName);
    // With a document name the document is loaded. Without one a full refresh runs, which resets
    // paging first.
    if (!TextUtils.isEmpty(documentName)) {
      loadDocument(true);
    } else {
      refreshDocument2();
    }
  }

  /**
   * Sets the document without a fetch and applies the template directly. The template must be a
   * ListTemplateModel, or the cast in onTemplateChanged throws.
   */
  public void initWithModel(String documentName, List<? extends ParamValue<?>> valuesList, String sysId, String portalId, TemplateModel template, boolean isOffline) {
    this.offline = isOffline;
    super.setDocumentSilently(documentName, valuesList, sysId, portalId);
    setTemplate(template);
  }

  /**
   * Runs for each applied template. It rebuilds the sections, sets every item, refreshes the empty
   * state, stops loading and sets loaded. When offline, it also fires loadingFinished.
   */
  @Override
  protected void onTemplateChanged(TemplateModel template) {
    super.onTemplateChanged(template);

    // Throws for a non-list template. isTemplateAcceptable accepts only ListTemplateModel.
    ListTemplateModel sgvTemplate = (ListTemplateModel)template;
    applyModel(sgvTemplate);
    List<ListTemplateItem> filteredItems = collectItems();

    setItems(filteredItems);
    onTemplateChanged3(sgvTemplate);
    refreshTitle();

    loading.setValue(false);
    loaded = true;
    if (networkStatus2.isOffline()) {
      loadingFinished.trigger();
    }
  }

  /**
   * Online, all group pages are observed. Offline, each group is searched, but only when no param
   * values are set.
   */
  @Override
  public Unit onUnhandledEvent(UiEvent event) {
    if (!networkStatus2.isOffline()) {
      loadAllGroups();
    } else {
      // Events other than a search query search with an empty query.
      String query = "";
      if (event instanceof UiEvent.SearchQueryEvent) {
        query = ((UiEvent.SearchQueryEvent) event).getQuery();
      }
      loadGroupsIfNeeded(query);
    }

    return Unit.INSTANCE;
  }

  /**
   * Does nothing when there is no loadable selected section. When filtered items are already
   * present, the section is expanded. Otherwise a non-refresh page fetch runs.
   */
  public void refreshSelectedGroup() {
    if (sections.isEmpty()) {
      return;
    }
    SectionGroup<ListTemplateItem> section = getCurrentSection();
    if (section == null || !section.canLoad()) {
      return;
    }

    String key = section.group.getId();
    if (hasFilteredItems(selectedSectionIndex)) {
      onSectionExpandChanged(selectedSectionIndex, true);
    } else {
      fetchPage(key, false);
    }
  }

  /**
   * Gets Group items from server using filter values.
   */
  protected void loadGroupItems(List<? extends ParamValue<?>> params) {
    // Offline without a validated network, the retry signal fires instead of a load, and
    // paramValues stays as it was.
    if (networkStatus2.isOffline() && !templateHelper.hasValidatedNetwork()) {
      retryTrigger.trigger();
      return;
    }

    if (sections.isEmpty()) {
      return;
    }

    setAutoFetch(true);
    // The given params replace paramValues before fetchPage uses them.
    this.paramValues = params;

    SectionGroup<ListTemplateItem> section = getCurrentSection();
    if (section != null) {
      String key = section.group.getId();

      if (hasFilteredItems(selectedSectionIndex)) {
        onSectionExpandChanged(selectedSectionIndex, true);
      } else {
        fetchPage(key, true);
      }
    }
  }

  @Override
  public void registerSections(List<SectionGroup<ListTemplateItem>> sections) {
    super.registerSections(sections);

    if (actionManager != null) {
      actionManager.setRequestContext(getCurrentGroupId());
    }
  }

  public void setSelectedItem(ListTemplateItem item) {
    // Becomes -1 when the item is not in items.
    selectedItemIndex = items.indexOf(item);
  }

  /**
   * Returns false after firing the retry signal when offline without a validated network.
   * Otherwise the groups are refreshed.
   */
  public boolean refresh() {
    if (networkStatus2.isOffline() && !templateHelper.hasValidatedNetwork()) {
      retryTrigger.trigger();
      return false;
    }

    refreshGroups();
    return true;
  }

  @Override
  public void resetFilters() {
    super.resetFilters();
    // With this cleared, getFilterParams returns null. The action manager's filters are cleared as
    // well.
    filterParams = null;

    if (actionManager != null) {
      actionManager.setParamFilters(null);
    }
  }

  public void publishCachedPage(int index) {
    // Posts the next cursor only when more pages exist. Otherwise nothing happens.
    if (hasMore) {
      model.setValue(new DocumentRefreshResult(nextCursor, null, null));
    }
  }

  @Override
  public void reloadFilters(boolean isNetworkChange, boolean isRefreshEvent) {
    super.reloadFilters(isNetworkChange, isRefreshEvent);

    // Without an active filter, the selected section collapses.
    if (!isCellFilterActive()) {
      onSectionExpandChanged(selectedSectionIndex, false);
    }
  }

  public void saveScrollState(Parcelable scrollState) {
    this.savedScrollState = scrollState;
  }

  public void notifyScrollPosition(int index) {
    if (actionManager != null) {
      actionManager.setLaunchMode(index);
    }
  }

  public void applySearchQuery(PerformanceTraceReporter performanceTraceReporter, String query) {
    if (performanceTraceReporter != null) {
      // A null query sends the list's trace metadata. Any other query sends favorite-item metadata
      // built from it.
      performanceTraceReporter.sendTraceMetadata(query == null
          ? TraceMetadataFactory.INSTANCE.bundleForList(getDocumentName(), documentId2)
          : TraceMetadataFactory.INSTANCE.bundleForFavoriteItem(query));
    }
  }

  public void refreshOnConnectivity() {
    // Filters are refreshed with the current offline status before the selected group reloads.
    refreshFilters(networkStatus2.isOffline());
    refreshSelectedGroup();
  }

  @Override
  protected boolean shouldObserveTemplate() {
    // Observing is allowed for a document source, an online start, or when no document id is set,
    // and the base class must agree too. An offline start with a document id that is not a
    // document source does not observe.
    boolean allowLoad = isDocumentSource || !offline || documentId2 == null;
    return allowLoad && super.shouldObserveTemplate();
  }

  @Override
  protected String getDefaultTitle() {
    return getApplication().getString(ResourceIds2.default_list_title);
  }

  @Override
  protected void onCleared() {
    if (actionManager != null) {
      actionManager.setParamFilters(null);
      actionManager.setRequestContext(null);
    }
    super.onCleared();
  }

  /**
   * Order matters here. The filter values are stored before loadGroupItems, because fetchPage
   * reads them through getFilterParams. Sections collapse before the load, and the action manager
   * is told afterwards.
   */
  @Override
  public void applyFilterParams(List<ListParamFilterValue> filterParams) {
    super.applyFilterParams(filterParams);
    this.filterParams = filterParams;

    collapseAllSections();
    loadGroupItems(filterParams);

    if (actionManager != null) {
      actionManager.setParamFilters(filterParams);
      actionManager.setRequestContext(getCurrentGroupId());
    }
  }

  @Override
  protected ViewState buildState(boolean force) {
    ViewState state = super.buildState(force);
    // Every state build collapses the selected section when no filter is active.
    if (!isCellFilterActive()) {
      onSectionExpandChanged(selectedSectionIndex, false);
    }
    return state;
  }
  /**
   * Shows a template the screen already holds: the document is set without a fetch and the
   * template applied as it is.
   */
  public void loadTemplate(String documentId, List<? extends ParamValue<?>> params, String documentContext,
                           String previousDocumentId, TemplateModel template, boolean isEmbedded) {
    // The fourth value is passed as null.
    super.setDocumentSilently(documentId, params, documentContext, null);
    setEmbedded(isEmbedded);
    setTemplate(template);
  }

  /**
   * Loads the document the screen was opened for: the argument filters become the list's param
   * values, the favorite and offline data source are kept, and the document is fetched. The
   * previous document is the one the screen came from; the list does not need it to load.
   */
  public void loadDocument(String documentId, List<ParamValue<?>> params, List<ParamValue<?>> filters,
                           String documentContext, String previousDocumentId, boolean isEmbedded,
                           String favoriteId, String offlineCacheKey) {
    setEmbedded(isEmbedded);
    setOfflineDataSourceCacheKey(offlineCacheKey);
    setParamValues(filters);
    setAutoFetch(true);
    // The offline status at call time is passed on, with null parameter data and portal id.
    // refreshDocument2 then starts the load.
    reloadDocument(documentId, params, null, documentContext, null, networkStatus2.isOffline(), favoriteId);
    refreshDocument2();
  }

  /** The document the navigation to this list started from. */
  public void setRootDocumentId(String rootDocumentId) {
    this.rootDocumentId = rootDocumentId;
  }

  public void setEmbedded(boolean embedded) {
    this.embedded = embedded;
  }

  public void setOrdinal(int ordinal) {
    this.ordinal = ordinal;
  }

  public void setLastOpenedItem(String itemId, String viewId) {
    this.lastOpenedItemId = itemId;
    this.lastOpenedViewId = viewId;
  }

  /** The items of the current list, shown again when the view is recreated. */
  public List<ListTemplateItem> getCachedItems() {
    return items;
  }

  /** A segment is one template group: the selected one's id. */
  public String getSegmentId() {
    return getCurrentGroupId();
  }

  public String getSegmentName() {
    return getCurrentGroupKey();
  }

  /** The template's title, else the list title. */
  public String getTitle() {
    String title = getModelTitle();
    return title != null ? title : titleData.getValue();
  }

  /** A back press while searching clears the search; returns whether it did. */
  public boolean handleBack() {
    if (TextUtils.isEmpty(getSearchQuery())) {
      return false;
    }
    setSearchQuery("");
    // The rebuild posts the list without the search.
    buildItems();
    return true;
  }

  public RefreshSignal getLoadingFinished() {
    return loadingFinished;
  }

  public LiveData<Boolean> getFiltersChanged() {
    return filtersChangedData;
  }

  /**
   * The filters changed: the list is rebuilt with them and the action manager gets the applied
   * filter values. previousDocumentId names the screen the list was opened from; the filters are
   * the list's own, so it does not change them.
   */
  public void applyFilters(String previousDocumentId) {
    // The list is rebuilt before the action manager gets the filter values.
    buildItems();
    if (actionManager != null) {
      actionManager.setParamFilters(filterParams);
    }
  }

  /** Public so the screen can hold the loading state while its footer decides. */
  @Override
  public void setLoading(boolean loading) {
    super.setLoading(loading);
  }

  /**
   * Returns a snapshot, so later pages do not change an object already returned.
   */
  public PaginationState getPaginationState() {
    return new PaginationState(hasMore);
  }

  /** Paging state of the selected group: the last page is reached when no more pages exist. */
  public static final class PaginationState {
    private final boolean hasMore;

    PaginationState(boolean hasMore) {
      this.hasMore = hasMore;
    }

    public boolean isLastPage() {
      return !hasMore;
    }
  }
}
