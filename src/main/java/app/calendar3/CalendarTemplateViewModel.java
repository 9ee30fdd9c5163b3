/*
 * Drives a calendar screen from a calendar-type report template. Each template from the inherited
 * templateLiveData is split into its non-empty day groups, and the group matching the selected
 * date is picked. That group's items, after the event-type filter, are published as a
 * CalendarState, alongside a list of the dates that still hold at least one item after filtering.
 * setSelectedDate and each template change rerun buildItems, which republishes both streams and
 * the inherited empty flag. Loading starts with init followed by loadCalendar, or through
 * loadTemplate; the trace reporter is set after construction, so it is null-checked before use.
 */
package app.calendar3;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.EventActionHandler;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import app.debugdrawer.PerformanceTraceReporter;
import app.ui.event.UiEvent;
import app.network2.PostWriteBackBuilder;
import app.res.OfflineModeManager;
import app.refresh.ClientRefreshManager;
import app.report.list.FilterableListViewModel;
import app.sgv.SgvAdapter;
import app.trace.ScreenLoadTrace;
import app.trace.Trace2;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;

public class CalendarTemplateViewModel extends FilterableListViewModel<ListTemplateItem> {

    /**
     * Published calendar state; its one source is the inherited template stream, and buildItems
     * also sets it directly.
     */
    private final MediatorLiveData<CalendarState> state;
    /**
     * Dates whose group keeps at least one item after filtering; rebuilt by updateDates on every
     * buildItems call.
     */
    private final MutableLiveData<List<LocalDate>> dates;

    /**
     * The one cell filter this screen keeps, keyed "eventType"; its values come from item event
     * types in createCellFilters, and an empty selection means no filtering.
     */
    private final CellFilter eventTypeFilter = new CellFilter("eventType", "");

    /**
     * Clones of the current template's non-empty groups; cleared on each template change, and left
     * empty when the template has no items.
     */
    private final List<CalendarGroup> groups = new ArrayList<>();

    /** Whether an item that redirects on its own is followed at once; the screen turns it off. */
    public boolean autoRedirect = true;

    /**
     * Day shown; setSelectedDate compares it by year, month and day only.
     */
    private LocalDate selectedDate;
    /**
     * Group in groups matching selectedDate, or null when none matches, which makes buildItems
     * publish an empty state.
     */
    private CalendarGroup selectedGroup;

    /**
     * Set by the members injector after the constructor has run, so it is checked for null before
     * each use.
     */
    @Inject PerformanceTraceReporter actionHandler;

    @Inject
    CalendarTemplateViewModel(
        final Application application,
        final DocumentRepository repository,
        final SessionRepository dataRepository,
        final EnvironmentManager sdkSession,
        final OfflineModeManager sessionService,
        final ChartReportRepository syncService,
        final FavoritesRepository favoritesRepository,
        final UrlLinkHandler deviceInfo,
        final Provider<AppseeAnalyticsTracker> analytics,
        final Provider<ServerPropertiesStore> serverProperties,
        final PostWriteBackBuilder ts,
        final Provider<EmptyStateRegistry> connectivity,
        final ClientRefreshManager message,
        final CacheManager cache,
        final ServerCapabilities deviceStateProvider,
        final NetworkMonitor networkUtils,
        final EventActionHandler clock,
        final PendingWbaRequests documentSync
    ) {
        super(
            application,
            repository,
            dataRepository,
            sdkSession,
            sessionService,
            deviceInfo,
            analytics,
            syncService,
            favoritesRepository,
            serverProperties,
            ts,
            connectivity,
            message,
            cache,
            deviceStateProvider,
            networkUtils,
            clock,
            documentSync
        );

        // The first day comes from CalendarSelection and must be set before any template arrives,
        // since selectGroupForDate passes it to toCalendar.
        selectedDate = CalendarSelection.getSelectedOrToday().getDate();

        this.state = new MediatorLiveData<>();
        // Each template emission rebuilds groups, items and filters through loadGroups;
        // MediatorLiveData forwards from its source only while the state has an active observer.
        this.state.addSource(templateLiveData, template -> onCalendarTemplateChanged(template));

        this.dates = new MutableLiveData<>();
    }

    /**
     * Builds a default-zone Calendar for isCorrectDate. Calendar months are zero-based, so month
     * value 3 becomes index 2, and the time-of-day fields keep the current time.
     */
    private Calendar toCalendar(final LocalDate date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }

    /**
     * Returns the template only when it is a calendar template and null otherwise, so callers
     * handle both a missing template and one of another type.
     */
    private CalendarTemplateModel getCalendarModel() {
        final TemplateModel template = getTemplate();
        if (template == null || template.getType() != TemplateType.CALENDAR) {
            return null;
        }

        return (CalendarTemplateModel) template;
    }

