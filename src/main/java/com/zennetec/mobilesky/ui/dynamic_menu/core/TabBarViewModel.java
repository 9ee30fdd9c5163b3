/*
 * Keeps the bottom tab bar state for the tabs screen. Each time the session's tab bar model or the
 * theme changes, it builds a new tab state off the main thread, then applies it on the main
 * thread: it posts a TabGroup, the selected index and tracking events, and emits the model on a
 * subject. The fields tabBarData, selectedTabModel and tabModels hold the latest built state and
 * the chosen tab, and selectTab, selectReselect and the refresh methods act on the fragment stacks
 * inside tabBarData. A null tab bar model resets everything through clear, and a true offline
 * state, under the conditions in onFeatureFlagChanged, clears every unselected tab to its root.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.model.ThemeColors;
import app.badge.BadgePullManager;
import app.offline.capabilities.ServerCapabilities;
import app.ui4.ColorUtils2;
import errors.ErrorHandler;
import events.EventBus;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.R;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.livedata.CombinedLiveData;
import livedata.SelectedIndexLiveData;

import screens.ScreenKeyFactory;
import tracking.TabStateEvent;

public class TabBarViewModel {

    final BadgePullManager badgeCountPuller;

    /**
     * Starts at -1, meaning no tab is selected, so getTab, getSelectedTab and
     * getSelectedTabContent return null until an index is posted.
     */
    private final SelectedIndexLiveData selectedIndex = new SelectedIndexLiveData(-1);
    /**
     * Holds the TabGroup last posted by applyTabBarData, or null after clear; getTab and selectTab
     * read tabs from here rather than from tabBarData.
     */
    private final MutableLiveData<TabGroup> tabStateLiveData = new MutableLiveData<>();
    /**
     * Emits each non-null model right after loadTabBar starts its build, so subscribers get the
     * model before the built state is applied.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<TabBarModel> tabBarModelSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private final Context context;
    private final javax.inject.Provider<AnalyticsManager> analyticsTrackerProvider;
    private final javax.inject.Provider<ThemeColors> themeProvider;
    private final DocumentRepository documentRepository;

    private final javax.inject.Provider<AppseeAnalyticsTracker> navigatorProvider;

    /**
     * The tab model last chosen; computeTabState receives it so a rebuild keeps that choice. clear
     * resets it, and so does reselecting index 4 while tabs are hidden behind it.
     */
    private TabModel selectedTabModel = null;
    /**
     * Pairs each Tab with its FragmentStackManager; it is replaced on every apply, even when the
     * posted TabGroup stays the same.
     */
    private TabListManager.TabState tabBarData = TabListManager.Companion.getDefaultState();
    /**
     * Only onBadgeCountReceived sets it and clear resets it, so it stays null until a badge count
     * arrives.
     */
    private List<TabModel> tabModels;
    /**
     * Holds the build and selection subscriptions so clear can cancel any that are still pending.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * When set, getTab returns a tab built from this model for any tab of the app tab type.
     */
    private TabModel placeholderTabModel = null;
    private final EventBus actionDispatcher;

    private final TabListManager tabBarBuilder;
    
    private final ServerCapabilities featureFlags;

    @javax.inject.Inject
    public TabBarViewModel(
            Context context,
            SessionRepository repository,
            javax.inject.Provider<AnalyticsManager> analyticsTrackerProvider,
            javax.inject.Provider<ThemeColors> themeProvider,
            LiveData<ThemeColors> themeLiveData,
            OfflineModeManager settings,
            EventBus actionDispatcher, TabListManager tabBarBuilder,
            ServerCapabilities featureFlags,
            DocumentRepository documentRepository,
            javax.inject.Provider<AppseeAnalyticsTracker> navigatorProvider,
            BadgePullManager badgeCountPuller) {
        this.context = context;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.themeProvider = themeProvider;
        this.actionDispatcher = actionDispatcher;
        this.tabBarBuilder = tabBarBuilder;
        this.featureFlags = featureFlags;
        this.documentRepository = documentRepository;
        this.navigatorProvider = navigatorProvider;
        this.badgeCountPuller = badgeCountPuller;

        // combine the tab bar with the theme so that a change to either one is observed
        new CombinedLiveData<>(
                repository.getTabBar(),
                themeLiveData,
                null,
                null,
                null,
                kotlin.Pair::new
        ).observeForever(t -> handleTabBarModel(t));

        // Every offline state change goes to onFeatureFlagChanged, with the same capabilities and
        // settings objects each time.
        settings.getOfflineState().observeForever(b -> onFeatureFlagChanged(featureFlags, settings, b));
    }

    public io.reactivex.rxjava3.subjects.PublishSubject<TabBarModel> getTabBarModelSubject() {
        return tabBarModelSubject;
    }

    public SelectedIndexLiveData getSelectedIndex() {
        return selectedIndex;
    }

    public LiveData<TabGroup> getTabStateLiveData() {
        return tabStateLiveData;
    }

    /**
     * Checks the fragment stack of each tab in order and returns the first Tab whose stack holds
     * the tag, or null if none does or no tabs are built.
     */
    public Tab findTabContaining(String tag) {
        for (kotlin.Pair<Tab, FragmentStackManager> tabTabFragmentStackManagerPair2 : tabBarData.getTabs()) {
            FragmentStackManager stackManager = tabTabFragmentStackManagerPair2.getSecond();
            HashSet<String> existingTags = stackManager.existingTags();
            if (existingTags.contains(tag))
                return tabTabFragmentStackManagerPair2.getFirst();
        }
        return null;
    }

    /**
     * The type check is case-insensitive against a string resource, and a tab with a null type is
     * returned unchanged. The substitute is a new Tab, so the posted TabGroup is not altered.
     */
    private Tab applyPlaceholder(Tab tab) {
        if (placeholderTabModel != null
                && tab.tabType != null
                && tab.tabType.equalsIgnoreCase(context.getString(R.string.uxf_tab_type_apptab)))
            return new Tab(
                    placeholderTabModel.getId(),
                    placeholderTabModel.getTitle(),
                    placeholderTabModel.getIconName(),
                    placeholderTabModel.getAnalyticsSysId(),
                    placeholderTabModel.getType().name(),
                    placeholderTabModel.getAppScopeInfo(),
                    placeholderTabModel.getBadgeCountId()
            );
        else
            return tab;
    }

    /**
     * Returns null for a missing group, an empty list or an index outside [0, size); with 5 tabs,
     * index 5 and index -1 both give null.
     */
    public Tab getTab(int index) {
        TabGroup tabs = tabStateLiveData.getValue();
        if (tabs == null ||
                tabs.getTabs().isEmpty() ||
                index < 0 ||
                index >= tabs.getTabs().size())
            return null;
        Tab tab = tabs.getTabs().get(index);
        // Every tab returned from here has gone through placeholder substitution.
        if (tab != null) return applyPlaceholder(tab);
        return null;
    }

    public Tab getSelectedTab() {
        int index = selectedIndex.getIndex();
        return getTab(index);
    }

    public List<TabModel> getTabModels() {
        return tabModels;
    }

    /**
     * The loop visits every tab, but only the one at the selected index adds its tags and sets the
     * root tag. With no selection, the set stays empty and currentTabTag keeps its initial value.
     */
    public BottomTabsSnapshot getTabState() {
        Set<String> existing = new HashSet<>();
        String currentTabTag = "";
        for (int i = 0; i < tabBarData.getTabs().size(); i++) {
            FragmentStackManager stackManager = tabBarData.getTabs().get(i).getSecond();
            HashSet<String> tags = stackManager.existingTags();
            if (i == selectedIndex.getIndex()) {
                existing.addAll(tags);
                currentTabTag = stackManager.getRootTag();
            }
        }
        return new BottomTabsSnapshot(existing, tabBarBuilder.getTagSet(), currentTabTag);
    }

    /**
     * A null pair or a pair with a null model clears all state; otherwise the rebuild starts
     * before the model is emitted.
     */
    private void handleTabBarModel(kotlin.Pair<TabBarModel, ThemeColors> tabBarModel) {
        TabBarModel model = tabBarModel != null ? tabBarModel.getFirst() : null;
        if (model != null) {
            loadTabBar(model);
            tabBarModelSubject.onNext(model);
        } else {
            clear();
        }
    }

    /**
     * Null states are ignored. A true state clears the other tabs only if the server has offline
     * support off or settings already reports offline; with offline support on and not yet
     * offline, nothing happens.
     */
    private void onFeatureFlagChanged(
            ServerCapabilities serverCapabilities,
            OfflineModeManager settings,
            Boolean b) {
        if (b == null) {
            return;
        }
        if (b && (!serverCapabilities.isOfflineEnabled() || settings.isOffline())) {
            refreshOtherTabs();
        }
    }

    /**
     * Only models with a badge count id register a callback, and that callback writes into the
     * lists passed here.
     */
    private void setupBadgeCount(List<Tab> tabList, List<TabModel> tabModelList, TabModel tabModel) {
        if (tabModel.getBadgeCountId() != null) {
            timber.log.Timber.d("setting up badge count puller for %s", tabModel.getBadgeCountId());
            this.badgeCountPuller.register(tabModel.getBadgeCountId(), count -> onBadgeCountReceived(tabModel, tabList, tabModelList, count));
        }
    }

    /**
     * Writes the count onto the model and onto the first Tab in tabList with the same id, in
     * place, then stores tabModelList as tabModels. It returns null to satisfy the Unit-returning
     * callback type.
     */
    private kotlin.Unit onBadgeCountReceived(TabModel tabModel, List<Tab> tabList, List<TabModel> tabModelList, Integer count) {
        timber.log.Timber.d("received badge count %s", count);
        tabModel.currentBadgeCount = count;
        tabList.stream().filter(t -> tabModel.getId().equals(t.getId())).findFirst().ifPresent(t -> t.currentBadgeCount = count);
        this.tabModels = tabModelList;
        return null;
    }

    /**
     * Runs on the main thread after a build. The empty check must come before tabBarData is
     * replaced, because it records whether the old state had no tabs.
     */
    private void applyTabBarData(TabBarModel model, TabListManager.TabState tabState) {

        boolean wasTabBarMissing = tabBarData.getTabs().isEmpty();
        this.tabBarData = tabState;
        // Folds every built Tab, in order, into a new TabGroup that carries the model's color;
        // blockingGet returns at once because the source is an in-memory list.
        TabGroup group = io.reactivex.rxjava3.core.Observable.fromIterable(tabState.getTabs())
                .reduce(createTabBarState(model), (state, tabTabFragmentStackManagerPair2) -> {
                    state.getTabs().add(tabTabFragmentStackManagerPair2.getFirst());
                    return state;
                })
                .blockingGet();

        /**
         * Rules for applying tab bar data
         * 1. We don't want to update live data if new data is the same
         * 2. Is it the same data minus badge counts?
         * 3. Only then do resets and tracking
         * 4. Do always update tabBarData though
         */
        if (!(this.tabStateLiveData.getValue() != null && group.equals(this.tabStateLiveData.getValue()))) {
            // Tracking is skipped when the new group differs from the posted one but its tab list
            // is equal to the old list.
            boolean shouldTrack = true;
            if (this.tabStateLiveData.getValue() != null && group.getTabs().equals(tabStateLiveData.getValue().getTabs())) {
                shouldTrack = false;
            }
            // Badge callbacks are registered again on each changed group, using the tab models of
            // the new state.
            setupBadgeCounts(tabBarData.getTabModels(), group.getTabs());
            this.tabStateLiveData.postValue(group);
            if (shouldTrack) {
                dispatchTabState(tabBarData);
                this.selectedIndex.postValue(tabBarData.getTabIndex());
                trackTabSelection(tabBarData.getTabIndex());
                // This comes after the index is posted, so a hidden selected model is pushed onto
                // the tab at the newly built index.
                restoreSelectedTab(selectedTabModel, tabBarData);
            }
        }

        // Runs only on the first build after an empty state: for example, a first load with tab
        // index 2 takes the third visible model as the selected model.
        if (wasTabBarMissing && !tabBarData.getTabs().isEmpty()) {
            this.selectedTabModel = tabBarData.getOnSightTabModels().get(tabBarData.getTabIndex());
        }
    }

    /**
     * Pushes the screen of the selected tab model onto the "more" tab when that tab model is hidden
     * behind "more" and the "more" tab is the current tab.
     */
    private void restoreSelectedTab(TabModel tabTabPair2, TabListManager.TabState tabBarData) {
        // Pushes a destination only when the selected model's analytics id is among those of the
        // hidden models and the current index is 4.
        if (tabTabPair2 != null && tabBarData.toAnalyticsSysIds(tabBarData.getMoreHiddenTabModels()).contains(tabTabPair2.getAnalyticsSysId())) {
            if (tabBarData.getTabIndex() == 4) {
                FragmentStackManager tabContent = tabBarData.getTabs().get(tabBarData.getTabIndex()).getSecond();
                tabContent.pushScreen(DestinationFactory.createTabDestination(tabTabPair2));
            }
        }
    }

    /**
     * The build runs on the computation scheduler and the result is applied on the main thread;
     * errors are only logged. The disposable is kept so clear can cancel a pending build.
     */
    private void loadTabBar(TabBarModel model) {
        io.reactivex.rxjava3.disposables.Disposable d = io.reactivex.rxjava3.core.Single.fromCallable(() -> buildTabBarData(model))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(state -> applyTabBarData(model, state), ErrorHandler::logError);
        disposables.add(d);
    }

    /**
     * Declares Exception so it can serve as the callable for fromCallable.
     */
    private TabListManager.TabState buildTabBarData(TabBarModel model) throws Exception {
        return createTabBarData(model);
    }

    /**
     * Posts an event only when the index falls within the built tabs and that tab has an analytics
     * id.
     */
    private void trackTabSelection(int tabIndex) {
        List<kotlin.Pair<Tab, FragmentStackManager>> t = this.tabBarData.getTabs();
        if (!t.isEmpty() && t.size() > tabIndex) {
            String tabSysId = t.get(tabIndex).getFirst().analyticsTabSysId;
            if (tabSysId != null) {
                actionDispatcher.postEvent(new ScreenKeyFactory.TabSelectedEvent(tabSysId));
            }
        }
    }

    private void dispatchTabState(TabListManager.TabState tabState) {
        actionDispatcher.postState(TabStateEvent.Holder.create(tabState));
    }

    private void setupBadgeCounts(List<TabModel> tabModels, List<Tab> tabList) {
        tabModels.forEach(model -> setupBadgeCount(tabList, tabModels, model));
    }

    /**
     * The order matters: the default state and the -1 selection are set before pending work is
     * stopped. CompositeDisposable.clear disposes the current subscriptions but still accepts
     * later ones, so the next load still works.
     */
    private void clear() {
        timber.log.Timber.d("#clear");
        this.selectedTabModel = null;
        this.tabBarBuilder.clearCache();
        this.tabBarData = TabListManager.Companion.getDefaultState();
        this.selectedIndex.postValue(-1);
        this.tabStateLiveData.postValue(null);
        this.badgeCountPuller.release();
        this.disposables.clear();
        this.tabModels = null;
    }

    private TabGroup createTabBarState(TabBarModel tabBarModel) {
        // Falls back to the current theme's default color when the model's color cannot be parsed.
        int color = ColorUtils2.parseColorOrDefault(tabBarModel.getColor(), themeProvider.get().getDefaultColor());

        return new TabGroup(color);
    }

    private TabListManager.TabState createTabBarData(TabBarModel tabBarModel) {
        kotlin.Pair<Tab, FragmentStackManager> selectedTabPair2 = null;
        // Only when the previous state has tabs and hidden models is the tab at index 4 passed in,
        // so the builder can keep it; otherwise null is passed.
        if (!tabBarData.getTabs().isEmpty() && !tabBarData.getMoreHiddenTabModels().isEmpty())
            selectedTabPair2 = tabBarData.getTabs().get(4);
        return tabBarBuilder.computeTabState(
                context,
                tabBarData.getTabModels(),
                tabBarModel.getTabs(),
                selectedTabModel,
                selectedTabPair2
        );
    }

    /**
     * The selected model is cleared before the bounds check, so an out-of-range index 4 still
     * clears it. Only in-range indexes clear the stack to its root and post a tracking event.
     */
    public void selectReselect(int selectedIndex) {
        if (selectedIndex == 4 && !tabBarData.getMoreHiddenTabModels().isEmpty()) {
            // the more tab is reselected while it holds hidden tabs, so clear the selected tab model
            this.selectedTabModel = null;
        }
        if (tabBarData.getTabs().size() <= selectedIndex) {
            timber.log.Timber.e("Reselect tab trying to access index out of bounds");
            return;
        }
        FragmentStackManager tabContent = tabBarData.getTabs().get(selectedIndex).getSecond();
        tabContent.clearToRoot();
        trackTabSelection(selectedIndex);
    }

    /**
     * Clears every stack to its root and posts a selection event for each tab, including the
     * selected one.
     */
    public void refreshAllTabs() {
        for (int i = 0; i < tabBarData.getTabs().size(); i++) {
            FragmentStackManager tabContent = tabBarData.getTabs().get(i).getSecond();
            tabContent.clearToRoot();
            trackTabSelection(i);
        }
    }

    /**
     * Like refreshAllTabs but skips the selected index; with the -1 selection every tab is
     * cleared.
     */
    public void refreshOtherTabs() {
        int selectedIndex = this.selectedIndex.getIndex();
        for (int i = 0; i < tabBarData.getTabs().size(); i++) {
            if (i != selectedIndex) {
                FragmentStackManager tabContent = tabBarData.getTabs().get(i).getSecond();
                tabContent.clearToRoot();
                trackTabSelection(i);
            }
        }
    }

    /**
     * Returns null for an index below 0 or past the last built tab.
     */
    public FragmentStackManager getSelectedTabContent() {
        int selectedIndex = this.selectedIndex.getIndex();
        if (selectedIndex < 0 ||
                selectedIndex >= tabBarData.getTabs().size()) {
            return null;
        }

        return tabBarData.getTabs().get(selectedIndex).getSecond();
    }

    /**
     * Each call makes a new switchMap; an out-of-range index maps to an empty MutableLiveData that
     * never emits.
     */
    public LiveData<FragmentState> getSelectedTabLiveData() {
        return Transformations.switchMap(selectedIndex, this::getTabContentLiveData);
    }

    public FragmentState getSelectedDestination() {
        FragmentStackManager contentFragmentStackManager = getSelectedTabContent();
        if (contentFragmentStackManager == null) return null;
        return contentFragmentStackManager.getTopLevelFragmentState();
    }


    /**
     * Has two independent steps. First, for an index within the posted group, it makes the first
     * tab model with the same analytics id the selected model. Second, only when the index differs
     * from the current one, it posts the index and sends both tracking events.
     */
    public void selectTab(int selectedTab) {
        int currentIndex = selectedIndex.getIndex();
        if (tabStateLiveData.getValue() != null
                && selectedTab >= 0
                && selectedTab < getTabStateLiveData().getValue().getTabs().size()) {
            String selectedAnalyticsSysId = tabStateLiveData.getValue().getTabs().get(selectedTab).getAnalyticsTabSysId();

            // Runs synchronously because no scheduler is given; take(1) keeps only the first model
            // that matches.
            io.reactivex.rxjava3.disposables.Disposable d = io.reactivex.rxjava3.core.Observable.fromIterable(tabBarData.getTabModels())
                    .filter(tabModel -> matchesAnalyticsId(selectedAnalyticsSysId, tabModel))
                    .take(1L)
                    .subscribe(this::onTabModelSelected, ErrorHandler::logError);
            disposables.add(d);
        }
        if (selectedTab != currentIndex) {
            // only post the selected tab index change for different tabs
            this.selectedIndex.postValue(selectedTab);
            trackTabSelection(selectedTab);
            trackTabAnalytics(selectedTab);
        }
    }

    /**
     * Objects.equals makes two null ids match. The throws clause lets it serve as an RxJava
     * Predicate.
     */
    private static boolean matchesAnalyticsId(String analyticsId, TabModel it) throws Throwable {
        return Objects.equals(it.getAnalyticsSysId(), analyticsId);
    }

    /**
     * Passing null turns substitution off.
     */
    public void setPlaceholderTab(TabModel tabModel) {
        placeholderTabModel = tabModel;
    }

    /**
     * For a screen tab model, it looks up the metadata of the redirection's destination document
     * and sets it as the tracker's current document; any other model clears the current document.
     */
    public void onTabModelSelected(TabModel tabModel) {
        selectedTabModel = tabModel;
        if (tabModel instanceof ScreenTabModel) {
            DocumentMetadata reportMetadata = documentRepository.getDocumentMetadata(((ScreenTabModel) tabModel).getRedirection().getDestinationDocumentId());
            navigatorProvider.get().setCurrentDocument(reportMetadata);
        } else {
            navigatorProvider.get().clearCurrentDocument();
        }
    }

    private void trackTabAnalytics(int selectedIndex) {
        // Goes through getTab, so a placeholder substitute is what gets reported.
        Tab tab = getTab(selectedIndex);

        AnalyticsManager navigator = analyticsTrackerProvider.get();
        if (tab != null && navigator != null) {
            navigator.trackAppOpen(
                    tab.getAnalyticsTabSysId(),
                    tab.getTitle(),
                    tab.appScopeInfo
            );
        }
    }

    /**
     * An in-range index returns that tab's fragment state LiveData; any other index gets an empty
     * MutableLiveData that never emits.
     */
    private LiveData getTabContentLiveData(Integer integer) {
        if (integer >= 0 && integer < tabBarData.getTabs().size()) {
            return tabBarData.getTabs().get(integer).getSecond().getCurrentFragmentState();
        }
        return new MutableLiveData();
    }

}
