/*
 * Backs the tabbed menu screen by joining the tab bar state held in TabBarViewModel with debug
 * trace status, offline state, keyboard and visibility events, popups and unsaved-parameter
 * checks. Most getters pass straight through to tabState, or map the latest-trace LiveData from
 * PerformanceTraceManager into display values. enabledState merges the drawer-state and offline
 * LiveData into one flag. Actions run through an ActionHandlingComposition built from the injected
 * services plus the ActionManager stored by setActionManager, which stays null until that setter
 * runs. Rx subscriptions started here go into one CompositeDisposable, which onCleared disposes.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import host.DynamicMenuHost;

import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel;
import com.zennetec.mobilesky.utils.ActionHandler;
import com.zennetec.mobilesky.utils.ActionHandlingComposition;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UnsavedChangesConfirmationDialogInfo;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import app.ui.components.ContentItem;

import app.favorites.NotificationPreferenceManager;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import routing.PhoneResult;
import livedata.SelectedIndexLiveData;
import phone.PhoneDialogFactory;

import app.report.list.PhoneOptionsDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.parameter.state.ParameterScreenState;
import app.parameter.state.ParameterScreenStateCache;

import app.debugdrawer.DebugDrawerState;
import app.debugdrawer.DebugTrace;
import app.debugdrawer.PerformanceTraceManager;
import app.debugdrawer.TraceStatus;

import app.action2.PopupManager;

import tabs.visibility.TabVisibility;
import tabs.visibility.TabVisibilityEvent;
import tabs.visibility.TabVisibilityTracker;

import app.event.EventActionHandler;

import app.activityhost.ActivityHostFactory;

import monitor.ActiveTabMonitor;

import app.search.actions.SearchActionFlow;

import app.logging.ErrorLogger;
import callbacks.ActionCallback;

/**
 * ViewModel behind the tabbed dynamic menu: exposes the tab state, popups and debug trace status,
 * and runs document actions for the selected tab.
 */
public class DynamicMenuViewModel extends ViewModel implements DynamicMenuHost, ActionHandler {