    /**
     * Order matters: the group is chosen and the state published before the flat item list reaches
     * setItems and the server filters are reset.
     */
    private void loadGroups(final CalendarTemplateModel template) {
        this.groups.clear();

        // groups are only taken over when the template has items
        if (template != null && template.getItems() != null && !template.getItems().isEmpty()) {
            // Null and empty groups are dropped and the rest cloned, so later changes to the
            // template's groups don't reach this list.
            for (final CalendarGroup group : template.getGroups()) {
                if (group != null && !group.isEmpty()) {
                    this.groups.add(group.clone());
                }
            }
        }

        // select the group that contains the selected date
        selectGroupForDate();

        // build all of the items in all groups to display
        final List<ListTemplateItem> items = new ArrayList<>();
        // The flattened items of every kept group feed the inherited list and filter logic; groups
        // of 2 and 3 items give 5 items.
        for (final CalendarGroup group : this.groups) {
            items.addAll(group.getItems());
        }
        setItems(items);

        resetServerFilters();
    }

    /**
     * Reads the template's own groups, not the cloned list. A group counts only when filterItems
     * leaves at least one item, so a day holding only events of an unselected type is left out.
     */
    private void updateDates() {
        final List<LocalDate> dates = new ArrayList<>();

        final SGVTemplateModel model = getCalendarModel();
        if (model != null) {
            for (final CalendarGroup group : (List<CalendarGroup>) model.getGroups()) {
                if (group == null || group.isEmpty() || filterItems(group.getItems()).isEmpty()) {
                    // don't show dates with no items
                    continue;
                }

                Calendar.getInstance().setTimeInMillis(group.getDate());

                // group.getDate() is an epoch-millisecond value, converted here to a LocalDate.
                dates.add(DateTimeUtils.toLocalDate(group.getDate()));
            }
        }

        // LiveData.setValue must run on the main thread.
        this.dates.setValue(dates);
    }

    /**
     * Takes the first group whose isCorrectDate accepts the selected day, then rebuilds the state;
     * with no match the state is empty.
     */
    private void selectGroupForDate() {
        // deselect the previous date
        this.selectedGroup = null;

        // select the new date
        for (final CalendarGroup group : this.groups) {
            if (group.isCorrectDate(toCalendar(this.selectedDate))) {
                this.selectedGroup = group;
                break;
            }
        }
        buildItems();
    }

    private void onCalendarTemplateChanged(final TemplateModel template) {
        // A null template passes the cast and leaves groups empty, because loadGroups checks for
        // null.
        loadGroups((CalendarTemplateModel) template);
    }

    /**
     * Publishes a CalendarState for the selected group, sets the inherited empty flag from it and
     * refreshes the dates list. The method returns null; its result travels through state instead.
     */
    @Override
    protected List<ListTemplateItem> buildItems() {
        final CalendarState state;

        if (this.selectedGroup != null) {
            // if we selected a group, build the state
            final List<ItemView> itemViews = new ArrayList<>();
            final SGVTemplateModel model = getCalendarModel();
            if (model != null) {
                // Item views are copied from the current calendar template when one exists, and
                // stay empty otherwise.
                itemViews.addAll(model.getItemViews());
            }
            state = new CalendarState(
                this.selectedDate,
                filterItems(this.selectedGroup.getItems()),
                itemViews
            );
        } else {
            // create an empty state
            state = new CalendarState(
                this.selectedDate,
                new ArrayList<>(),
                new ArrayList<>()
            );
        }

        // set the state
        this.state.setValue(state);

        // Empty means either no group matches the date or no item in the matched group passes the
        // filter.
        setEmptyState(state.isEmpty());

        updateDates();

        return null;
    }

    public LiveData<List<LocalDate>> getDates() {
        return this.dates;
    }

    /**
     * Exposes the inherited networkStatus2 field.
     */
    public OfflineModeManager getDataSource() {
        return networkStatus2;
    }

    public LiveData<CalendarState> getState() {
        return this.state;
    }

    /**
     * Reloads the document with the given parameters. It then loads the document in full when
     * targetRefreshId is non-empty, or refreshes it otherwise; TextUtils.isEmpty treats null as
     * empty, so a null id takes the refresh path.
     */
    public void loadTemplate(final String documentId, final List<ParamValue<?>> paramValues, final ParameterData parameterData, final String title, final String targetRefreshId) {
        super.reloadDocument(
            documentId,
            paramValues,
            parameterData,
            title,
            documentContext,
            true,
            targetRefreshId
        );

        if (!TextUtils.isEmpty(targetRefreshId)) {
            loadDocument(true);
        } else {
            refreshDocument();
        }
    }

    /**
     * Sets the document to show and the favorite it was opened as (null: none); nothing is fetched
     * until loadCalendar.
     */
    public void init(final String documentId, final List<ParamValue<?>> paramValues, final ParameterData parameterData, final String documentContext, final String favoriteId) {
        reloadDocument(documentId, paramValues, parameterData, documentContext, null, false, favoriteId);
    }

    /** Refreshes the current document. */
    public void loadCalendar() {
        refreshDocument();
    }

    /** Loads the current document in full; with immediately set, the loading screen shows at once. */
    public void loadCalendar(final boolean immediately) {
        loadDocument(immediately);
    }

    void setSelectedDate(final LocalDate date) {
        // A date equal by year, month and day to the current one is ignored, so repeated selection
        // doesn't rebuild. A null current date always accepts the new one; date itself must not be
        // null.
        if (this.selectedDate == null || this.selectedDate.getYear() != date.getYear() || this.selectedDate.getMonth() != date.getMonth() || this.selectedDate.getDayOfMonth() != date.getDayOfMonth()) {
            this.selectedDate = date;
            selectGroupForDate();
        }
    }

    void subscribeEvents() {
        if (actionHandler != null) {
            // Sends metadata naming this calendar document, by name and id, to the trace reporter.
            TraceMetadataBundle traceMetadataBundle = TraceMetadataFactory.INSTANCE.bundleForCalendar(getDocumentName(), documentId2);
            actionHandler.sendTraceMetadata(traceMetadataBundle);
        }
    }

    void unsubscribeEvents() {
        if (actionHandler != null) {
            // Reports three performance traces: the calendar load trace and two screen-load
            // traces.
            actionHandler.sendPerformanceTrace(Trace2.LoadCalendarTrace.INSTANCE);
            actionHandler.sendPerformanceTrace(Trace2.TelemScreenLoadTrace.INSTANCE);
            actionHandler.sendPerformanceTrace(ScreenLoadTrace.CalendarScreenLoadTrace.INSTANCE);
        }
    }

    @Override
    public Unit onUnhandledEvent(UiEvent event) {
        refreshDocument();
        return super.onUnhandledEvent(event);
    }

    @Override
    protected void clearCellFilterSelection() {
        this.eventTypeFilter.clearSelection();
    }

    @Override
    protected void applyCellFilter(final CellFilter filter) {
        // Whatever filter is passed, only its selected values are copied into the event-type
        // filter.
        this.eventTypeFilter.setSelection(filter.getSelectedValues());
    }

    @Override
    protected ViewState buildState(boolean isPinned) {
        // Filters show only when the event-type filter has more than one value and the calendar
        // template doesn't hide them. getTemplate() must be non-null by this point.
        final boolean filtersVisible = this.eventTypeFilter.getAllValues().size() > 1 && getCalendarModel() != null && !getCalendarModel().getHideFilters();

        final List<CellFilter> filters = new ArrayList<>();
        filters.add(this.eventTypeFilter.clone());

        return new ViewState(
            filters,
            null,
            FilterMode.getDefault(),
            this.eventTypeFilter.isSelected(),
            filtersVisible,
            filterItems(this.items).size(),
            false,
            this.getTemplate().shouldShowFavorite()
        );
    }

    @Override
    protected void createCellFilters() {
        // The selection is saved before clear() and restored after the values are rebuilt from
        // every item's event type.
        final ArrayList<Pair> selected = new ArrayList<>(this.eventTypeFilter.getSelectedValues());
        this.eventTypeFilter.clear();

        for (final ListTemplateItem item : this.items) {
            this.eventTypeFilter.addValue(item.getEventType(), "");
        }

        this.eventTypeFilter.setSelection(selected);
    }

    @Override
    protected List<ListTemplateItem> filterItems(final List<ListTemplateItem> items) {
        // if no items are selected, we should show everything
        if (this.eventTypeFilter.getSelectedValues().isEmpty()) {
            return items;
        }

        final List<ListTemplateItem> result = new ArrayList<>();
        for (final ListTemplateItem item : items) {
            String eventType = item.getEventType();
            if (eventType == null) {
                eventType = "";
            }

            // Pairs are built as (type, ""), the same shape createCellFilters adds, so contains
            // can match them.
            final Pair pair = new Pair(eventType, "");
            if (this.eventTypeFilter.getSelectedValues().contains(pair)) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Snapshot handed to the view: each item is cloned and wrapped as an adapter entry, and the
     * item views are copied into a new list, so later edits to the source lists don't show
     * through.
     */
    public static class CalendarState {
        private final LocalDate date;
        private final List<SgvAdapter.Entry2> items;
        private final List<ItemView> itemViews;

        CalendarState(final LocalDate date, final List<ListTemplateItem> items, final List<ItemView> itemViews) {
            this.date = date;

            this.items = new ArrayList<>();
            for (final ListTemplateItem item : items) {
                this.items.add(SgvAdapter.Entry2.newSgvItem(item.clone()));
            }

            this.itemViews = new ArrayList<>(itemViews);
        }

        public List<ItemView> getItemViews() {
            return this.itemViews;
        }

        public List<SgvAdapter.Entry2> getItems() {
            return this.items;
        }

        public LocalDate getDate() {
            return this.date;
        }

        public boolean isEmpty() {
            // The constructor always builds a list, so this is true only when that list is empty.
            return this.items == null || this.items.isEmpty();
        }
    }
}