    final TabBarViewModel tabState;
    private final PerformanceTraceManager statusSource;
    private final OfflineModeManager networkMonitor;
    private final Resources resources;
    /**
     * Last values seen from the drawer-state and offline sources, cached so updateEnabledState can
     * combine both whenever either one changes.
     */
    private boolean busy;
    private boolean offline;
    /**
     * Holds busy && !offline; as a MediatorLiveData it forwards its two sources only while it has
     * an active observer.
     */
    private final MediatorLiveData<Boolean> enabledState = new MediatorLiveData<>();
    /**
     * Set to true only by onConfirmedChanged after loadTab's check succeeds; nothing here ever
     * sets it back to false.
     */
    private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>();
    private final TabVisibilityTracker analytics;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private final LiveData<TabVisibility> config;
    /**
     * Starts false and becomes true once startBackgroundTask's flow terminates; nothing here
     * resets it.
     */
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);
    private final NotificationPreferenceManager repository;
    private final InstanceSwitchResolver crossInstance;
    private final EventActionHandler authManager;
    private final dagger.Lazy<ContentItem> bannerProvider;
    private PopupManager popups;
    private ActionManager actionManager;
    /**
     * Both flags are read only by shouldShowDndPrompt.
     */
    boolean dndPromptEnabled;
    boolean requireRemoteCheck;
    /**
     * Resolved on every query rather than once, so checks see the monitor current at that moment;
     * a null result is handled by each caller here.
     */
    javax.inject.Provider<ActiveTabMonitor> activityProvider;
    NotificationManager notificationManager;
    private final SessionRepository instanceRepository;
    private final EnvironmentManager sdkClient;
    private final PhoneDialogFactory phoneDialogFactory;
    private PendingWbaRequests sessionInfo;
    /**
     * Read only by getUnsavedChangesInfo to look up the parameter screen states of the selected
     * tab.
     */
    ParameterScreenStateCache tabFilter;

    @javax.inject.Inject
    DynamicMenuViewModel(
        TabBarViewModel tabState,
        DebugDrawerState actionBus,
        PerformanceTraceManager menuStore,
        OfflineModeManager networkMonitor,
        Resources resources,
        TabVisibilityTracker settingsProvider,
        NotificationPreferenceManager fetcher,
        EventActionHandler sessionDataSource,
        InstanceSwitchResolver router,
        dagger.Lazy<ContentItem> sdk,
        ActivityHostFactory contextProvider,
        boolean dndEnabled,
        boolean requireRemoteCheck,
        javax.inject.Provider<ActiveTabMonitor> activityProvider,
        NotificationManager notificationManager,
        SessionRepository instanceRepository,
        EnvironmentManager sdkClient,
        PhoneDialogFactory phoneFactory,
        PendingWbaRequests sessionInfo,
        ParameterScreenStateCache filterBuilder
    ) {
        this.tabFilter = filterBuilder;
        this.tabState = tabState;
        this.statusSource = menuStore;
        // Seeds offline from the monitor's current value before the LiveData source is attached,
        // so the first updateEnabledState call already uses a real offline value.
        offline = networkMonitor.isOffline();
        this.networkMonitor = networkMonitor;
        this.resources = resources;
        analytics = settingsProvider;
        config = analytics.getVisibility();
        // Each source callback stores its flag and then recomputes enabledState from both cached
        // flags.
        enabledState.addSource(actionBus.getDrawerOnState(), this::onBusyChanged);
        enabledState.addSource(this.networkMonitor.getOfflineState(), this::onOfflineChanged);
        repository = fetcher;
        this.crossInstance = router;
        this.authManager = sessionDataSource;
        this.bannerProvider = sdk;
        // This single PopupManager is shared by getPopups, getActionService and
        // startBackgroundTask, so popups from any of them show in the same list.
        this.popups = contextProvider.create(TabsActivity.class);
        this.dndPromptEnabled = dndEnabled;
        this.requireRemoteCheck = requireRemoteCheck;
        this.activityProvider = activityProvider;
        this.notificationManager = notificationManager;
        this.instanceRepository = instanceRepository;
        this.sdkClient = sdkClient;
        this.phoneDialogFactory = phoneFactory;
        this.sessionInfo = sessionInfo;
    }

    private void onBusyChanged(Boolean value) {
        busy = value;
        updateEnabledState();
    }

    /**
     * Example: busy=true and offline=false gives true; once offline becomes true the result is
     * false, whatever busy is.
     */
    private void updateEnabledState() {
        enabledState.setValue(busy && !offline);
    }

    private void onOfflineChanged(Boolean value) {
        offline = value;
        updateEnabledState();
    }

    /**
     * Treats the keyboard as open when the gap below the visible frame exceeds 15% of the screen
     * height. Example: screenHeight 2000 and rect.bottom 1600 gives 400 > 300, so KeyboardOpen;
     * rect.bottom 1900 gives 100, so KeyboardClosed.
     */
    public void updateKeyboardState(final Rect rect, final int screenHeight) {
        final int keypadHeight = screenHeight - rect.bottom;
        final TabVisibilityEvent event =
            keypadHeight > screenHeight * 0.15 ? TabVisibilityEvent.KeyboardOpen : TabVisibilityEvent.KeyboardClosed;
        analytics.dispatchEvent(event);
    }

    /**
     * Does nothing when no monitor is available; otherwise invalidates the active tab and then
     * refreshes it.
     */
    public void refreshActiveTab() {
        final ActiveTabMonitor fragment = activityProvider.get();
        if (fragment == null) return;
        fragment.invalidate();
        fragment.refresh();
    }

    /**
     * Reports false when no monitor is available, which shouldShowDndPrompt then treats as no
     * pending remote check.
     */
    private boolean isRemoteCheckPending() {
        final ActiveTabMonitor fragment = activityProvider.get();
        if (fragment == null) {
            return false;
        }
        return fragment.isRemoteCheckPending();
    }

    private FragmentStackManager getFragmentStackManager() {
        return tabState.getSelectedTabContent();
    }

    public List<TabModel> getTabModels() {
        return tabState.getTabModels();
    }

    BottomTabsSnapshot getNavigationState() {
        return tabState.getTabState();
    }

    public InstanceSwitchResolver.InstanceSwitchAction resolveCrossInstance(final CrossInstanceData data) {
        return crossInstance.resolve(data);
    }

    LiveData<FragmentState> getActiveTabData() {
        return tabState.getSelectedTabLiveData();
    }

    /**
     * Returns null when no tab is selected.
     */
    AppScopeInfo getAppScopeInfo() {
        final Tab activeTab = tabState.getSelectedTab();
        return activeTab != null ? activeTab.appScopeInfo : null;
    }

    /**
     * Each call builds a new mapped LiveData that emits true while the tab group value is null.
     */
    public LiveData<Boolean> isTabStateEmpty() {
        return Transformations.map(tabState.getTabStateLiveData(), DynamicMenuViewModel::isTabGroupMissing);
    }

    /**
     * Shows "--" when there is no trace yet; getStatusLabel and isInProgress map the same trace
     * LiveData in the same null-tolerant way.
     */
    public LiveData<String> getStatusText() {
        return Transformations.map(statusSource.getLatestTraceLiveData(), DynamicMenuViewModel::getDisplayNameOrDefault);
    }

    public LiveData<String> getStatusLabel() {
        return Transformations.map(statusSource.getLatestTraceLiveData(), this::formatDuration);
    }

    public DebugTrace getStatus() {
        return statusSource.getLatestTrace();
    }

    io.reactivex.rxjava3.subjects.PublishSubject<TabBarModel> getTabBarModel() {
        return tabState.getTabBarModelSubject();
    }

    public LiveData<List<PopupUiModel>> getPopups() {
        return popups.getPopups();
    }

    public PopupManager getPopupManager() {
        return popups;
    }

    public LiveData<Boolean> getConfirmed() {
        return confirmed;
    }

    SelectedIndexLiveData getTabSelection() {
        return tabState.getSelectedIndex();
    }

    /**
     * Can return null before the first tab group has been posted.
     */
    TabGroup getCurrentTabState() {
        return tabState.getTabStateLiveData().getValue();
    }

    LiveData<TabGroup> getTabStateLiveData() {
        return tabState.getTabStateLiveData();
    }

    Tab getTab(final int index) {
        return tabState.getTab(index);
    }

    public Tab getTabById(final String integrationId) {
        return tabState.findTabContaining(integrationId);
    }

    public LiveData<TabVisibility> getSettingsData() {
        return config;
    }

    /**
     * Falls back to a new empty list when no tab group is set, so callers can iterate without a
     * null check.
     */
    List<Tab> getTabList() {
        if (getTabStateLiveData().getValue() == null) return new ArrayList<>();
        return getTabStateLiveData().getValue().getTabs();
    }

    /**
     * Returns null when no tab content is selected; otherwise the current value of that stack's
     * fragment state, which may itself be null.
     */
    public FragmentState getCurrentData() {
        final FragmentStackManager stack = tabState.getSelectedTabContent();
        return stack != null ? stack.getCurrentFragmentState().getValue() : null;
    }

    /**
     * The ContentItem behind the Lazy is built on its first get() and reused on later calls.
     */
    public kotlin.Pair<InstanceSwitchReason.BannerType, String> getBannerInfo() {
        return bannerProvider.get().getBannerContent();
    }

    public PhoneResult createPhoneDialog(
        PhoneOptionsDialogFragment.PhoneAction fragment,
        Phone phone
    ) {
        return phoneDialogFactory.create(fragment, phone);
    }

    public void logEvent(final TabVisibilityEvent analyticEvent) {
        analytics.dispatchEvent(analyticEvent);
    }

    /**
     * The manager is dereferenced right away to hand it the pending-request session info, so a
     * null manager fails here.
     */
    public void setActionManager(ActionManager manager) {
        this.actionManager = manager;
        actionManager.setSessionProvider(sessionInfo);
    }

    @Override
    public javax.inject.Provider<FragmentStackManager> getStackManagerProvider() {
        return this::getFragmentStackManager;
    }

    public LiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    /**
     * Reports false when no monitor is available.
     */
    public boolean isActiveTabReady() {
        final ActiveTabMonitor fragment = activityProvider.get();
        if (fragment == null) return false;
        return fragment.isReady();
    }

    public LiveData<Boolean> isInProgress() {
        return Transformations.map(statusSource.getLatestTraceLiveData(), DynamicMenuViewModel::isInProgress);
    }

    public LiveData<Boolean> isFinished() {
        return finished;
    }

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public ActionHandlingComposition getActionService() {
        return new ActionHandlingComposition(
            actionManager,
            authManager,
            popups,
            io.reactivex.rxjava3.schedulers.Schedulers.io(),
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(),
            networkMonitor,
            sdkClient
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
        if (actionManager != null) {
            actionManager.clearSubscriptions();
        }
    }

    /**
     * Forwards every argument unchanged to handleAction and appends false as its final argument.
     */
    public void executeAction(
        ActionModel action,
        String modelView,
        String params,
        String query,
        ActionCallback setting,
        String view,
        List<? extends ParamValue<?>> values,
        ParameterData parameters,
        boolean isBrowserTab,
        String url,
        String btnPosition
    ) {
        handleAction(
            action,
            modelView,
            params,
            query,
            setting,
            view,
            values,
            parameters,
            isBrowserTab,
            url,
            btnPosition,
            false
        );
    }

    public LiveData<kotlin.Unit> getTabEvents() {
        return this.tabState.badgeCountPuller.getRefreshEvents();
    }

    void selectTab(final int index) {
        tabState.selectTab(index);
    }

    /**
     * Does nothing when the repository returns no Single; otherwise the check runs on the io
     * scheduler, its result is delivered on the main thread, errors go to ErrorLogger, and the
     * subscription is disposed in onCleared.
     */
    public void loadTab(String preference) {
        final io.reactivex.rxjava3.core.Single<Boolean> checker = repository.hasChannelPreference(preference);
        if (checker != null) {
            final io.reactivex.rxjava3.disposables.Disposable disposable =
                checker
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onConfirmedChanged, ErrorLogger::log)
            ;
            compositeDisposable.add(disposable);
        }
    }

    /**
     * A false result leaves confirmed unchanged rather than setting it to false.
     */
    private void onConfirmedChanged(Boolean success) throws Throwable {
        if (success) {
            confirmed.setValue(true);
        }
    }

    /**
     * Selects again the index the selection LiveData already holds; does nothing when no index has
     * been set.
     */
    void reselectCurrentTab() {
        if (getTabSelection().getValue() != null) {
            tabState.selectTab((Integer) getTabSelection().getValue());
        }
    }

    public void openTab(TabModel model) {
        this.tabState.onTabModelSelected(model);
    }

    /**
     * Looks only at the selected tab's states that are not resumable and are dirty, and returns
     * the dialog info of the first match, or null when none match. Example: states [A
     * resumable+dirty, B not resumable+clean, C not resumable+dirty] leave only C, so C's info is
     * returned.
     */
    public UnsavedChangesConfirmationDialogInfo getUnsavedChangesInfo() {
        final Tab activeTab = this.tabState.getSelectedTab();
        final List<ParameterScreenState> states = tabFilter.getStatesForTab(activeTab)
            .stream()
            .filter(DynamicMenuViewModel::isNotResumable)
            .filter(ParameterScreenState::getDirty)
            .collect(Collectors.toList());

        if (states.isEmpty()) return null;

        return states.get(0).getUnsavedChangesConfirmationDialogInfo();
    }

    private static boolean isNotResumable(ParameterScreenState state) {
        return !state.getResumable();
    }

    public void onCustomMapParentFragmentChanged(Boolean attached) {
        final TabVisibilityEvent event =
            attached
                ? TabVisibilityEvent.CustomMapParentFragmentAttached
                : TabVisibilityEvent.CustomMapParentFragmentDetached;

        analytics.dispatchEvent(event);
    }

    /**
     * True only when the prompt is enabled and notification policy access is not granted, and then
     * either the active tab is not ready or a remote check is required but not pending. Example:
     * enabled, access missing, tab ready, requireRemoteCheck true and nothing pending gives true;
     * with a check pending it gives false.
     */
    public boolean shouldShowDndPrompt() {
        return (
            dndPromptEnabled &&
                !notificationManager.isNotificationPolicyAccessGranted() &&
                (
                    !isActiveTabReady() ||
                        (requireRemoteCheck && !isRemoteCheckPending())
                )
        );
    }

    /**
     * The flow receives the service from getActionService, so setActionManager should already have
     * run; results are observed on the main thread and disposed in onCleared.
     */
    public void startBackgroundTask() {
        final SearchActionFlow flow = new SearchActionFlow(
            this.instanceRepository,
            this.authManager,
            this.popups,
            this.getActionService(),
            this.actionManager,
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(),
            io.reactivex.rxjava3.schedulers.Schedulers.io()
        );
        // doFinally sets finished to true on success, on error and on disposal alike.
        final io.reactivex.rxjava3.disposables.Disposable disposable = flow
            .execute()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally(this::markFinished)
            .subscribe(DynamicMenuViewModel::noop, ErrorLogger::log)
        ;
        compositeDisposable.add(disposable);
    }

    /**
     * The flow's completion carries no value to handle; only termination matters, through
     * doFinally.
     */
    private static void noop() throws Throwable { }

    private void markFinished() throws Throwable {
        finished.setValue(true);
    }

    /**
     * Does the same as selectTab: both pass the index to tabState.selectTab.
     */
    void setActiveTab(final int pos) {
        tabState.selectTab(pos);
    }

    private static Boolean isTabGroupMissing(final TabGroup group) {
        return group == null;
    }

    private static String getDisplayNameOrDefault(final DebugTrace trace) {
        return (trace == null) ? "--" : trace.getDisplayName();
    }

    /**
     * Shows "--" when there is no trace or its duration is null; otherwise the duration in
     * milliseconds is put into the trace_duration_format string, e.g. 250 is passed as the format
     * argument.
     */
    private String formatDuration(final DebugTrace trace) {
        if (trace == null) return "--";
        final Long duration = trace.getDurationMillis();
        return duration != null ? resources.getString(ResourceIds2.trace_duration_format, duration) :
            "--";
    }

    /**
     * A missing trace counts as not in progress.
     */
    private static Boolean isInProgress(final DebugTrace trace) {
        if (trace == null) return false;
        return trace.getStatus() == TraceStatus.IN_PROGRESS;
    }
}
