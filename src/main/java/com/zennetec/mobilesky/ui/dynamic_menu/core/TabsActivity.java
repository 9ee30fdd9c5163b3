/*
 * Hosts the app's main bottom-navigation screen. A view model supplies tab groups, the active
 * tab's fragment state and selection changes, and the activity turns these into menu items, badge
 * views and fragment navigation inside one content container. Tab taps go from the bar to the view
 * model, which answers with fragment states that a navigator shows; those states also decide
 * whether back presses pop the tab's fragment stack. Once the view model reports that loading has
 * finished, the activity runs the notification and do-not-disturb prompts, the settings presenter
 * and an optional login banner. Launch intents may carry a deep-link action, a push action or
 * cross-instance route data, and the last can lead to a confirmation dialog, a logout and
 * finishing the activity.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import host.DynamicMenuHost;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialogExtensionsKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.parameter.ConfirmationDialogFragment;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.ScreenStateReceiver;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter;
import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import com.zennetec.mobilesky.utils.BundleCacheKt;
import com.zennetec.mobilesky.utils.TrimMemoryHandler;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UnsavedChangesConfirmationDialogInfo;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentManager;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.VideoProgressStore;
import com.zennetec.sdk.utils.ViewUtils;
import com.zennetec.sdk.NetworkListener;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import app.ui.components.StatusBarInsets;
import app.ui.components.SessionManager;

import app.favorites.FavoritesFragment;

import com.zennetec.mobilesky.R;
import app.res.AlertDialogFactory;
import app.res.OfflineModeManager;

import app.session.RefreshController;
import app.menu.tabs.TabTitleResolver;
import app.attachment.CabrilloWebFragment;
import app.environment.EnvironmentLauncherHost;
import app.environment.EnvironmentManagementLauncher;
import app.notifications2.NotificationAnalyticsTracker;
import app.notifications2.PostNotificationPermissionHandler;
import app.auth.AccessStateHandler;
import app.databinding.AbstractMenuBinding;
import app.debugdrawer.DebugTrace;
import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.offline4.OfflineDownloadFragment;
import offline.OfflineSettingsDialog;
import app.offline4.OfflineSettingsNagHandler;
import app.offline4.TabStateHolder;
import app.permission.PermissionController;
import app.popups.PopupHost;
import app.progress.dialog.ProgressDialogFragment;
import app.report.list.PhoneOptionsDialogFragment;
import routing.PhoneResult;
import app.trace.ScreenTypeMapper;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;
import app.action2.PopupManager;
import app.action2.PopupPresenter;
import viewmodel.ActionConfirmDialogFragment;
import tabs.visibility.TabVisibility;

import app.ui3.ServiceNowActivity;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.ui4.ColorUtils2;
import dialogs.DialogHelper;
import app.ui4.DialogHelperKt;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.logging.ErrorLogger;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Implements many host and listener interfaces so that fragments and dialogs can reach the bar,
 * the back stack, popups and analytics through the activity. Most of these implementations
 * delegate to the view model or to an injected helper.
 */
public class TabsActivity extends ServiceNowActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener, CabrilloWebFragment.ActionBarHost, DynamicMenuHost, OnMapsSdkInitializedCallback, EnvironmentLauncherHost, EasyPermissions.PermissionCallbacks, PopupHost, PhoneOptionsDialogFragment.PhoneNumberOptionListener, ActionConfirmDialogFragment.Listener, TabRegistry, ConfirmationDialogFragment.ConfirmationListener {

    /**
     * Request code for the app notification settings screen that openAppNotificationSettings
     * starts. onActivityResult checks for it and runs the notification prompt again once
     * notifications are enabled.
     */
    private static final int DND_PERMISSION_RESCHEDULE_CHECK_RQUEST_CODE = 248898;
    /**
     * Delay in milliseconds before the bottom bar is shown again after settings visibility turns
     * Visible.
     */
    private final int shortDelayMs = 100;

    /**
     * Registered in onCreate for screen-on and screen-off broadcasts, and unregistered in
     * onDestroy.
     */
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();

    private AbstractMenuBinding binding;

    ViewModelProvider.Factory viewModelFactory;
    /**
     * Obtained in onCreate before super.onCreate runs. Interface methods such as
     * getStackManagerProvider still check it for null.
     */
    private DynamicMenuViewModel viewModel;

    @Inject
    EnvironmentManager serviceNowClient;

    @Inject
    NetworkMonitor networkStatusMonitor;

    @Inject
    OfflineModeManager offlineModeManager;

    @Inject
    WebViewCachePrimer webViewCachePrimer;

    @Inject
    AppseePreferencesPresenter appseePreferencesPresenter;

    @Inject
    SessionManager sessionManager;

    @Inject
    SecurityPolicy statusBarHelper;

    @Inject
    LiveData<Boolean> isDarkModeLiveData;

    @Inject
    LiveData<ThemeColors> themeColorsLiveData;

    @Inject
    NotificationManager notificationManager;

    @Inject
    AppPreferenceManager appPreferenceManager;

    @Inject
    SessionRepository sessionRepository;

    @Inject
    RefreshController refreshController;

    @Inject
    ServerPropertiesStore serverPropertiesStore;

    @Inject
    Provider<VirtualAgentManager> virtualAgentManagerProvider;

    @Inject
    AccessStateHandler accessStateHandler;

    @Inject
    Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

    @Inject
    PushNotificationRepository pushNotificationRepository;

    @Inject
    DocumentRepository documentRepository;

    @Inject
    PostNotificationPermissionHandler postNotificationPermissionHandler;

    @Inject
    FragmentNavigator fragmentNavigator;

    @Inject
    ThemedActivityHelper themedActivityHelper;

    @Inject
    ActionManager actionManager;

    @Inject
    TabTitleResolver tabTitleResolver;

    @Inject
    PermissionController permissionController;

    @Inject
    PerformanceTraceReporter performanceTraceReporter;

    @Inject
    TabStateHolder tabStateHolder;

    @Inject
    TrimMemoryHandler trimMemoryHandler;

    @Inject
    OutboxViewModel outboxViewModel;

    @Inject
    NotificationAnalyticsTracker notificationAnalyticsTracker;

    @Inject
    OfflineSettingsNagHandler offlineSettingsNagHandler;

    // Set by TabsActivityMembersInjector's setters of the same names; the activity reads none of them.
    com.zennetec.sdk.auth.AccountSessionStore sessionStore;
    app.ui3.TabsRepository tabsRepository;
    app.databinding.GlobalSearchResultsBinding globalSearchResultsBinding;
    app.ui.components.AppConfig appConfig;
    LiveData<Boolean> connectivity;

    private AlertDialog dndPolicyDialog;

    private AlertDialog notificationSettingsDialog;

    /**
     * Subscription to the tab bar model stream. It is kept apart from the composite below and
     * disposed on its own in onDestroy.
     */
    private Disposable modelSubscription;

    /**
     * Set from the launch flags in onCreate. A call to loadSettingsIfFinished that finds it true
     * clears it instead of loading settings.
     */
    private boolean skipResumeBanner;

    /**
     * Logging-in progress dialog. It is shown or reused in onCreate, and dismissed when the first
     * fragment state arrives or when an instance switch check completes.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Captured by setupBottomNavigationItems. setTabBadge finds each item's indicator through it
     * by position, so it must be set before any badge update.
     */
    private BottomNavigationMenuView bottomNavMenuView;

    private View badgeView;

    /**
     * Last tab list the bottom menu was built from. onTabGroupChanged compares against it with
     * equals and rebuilds the menu only when the list differs.
     */
    private List<Tab> currentTabs = null;
    /**
     * Starts observing popups in onCreate, through the PopupHost methods this activity implements.
     */
    private PopupPresenter popupPresenter = new PopupPresenter(this);

    /**
     * Holds the delayed favorites push and the instance switch subscription; cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ActivityResultLauncher<EnvironmentManagementActivity.EnvironmentManagementType> environmentManagementLauncher;

    /**
     * Kept so that the same listener instance can be removed when re-registering and again in
     * onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

    private void openDebugHistory(View v) {
        DebugDrawerHistoryActivity.start(this);
    }

    /**
     * Recomputes every badge from three sources: unread notifications, queued outbox items and the
     * per-tab badge counts in the tab models. A source whose own tab is not in the bar is added to
     * the More tab's badge instead. Example: there is no notifications tab and 3 notifications are
     * unread, a settings tab is in the bar, and the folded tab models count 2 and 1. The More
     * badge then shows 3 + 2 + 1 = 6.
     */
    private void updateTabBadges() {
        int notificationUnreadCount = pushNotificationRepository.getUnreadCount();
        int notificationTabIndex = findTabIndex(TabType.NOTIFICATIONS.name());
        // The outbox count belongs on the settings tab and counts as zero while offline.
        int outboxQueueCount = offlineModeManager.isOffline() ? 0 : getOutboxCount();
        int outboxTabIndex = findTabIndex(TabType.SETTINGS.name());
        // Each triple is (bar position, badge count, tab model). A position of -1 marks a model
        // that is folded under More.
        List<Triple<Integer, Integer, TabModel>> tabBadges = getTabsWithBadges();

        int moreTabIndex = findTabIndex(getString(R.string.alp_more_tab));
        if (moreTabIndex >= 0) {
            // calculate total badge count for more tab
            int moreTabBadgeCount = 0;

            // The notification and outbox counts join the More badge only when their own tab is
            // missing from the bar, so no count is shown twice.
            if (notificationTabIndex < 0) {
                moreTabBadgeCount = notificationUnreadCount;
            }
            if (outboxTabIndex < 0) {
                moreTabBadgeCount += outboxQueueCount;
            }
            if (!tabBadges.isEmpty()) {
                for (Triple<Integer, Integer, TabModel> tab : tabBadges) {
                    if (tab.getFirst() == -1) {
                        moreTabBadgeCount += tab.getSecond();
                    }
                }
            }

            String tabLabel = getString(R.string.alp_more_tab);
            // The accessibility text adds a pluralised count to the label only for a positive
            // count. At zero the text is the bare label.
            setTabBadge(moreTabIndex, moreTabBadgeCount, moreTabBadgeCount > 0 ?
                    tabLabel + " " +
                    getResources().getQuantityString(R.plurals.tab_unseen_item, moreTabBadgeCount, moreTabBadgeCount) :
                    tabLabel);
        }
        // Apply badges to the default tabs
        if (notificationTabIndex >= 0) {
            String tabLabel = getString(R.string.alp_notifications_tab);
            setTabBadge(notificationTabIndex, notificationUnreadCount, notificationUnreadCount > 0 ?
                    tabLabel + " " +
                    getResources().getQuantityString(R.plurals.tab_unread_notification, notificationUnreadCount, notificationUnreadCount) :
                    tabLabel);
        }

        if (outboxTabIndex >= 0) {
            String tabLabel = getString(R.string.alp_settings_tab);
            setTabBadge(outboxTabIndex, outboxQueueCount, outboxQueueCount > 0 ?
                    tabLabel + " " +
                    getResources().getQuantityString(R.plurals.tab_unseen_item, outboxQueueCount, outboxQueueCount) :
                    tabLabel);
        }

        // Apply badges to the additional tabs
        if (!tabBadges.isEmpty()) {
            for (Triple<Integer, Integer, TabModel> tab : tabBadges) {
                // Folded models were already added to the More badge above, so they get no badge
                // of their own.
                if (tab.getFirst() == -1) {
                    continue;
                }

                String typeLabel = tab.getThird().getTitle();

                String tabAccessibilityText = typeLabel + " " +
                        getResources().getQuantityString(R.plurals.tab_unseen_item, tab.getSecond(), tab.getSecond());
                timber.log.Timber.d("Tab index: %d, badge count: %d, tabAccessibilityText: %s", tab.getFirst(),  tab.getSecond(), tabAccessibilityText);
                setTabBadge(tab.getFirst(), tab.getSecond(), tabAccessibilityText);
            }
        }
    }

    public LiveData<Boolean> observeTabStateEmpty() {
        return viewModel.isTabStateEmpty();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Before the view model exists, this returns a provider that yields null. Callers such as the
     * back handler check for null before popping.
     */
    @Override
    public Provider<FragmentStackManager> getStackManagerProvider() {
        if (viewModel == null) {
            return () -> null;
        }
        return viewModel.getStackManagerProvider();
    }

    @Override
    public ActivityResultLauncher<EnvironmentManagementActivity.EnvironmentManagementType> getEnvironmentManagementLauncher() {
        return environmentManagementLauncher;
    }

    @Override
    public Context getContext() {
        return this.getBaseContext();
    }

    /**
     * Menu items are added with their tab index as the order, so getOrder gives the index into the
     * view model's tab list. Returning true lets the bar mark the item as selected. The More tab
     * gets a screen view in analytics but no tab-selection record.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        viewModel.setActiveTab(item.getOrder());
        updateAnalyticsTab(item.getOrder());
        if (!isMoreTab(item.getOrder())) {
            trackTabSelected(viewModel.getTab(item.getOrder()));
        }
        return true;
    }

    /**
     * Records the selected tab's screen details for analytics, and ignores tabs of type ALP.
     * Screen tabs take their kind and metadata from the stored document metadata, looked up by tab
     * id. Any other tab is reported as an ALP screen with its own title and id. The badge count is
     * tracked last, and the current screen name is then set again from the tracker.
     */
    private void trackTabSelected(@Nullable Tab tab) {
        if (tab == null || Objects.equals(tab.tabType, TabType.ALP.name())) {
            return;
        }

        // The provider can hand back null; in that case nothing is tracked. The same check appears
        // in each analytics helper below.
        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsTrackerProvider.get();
        if (appseeAnalyticsTracker == null) {
            return;
        }

        if (Objects.equals(tab.tabType, TabType.SCREEN.name())) {
            DocumentMetadata documentMetadata = documentRepository.getDocumentMetadata(tab.id);
            appseeAnalyticsTracker.setScreenMetadata(documentMetadata);
            if (documentMetadata != null && documentMetadata.getType() != null) {
                appseeAnalyticsTracker.setScreenKind(ScreenTypeMapper.Companion.toScreenType(documentMetadata.getType()));
            }
        } else {
            appseeAnalyticsTracker.setScreenKind(AppseeAnalyticsTracker.ScreenType.ALP.getValue());
            appseeAnalyticsTracker.setScreenTitle(tab.title);
            appseeAnalyticsTracker.setScreenId(tab.id);
        }
        appseeAnalyticsTracker.trackTabBadge(viewModel.getAppScopeInfo(), null, tab.currentBadgeCount);
        appseeAnalyticsTracker.setCurrentScreenName(appseeAnalyticsTracker.getCurrentScreenName());
    }

    @Override
    public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    /**
     * A web screen with no page to go back to closes itself: the tab's back handling pops it.
     */
    @Override
    public void closeHost() {
        // Going through the dispatcher means that while the back callback is disabled, the
        // activity's default back handling runs instead.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public LiveData<List<PopupUiModel>> getPopups() {
        return viewModel.getPopups();
    }

    @Override
    public PopupManager getPopupController() {
        return viewModel.getPopupManager();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Called once the Maps SDK has chosen a renderer after the initialize call in onCreate. It
     * only logs which renderer was chosen.
     */
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer rendererVersion) {
        switch (rendererVersion) {
            case LATEST:
                timber.log.Timber.d("The latest version of the renderer is used.");
                break;
            case LEGACY:
                timber.log.Timber.d("The legacy version of the renderer is used.");
                break;
        }
    }

    /**
     * Inflates a badge indicator into every item view of the bottom bar and hides it; INVISIBLE
     * keeps the indicator's layout space. It runs after each menu rebuild, so the item views
     * created for the new items each get an indicator.
     */
    @SuppressLint("RestrictedApi")
    private void setupBottomNavigationItems() {
        // The menu view is taken as the bar's first child. This cast depends on the Material
        // library's internal layout, which is why the RestrictedApi warning is suppressed.
        bottomNavMenuView = ((BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0));
        for (int i = 0; i < bottomNavMenuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavMenuView.getChildAt(i);
            badgeView = LayoutInflater.from(this)
                    .inflate(R.layout.tab_indicator_layout, itemView, true);
            bottomNavMenuView.getChildAt(i).findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks the bar from left to right and activates the first tab whose type is either Favorites
     * or More. If More is found first, a favorites screen is pushed onto it 500 ms later. Example:
     * tabs [Home, Screen, More] with no Favorites tab activate position 2 and then show favorites
     * inside More. Positions that have no tab model or no type are skipped.
     */
    public void selectDefaultTab() {
        List<Tab> tabList = viewModel.getTabList();
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            String type = null;
            if (tabList.size() > i) {
                type = tabList.get(i).getTabType();
            }

            if (type == null) {
                continue;
            }
            if (type.equalsIgnoreCase(TabType.FAVORITES.name())) {
                viewModel.setActiveTab(i);
                break;
            }

            if (type.equalsIgnoreCase(getString(R.string.alp_more_tab))) {
                viewModel.setActiveTab(i);
                // The push is deferred by 500 ms through a completed Completable, and any failure
                // is passed to the error logger.
                disposables.add(Completable.complete()
                        .delay(500, TimeUnit.MILLISECONDS)
                        .doOnComplete(this::pushFavoritesScreen)
                        .subscribe(TabsActivity::noop, ErrorLogger::log));
                break;
            }
        }
    }

    private void observeIsFinished() {
        viewModel.isFinished().observe(this, this::onIsFinishedChanged);
    }

    private void onIsFinishedChanged(Boolean finished) {
        if (finished) {
            loadSettingsIfFinished();
        }
    }

    /**
     * Called from onResume and whenever the finished flag turns true. A call made while
     * skipResumeBanner is set, or before loading has finished, only clears the flag. Trace: with
     * the flag false, an onResume before loading finishes does nothing, and the later finished
     * update loads the settings. With the flag true and loading already finished, that one call is
     * skipped.
     */
    private void loadSettingsIfFinished() {
        boolean isFinished = Boolean.TRUE.equals(viewModel.isFinished().getValue());
        if (skipResumeBanner || !isFinished) {
            skipResumeBanner = false;
        } else {
            appseePreferencesPresenter.loadSettings(this);
        }
    }

    /**
     * Pushes a favorites destination onto the current tab's stack. When the stack already holds
     * more than one tag, the first FavoritesFragment found is removed from the stack first, so
     * favorites is not stacked twice.
     */
    private void pushFavoritesScreen() throws Throwable {
        FragmentStackManager manager = getStackManagerProvider().get();
        if (manager.existingTags().size() > 1) {
            getSupportFragmentManager().getFragments()
                    .stream()
                    .filter(TabsActivity::isFavoritesFragment)
                    .findFirst()
                    .ifPresent(f -> removeFragmentTag(manager, f));
        }
        manager.pushScreen(FavoritesFragment.createDestinationScreen());
    }

    private static boolean isFavoritesFragment(Fragment f) {
        return f instanceof FavoritesFragment;
    }

    /**
     * Empty success handler for the delayed completable; the real work runs in doOnComplete.
     */
    private static void noop() throws Throwable {
    }

    private static void removeFragmentTag(FragmentStackManager manager, Fragment f) {
        manager.removeFragmentByTag(f.getTag());
    }

    /**
     * Tapping the active tab again reselects it through selectCheckedTab. If the current tab
     * reports unsaved changes, a confirmation dialog is shown instead, and the reselection waits
     * for onPositiveAction.
     */
    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        // if there are unsaved changes on the current tab fragment, show unsaved changes dialog.
        UnsavedChangesConfirmationDialogInfo unsavedDialogInfo = viewModel.getUnsavedChangesInfo();
        if (unsavedDialogInfo != null) {
            ConfirmationDialogFragment dialogFragment = ConfirmationDialogFragment.newDynamicInstance(unsavedDialogInfo);
            DialogHelperKt.showFragmentSafely(dialogFragment, this, "UnsavedChangesDialogFragment", getSupportFragmentManager());
            return;
        }
        selectCheckedTab();
    }

    /**
     * Finds the position of the checked menu item and reselects that tab; if no item is checked,
     * nothing happens. Unlike onNavigationItemSelected, it calls selectTab on the view model
     * rather than setActiveTab.
     */
    private void selectCheckedTab() {
        int checkedIndex = -1;
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            if (binding.bottomNavigation.getMenu().getItem(i).isChecked()) {
                checkedIndex = i;
                break;
            }
        }

        if (checkedIndex == -1) { return; }

        viewModel.selectTab(checkedIndex);
        updateAnalyticsTab(checkedIndex);
        if (!isMoreTab(checkedIndex)) {
            trackTabSelected(viewModel.getTab(checkedIndex));
        }
    }

    /**
     * Sets the tracker's tab title and id and skips null values, so the earlier values stay in
     * place. It then sets a fixed version string and records a screen view.
     */
    private void updateAnalyticsTab(int index) {
        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsTrackerProvider.get();
        if (appseeAnalyticsTracker == null) {
            return;
        }

        Tab tab = viewModel.getTab(index);
        if (tab == null) {
            return;
        }

        String tabTitle = tab.title;
        String tabId = tab.id;
        if (tabTitle != null) {
            appseeAnalyticsTracker.setTabTitle(tabTitle);
        }

        if (tabId != null) {
            appseeAnalyticsTracker.setTabId(tabId);
        }
        appseeAnalyticsTracker.setVersionNumber("20.0.2");
        appseeAnalyticsTracker.trackScreenView();
    }

    /**
     * For the tab at the given position, sets the tracker's current screen name to its own current
     * value. Nothing happens if the tab or the tracker is missing.
     */
    private void trackTabVisit(int index) {
        Tab tab = viewModel.getTab(index);
        if (tab == null) {
            return;
        }

        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsTrackerProvider.get();
        if (appseeAnalyticsTracker == null) {
            return;
        }

        appseeAnalyticsTracker.setCurrentScreenName(appseeAnalyticsTracker.getCurrentScreenName());
    }

    /**
     * Either of these two request codes runs the notification prompt check again after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 248896 || requestCode == 248897) {
            checkNotificationPrompt();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The notification settings dialog is shown only for the first request code, only when
        // some permission was permanently denied, and only if the view model still wants the
        // prompt. After a permanent denial the system prompt does not appear again, so settings
        // are the remaining route.
        if (requestCode == 248896 && EasyPermissions.somePermissionPermanentlyDenied(this, perms) && viewModel.shouldShowDndPrompt()) {
            showNotificationSettingsDialog();
        }
    }

    /**
     * Applies the group's colors on every update, but rebuilds the menu items only when the tab
     * list has changed. Each item's id is the tab's uuid and its order is the tab's list index;
     * selectTabByIndex and onNavigationItemSelected rely on both. After a rebuild, badge
     * indicators are inflated again, badge and tab-event observers are attached, and position 0 is
     * reported to analytics.
     */
    private void onTabGroupChanged(@Nullable TabGroup tabState) {
        if (tabState == null) {
            return;
        }
        ThemeColors colors = themeColorsLiveData.getValue();
        if (colors != null) {
            applyTabColors(tabState.getGroupId(), colors);
        }

        List<Tab> tabs = tabState.getTabs();

        // Comparing the lists means an update that carries the same tabs does not clear the menu,
        // its badge views or the current selection.
        if (currentTabs == null || !currentTabs.equals(tabs)) {
            currentTabs = tabs;
            Menu menu = binding.bottomNavigation.getMenu();
            menu.clear();
            for (int i = 0, n = tabs.size(); i < n; i++) {
                Tab tab = tabs.get(i);
                String title = tabTitleResolver.getTabTitle(this, tab);
                int itemId = tab.getUuid();
                MenuItem menuItem = menu.add(0, itemId, i, title);
                menuItem.setIcon(createTabIcon(tab));
                MenuItemCompat.setContentDescription(menuItem, getString(R.string.tab) + " " + title);
            }

            binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
            binding.bottomNavigation.setOnNavigationItemReselectedListener(this);

            setupBottomNavigationItems();
            observeBadgeCounts();
            observeTabEvents();
            updateAnalyticsTab(0);
            trackTabVisit(0);
        }
    }

    /**
     * Every change in the unread count or the outbox count recomputes all badges. The outbox
     * observer is attached only if the app is online at the time of the rebuild.
     */
    private void observeBadgeCounts() {
        pushNotificationRepository.getUnreadCountLiveData().observe(this, this::onUnreadChanged);
        if (outboxViewModel != null && !offlineModeManager.isOffline()) {
            outboxViewModel.getCount().observe(this, this::onOutboxChanged);
        }
    }

    private void onUnreadChanged(@SuppressWarnings("unused") Integer unreadLength) {
        updateTabBadges();
    }

    private void onOutboxChanged(@SuppressWarnings("unused") Integer outboxCount) {
        updateTabBadges();
    }

    private void observeTabEvents() {
        viewModel.getTabEvents().observe(this, this::onTabEventsChanged);
    }

    private void onTabEventsChanged(@SuppressWarnings("unused") Unit e) {
        updateTabBadges();
    }

    /**
     * Returns zero when there is no outbox view model or when its count has not been set yet.
     */
    private int getOutboxCount() {
        return outboxViewModel == null? 0: outboxViewModel.getCount().getValue() == null? 0: outboxViewModel.getCount().getValue();
    }

    /**
     * The More tab is recognised by a tab type equal to the More tab label string, ignoring case.
     */
    private boolean hasMoreTab() {
        TabGroup tabState = viewModel.getCurrentTabState();
        if (tabState == null) { return false; }
        List<Tab> tabs = tabState.getTabs();
        for (Tab tab : tabs) {
            if (tab.getTabType() == null) {
                continue;
            }
            if (tab.getTabType().equalsIgnoreCase(getString(R.string.alp_more_tab))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the bar position whose tab type matches, ignoring case. It returns -1 when no tab
     * matches or when there is no tab state. Bar positions follow the tab list, because the menu
     * is built in the same order.
     */
    private int findTabIndex(String tabType) {
        TabGroup tabState = viewModel.getCurrentTabState();
        if (tabState == null) { return -1; }

        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            String type = tabState.getTabs().get(i).getTabType();
            if (type == null) {
                continue;
            }

            if (type.equalsIgnoreCase(tabType)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Positions out of range and tabs without a type do not count as More.
     */
    private boolean isMoreTab(int position) {
        TabGroup tabState = viewModel.getCurrentTabState();
        if (tabState == null) { return false; }

        List<Tab> tabs = tabState.getTabs();
        if (position < 0 || position >= tabs.size()) { return false; }

        String tabType = tabs.get(position).getTabType();
        if (tabType == null) {
            return false;
        }
        return tabType.equalsIgnoreCase(getString(R.string.alp_more_tab));
    }

    /**
     * Shows the count on the indicator at the given position, coloured from the current theme, and
     * sets the accessibility text on the matching menu item. Counts above 99 read "99+", so 150
     * shows "99+" and 7 shows "7". A count of zero or below hides the indicator. Afterwards the
     * item's child views are hidden from accessibility.
     */
    private void setTabBadge(int tabPosition, int count, String tabAccessibilityText) {
        TabGroup tabGroup = viewModel.getCurrentTabState();

        // Positions outside the current tab list are ignored, including the -1 that findTabIndex
        // returns for a missing tab.
        if (tabPosition < 0 || tabPosition >= tabGroup.getTabs().size()) { return; }
        Tab tab = tabGroup.getTabs().get(tabPosition);
        if (tab.getTabType() == null) {
            return;
        }

        View itemView = bottomNavMenuView.getChildAt(tabPosition);

        TextView badge = itemView.findViewById(R.id.tab_indicator);
        badge.setBackground(ColorUtils2.tintDrawable(badge.getBackground(), themeColorsLiveData.getValue().getBadgeBackgroundColor()));
        badge.setTextColor(themeColorsLiveData.getValue().getBadgeTextColor());
        MenuItem item = binding.bottomNavigation.getMenu().getItem(tabPosition);

        badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));

        MenuItemCompat.setContentDescription(item, tabAccessibilityText);

        AccessibilityUtils.hideChildrenFromAccessibility(itemView);
    }

    /**
     * Opens the debug trace screen for the view model's current status, if there is one.
     */
    private void onTraceClick(View view) {
        DebugTrace status = viewModel.getStatus();
        if (status != null) {
            DebugDrawerTraceActivity.start(this, status.getId());
        }
    }

    /**
     * Builds the do-not-disturb access dialog and shows at most one at a time. When the active tab
     * is not ready, the title and negative label switch to the connection-issue wording. Both
     * buttons refresh the active tab, and the allow button also opens the system DND access
     * settings. The dialog cannot be dismissed with back or by tapping outside it.
     */
    private void showDndPolicyDialog() {
        if (dndPolicyDialog != null && dndPolicyDialog.isShowing()) {
            return;
        }

        boolean isNetworkIssue = !viewModel.isActiveTabReady();

        // The same readiness flag decides whether analytics records the user's choice as a granted
        // or a declined permission.
        boolean shouldUpdateNotificationPermission = isNetworkIssue;

        Drawable icon = ColorUtils2.tintedDrawableFromResource(this, R.drawable.alp_high_importance, themeColorsLiveData.getValue().getPositiveButtonColor());
        AlertDialog.Builder dndDialogBuilder = new AlertDialogFactory.ThemedDialogBuilder(this, isDarkModeLiveData.getValue());
        dndPolicyDialog = dndDialogBuilder
                .setTitle(isNetworkIssue ? R.string.alp_issue_with_connection_title : R.string.ui_dynamic_menu_notification_permission_title)
                .setMessage(getString(R.string.ui_dynamic_menu_notification_permission_description, getString(R.string.app_name)))
                .setIcon(icon)
                .setPositiveButton(R.string.alp_allow_access,
                        (d, which) -> onDndAllowClicked(shouldUpdateNotificationPermission, d, which))
                .setNegativeButton(isNetworkIssue ? R.string.alp_i_will_check_later : R.string.alp_dont_not_allow_access_button_label,
                        (d, which) -> onDndDeclineClicked(shouldUpdateNotificationPermission, d, which))
                .setCancelable(false)
                .create();

        // Text direction follows the locale, so right-to-left languages lay the dialog out in
        // their own direction.
        if (dndPolicyDialog.getWindow() != null) {
            dndPolicyDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        // Button colours are read from the theme at show time, so a theme change between building
        // and showing the dialog is still picked up.
        dndPolicyDialog.setOnShowListener(this::onDndDialogShown);

        DialogHelper.show(dndPolicyDialog);
    }

    private void onDndAllowClicked(boolean shouldUpdateNotificationPermission, DialogInterface dialog, int which) {
        trackPermissionChoice(shouldUpdateNotificationPermission, AppseeAnalyticsTracker.PermissionChoice.ALLOW_INTENT);
        viewModel.refreshActiveTab();
        openNotificationPolicySettings();
        dialog.dismiss();
    }

    private void onDndDeclineClicked(boolean shouldUpdateNotificationPermission, DialogInterface dialog, int which) {
        trackPermissionChoice(shouldUpdateNotificationPermission, AppseeAnalyticsTracker.PermissionChoice.DONT_ALLOW);
        viewModel.refreshActiveTab();
        dialog.dismiss();
    }

    private void onDndDialogShown(DialogInterface d) {
        ThemeColors themeColorLiveData = themeColorsLiveData.getValue();
        if (themeColorLiveData != null) {
            dndPolicyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColorLiveData.getPositiveButtonColor());
            dndPolicyDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColorLiveData.getPositiveButtonColor());
        }
    }

    /**
     * A true flag records the choice as a granted permission and false records it as declined. The
     * choice value itself tells which button was pressed.
     */
    private void trackPermissionChoice(boolean shouldUpdatePermssion, AppseeAnalyticsTracker.PermissionChoice choice) {
        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsTrackerProvider.get();
        if (appseeAnalyticsTracker == null) { return; }
        if (shouldUpdatePermssion) {
            appseeAnalyticsTracker.trackPermissionGranted(choice);
        } else {
            appseeAnalyticsTracker.trackPermissionDeclined(choice);
        }
    }

    /**
     * Connects four view model outputs. Tab groups rebuild the bar, active tab data drives
     * fragment navigation, selection indexes move the bar's checked item, and tab bar model
     * updates may reload an offline download screen. The stream subscription is kept separately so
     * that onDestroy can dispose it.
     */
    private void observeViewModel() {
        viewModel.getTabStateLiveData().observe(this, this::onTabGroupChanged);
        viewModel.getActiveTabData().observe(this, this::onFragmentStateChanged);
        viewModel.getTabSelection().observe(this, this::selectTabByIndex);
        modelSubscription = viewModel.getTabBarModel()
            .subscribe(this::onTabBarModelChanged, ErrorLogger::log);
    }

    /**
     * When the app is online again but the active tab still shows an OfflineDownloadFragment, the
     * current tab is reselected. The fragment is found by the tag stored in the current fragment
     * state.
     */
    private void onTabBarModelChanged(TabBarModel tabBarModel) {
        FragmentState currentData = viewModel.getCurrentData();
        if (currentData != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(currentData.getFragmentTag());

            if (!offlineModeManager.isOffline() && fragment instanceof OfflineDownloadFragment) {
                viewModel.reselectCurrentTab();
            }
        }
    }

    /**
     * Maps a tab index to its menu item id, which is the tab's uuid. It selects the item only if
     * it is not already selected, so a repeated index does not trigger the bar's selection
     * callback a second time.
     */
    private void selectTabByIndex(Integer index) {
        TabGroup tabState = viewModel.getCurrentTabState();
        if (tabState == null) { return; }

        List<Tab> tabs = tabState.getTabs();
        if (index >= 0 && index < tabs.size()) {
            int itemId = tabs.get(index).getUuid();
            if (binding.bottomNavigation.getSelectedItemId() != itemId) {
                binding.bottomNavigation.setSelectedItemId(itemId);
            }
        }
    }

    private void attachActionManager() {
        viewModel.setActionManager(actionManager);
    }

    /**
     * Badges are redrawn because setTabBadge reads its colours from the current theme. The
     * indeterminate progress drawable is retinted as well.
     */
    private void onThemeChanged(ThemeColors themeColors) {
        updateTabBadges();
        binding.progressBar.getIndeterminateDrawable()
                .setTint(themeColors.getProgressColor());
    }

    private void onShowDndRequested(Boolean shouldShow) {
        if (shouldShow) {
            showDndPolicyDialog();
        }
    }

    /**
     * If the view model wants the DND prompt, starts observing its confirmation flag and loads the
     * initialise URI into a tab. A later true confirmation then shows the DND dialog.
     */
    private void checkNotificationPrompt() {
        if (viewModel.shouldShowDndPrompt()) {
            observeDndPrompt();
            viewModel.loadTab(getString(R.string.alp_initialise_uri));
        }
    }

    private void observeDndPrompt() {
        viewModel.getConfirmed().observe(this, this::onShowDndRequested);
    }

    /**
     * Opens the system screen where the user grants do-not-disturb access.
     */
    private void openNotificationPolicySettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        ContextCompat.startActivity(this, intent, new Bundle());
    }

    /** Whether the app runs offline, as the offline mode manager reports it (OfflineSettingsNagHandler waits on it). */
    public androidx.lifecycle.LiveData<Boolean> getOfflineLiveData() {
        return offlineModeManager.getOfflineState();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TabsActivity.class);
    }

    /**
     * Wraps the action for parceling and passes the bundle through the bundle cache under the
     * "safe_args" key. getIntent and onNewIntent unwrap it, and handleDeepLinkAction then reads
     * the "deeplink_action" entry back.
     */
    public static Intent createDeepLinkIntent(Context context, ActionButtonModel actionButtonModel) {
        Intent intent = new Intent(context, TabsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("deeplink_action", Parcels.wrap(actionButtonModel));
        intent.putExtras(BundleCacheKt.toCacheBundle(bundle, "safe_args"));
        return intent;
    }

    /**
     * Both extras are read in onCreate: the route data by restoreCrossInstanceRoute and the banner
     * flag by observeLoginStatusBanner.
     */
    public static Intent createCrossInstanceIntent(Context context, CrossInstanceData crossInstanceData, Boolean showLoginStatus) {
        Intent intent = new Intent(context, TabsActivity.class);
        intent.putExtra("key_cross_instance_route_data", crossInstanceData);
        intent.putExtra("show_login_status_banner", showLoginStatus);
        return intent;
    }

    public static void startWithBanner(Context context, Boolean showLoginStatus) {
        Intent intent = createIntent(context);
        intent.putExtra("show_login_status_banner", showLoginStatus);
        context.startActivity(intent);
    }

    private void observeLoginFinished() {
        viewModel.isFinished().observe(this, this::handleLoginFinished);
    }

    /**
     * Once loading has finished, runs one notification step. If notifications are enabled, the DND
     * prompt check runs. Otherwise, if there is no DND policy access and the prompt is wanted, the
     * notification settings dialog is shown. Failing both, the post-notification permission is
     * requested, but only if it was never asked for before.
     */
    private void handleLoginFinished(Boolean isFinished) {
        if (!isFinished) {
            return;
        }
        boolean isPolicyGranted = ViewUtils.hasPolicyAccess(notificationManager);
        if (notificationManager.areNotificationsEnabled()) {
            checkNotificationPrompt();
        } else if (!isPolicyGranted && viewModel.shouldShowDndPrompt()) {
            showNotificationSettingsDialog();
        } else if (!postNotificationPermissionHandler.isAskedForNotificationPermission()) {
            postNotificationPermissionHandler.checkPostNotificationPermission(this);
        }
    }

    /**
     * Forwards network connect and disconnect events from the virtual agent manager to the tab
     * state holder. The provider may yield null, and onDestroy clears the listener.
     */
    private void setupNetworkListener() {
        VirtualAgentManager manager = virtualAgentManagerProvider.get();
        if (manager == null) {
            return;
        }
        manager.setNetworkListener(new NetworkListener() {

            @Override
            public void onNetworkConnected(@Nullable Timer timer) {
                tabStateHolder.onConnected();
            }

            @Override
            public void onNetworkDisconnected(@Nullable Timer timer, @NonNull AppCompatActivity appCompatActivity) {
                tabStateHolder.onDisconnected(appCompatActivity);
            }
        });
    }

    private void clearNetworkListener() {
        VirtualAgentManager manager = virtualAgentManagerProvider.get();
        if (manager == null) {
            return;
        }
        manager.setNetworkListener(null);
    }

    /**
     * Called with the launch intent's extras rather than a saved state. Route data, when present,
     * is resolved by the view model into an instance switch action.
     */
    private void restoreCrossInstanceRoute(@NonNull Bundle savedInstanceState) {
        CrossInstanceData data = savedInstanceState.getParcelable("key_cross_instance_route_data");
        if (data != null) {
            InstanceSwitchResolver.InstanceSwitchAction result = viewModel.resolveCrossInstance(data);
            handleInstanceSwitchAction(result);
        }
    }

    /**
     * A switch result leads to a confirmation dialog, an offline error to an information dialog
     * naming the instance, and a terminal result to an error snackbar. Any other result is
     * ignored.
     */
    private void handleInstanceSwitchAction(InstanceSwitchResolver.InstanceSwitchAction result) {
        if (result instanceof InstanceSwitchResolver.InstanceSwitchAction.SwitchBase) {
            handleInstanceSwitch((InstanceSwitchResolver.InstanceSwitchAction.SwitchBase) result);
        } else if (result instanceof InstanceSwitchResolver.InstanceSwitchAction.OfflineError) {
            showErrorDialog(((InstanceSwitchResolver.InstanceSwitchAction.OfflineError) result).getInstanceNickname());
        } else if (result instanceof InstanceSwitchResolver.InstanceSwitchAction.TerminalSwitchResult) {
            showInstanceMessage((InstanceSwitchResolver.InstanceSwitchAction.TerminalSwitchResult) result);
        }
    }

    /**
     * Only push notification and deep link switches go ahead. Each records its source for
     * analytics and carries a switch reason. Confirming the dialog runs switchInstance with that
     * reason; cancelling just closes the dialog.
     */
    private void handleInstanceSwitch(InstanceSwitchResolver.InstanceSwitchAction.SwitchBase switchResult) {
        InstanceSwitchReason instanceSwitchReason = null;
        if (switchResult instanceof InstanceSwitchResolver.InstanceSwitchAction.PushNotificationSwitch) {
            instanceSwitchReason = ((InstanceSwitchResolver.InstanceSwitchAction.PushNotificationSwitch) switchResult).getInstanceSwitchReason();
            trackInstanceSwitchSource(AppseeAnalyticsTracker.InstanceSwitchSource.NOTIFICATION);
        } else if (switchResult instanceof InstanceSwitchResolver.InstanceSwitchAction.DeepLinkSwitch) {
            trackInstanceSwitchSource(AppseeAnalyticsTracker.InstanceSwitchSource.DEEPLINK);
            instanceSwitchReason = ((InstanceSwitchResolver.InstanceSwitchAction.DeepLinkSwitch) switchResult).getInstanceSwitchReason();
        } else {
            return;
        }

        // Copied into an effectively final local so that the lambda may capture it.
        InstanceSwitchReason finalInstanceSwitchReason = instanceSwitchReason;
        showConfirmDialog(
            getString(R.string.ui_switch_title),
            getString(R.string.ui_switch_message, switchResult.getInstanceNickname()),
            getString(R.string.ui_switch_confirmation_button),
            getString(R.string.dialog_cancel),
            () -> switchInstance(finalInstanceSwitchReason)
        );
    }

    private void trackInstanceSwitchSource(final AppseeAnalyticsTracker.InstanceSwitchSource source) {
        AppseeAnalyticsTracker tracker = analyticsTrackerProvider.get();
        if (tracker != null) {
            tracker.setInstanceSwitchSource(source);
        }
    }

    /**
     * If an environment can be built from the switch reason, shows the logging-in progress and
     * checks offline access for the new session on an IO thread, handling the result on the main
     * thread. Both success and error dismiss the progress, then log out with the reason and
     * finish. Without an environment it logs out and finishes at once. It returns Unit because it
     * serves as the Kotlin confirm callback.
     */
    private Unit switchInstance(InstanceSwitchReason instanceSwitchReason) {
        ServiceNowSession session = resolveSwitchEnvironment(instanceSwitchReason);
        if (session != null) {
            progressDialog = ProgressDialogFragment.newInstance(getString(R.string.ui_logging_in), false).show(this);
            Disposable switchSubscription = accessStateHandler.checkOfflineEnabled(session)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    success -> onInstanceSwitchAccessGranted(instanceSwitchReason, success),
                    error -> onInstanceSwitchAccessFailed(instanceSwitchReason, error)
                );
            disposables.add(switchSubscription);
        } else {
            logoutAndFinish(instanceSwitchReason);
        }
        return Unit.INSTANCE;
    }

    /**
     * Deep link and notification reasons carry an environment; any other reason leads to null.
     */
    private ServiceNowSession resolveSwitchEnvironment(InstanceSwitchReason instanceSwitchReason) {
        EnvironmentModel environmentModel = null;
        if (instanceSwitchReason instanceof InstanceSwitchReason.DeepLink) {
            environmentModel = ((InstanceSwitchReason.DeepLink) instanceSwitchReason).getEnvironment();
        }

        if (instanceSwitchReason instanceof InstanceSwitchReason.Notification) {
            environmentModel = ((InstanceSwitchReason.Notification) instanceSwitchReason).getEnvironment();
        }

        if (environmentModel != null) {
            return serviceNowClient.createEnvironment(environmentModel , false, false, false);
        }

        return null;
    }

    private void onInstanceSwitchAccessGranted(InstanceSwitchReason instanceSwitchReason, Boolean success) throws Throwable {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        logoutAndFinish(instanceSwitchReason);
    }

    private void onInstanceSwitchAccessFailed(InstanceSwitchReason instanceSwitchReason, Throwable error) throws Throwable {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        logoutAndFinish(instanceSwitchReason);
    }

    private void logoutAndFinish(InstanceSwitchReason instanceSwitchReason) {
        serviceNowClient.logoutWithReason(instanceSwitchReason);
        finish();
    }

    /**
     * Shows information only: a single OK button whose callback does nothing.
     */
    private void showErrorDialog(String tenant) {
        showConfirmDialog(
            getString(R.string.ui_offline_mode_title),
            getString(R.string.ui_offline_mode_message, tenant),
            getString(android.R.string.ok),
            null,
            TabsActivity::unit
        );
    }

    private static Unit unit() {
        return Unit.INSTANCE;
    }

    /**
     * Builds a non-cancelable dialog with a custom title view. The positive button dismisses the
     * dialog before running onConfirm. A null negativeLabel leaves out the negative button and all
     * of its styling. Button text is not shown in all caps, and when theme colours exist both
     * buttons use the positive colour.
     */
    private void showConfirmDialog(String title, String message, String positiveLabel, String negativeLabel, Function0<Unit> onConfirm) {
        AlertDialog.Builder builder = new AlertDialogFactory.ThemedAlertDialogBuilder(this, isDarkModeLiveData.getValue().booleanValue());
        builder.setCustomTitle(AlertDialogExtensionsKt.createCustomTitleView(this, title, null))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveLabel, (d, which) -> {
                    d.dismiss();
                    onConfirm.invoke();
                });
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, (d, which) -> d.dismiss());
        }
        // The buttons are adjusted only after show, when the dialog has created them.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        if (negativeLabel != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        }
        ThemeColors colors = themeColorsLiveData.getValue();
        if (colors != null) {
            AlertDialogExtensionsKt.setPositiveButtonTextColor(dialog, colors.getPositiveButtonColor());
            if (negativeLabel != null) {
                AlertDialogExtensionsKt.setNegativeButtonTextColor(dialog, colors.getPositiveButtonColor());
            }
        }
    }

    /**
     * Unknown environments and no-switch results get their own messages; every other terminal
     * result uses the generic switch error.
     */
    private void showInstanceMessage(InstanceSwitchResolver.InstanceSwitchAction.TerminalSwitchResult terminalResult) {
        int messageId = R.string.ui_switch_error;
        if (terminalResult instanceof InstanceSwitchResolver.InstanceSwitchAction.UnknownEnvironment) {
            messageId = R.string.ui_switch_environment_not_found_error;
        } else if (terminalResult instanceof InstanceSwitchResolver.InstanceSwitchAction.NoInstanceSwitch) {
            messageId = R.string.alp_cross_instance_message;
        }
        SnackbarHelper.createErrorSnackbar(getString(messageId), themeColorsLiveData.getValue()).makeSnackbarFor(binding.snackbarContainer);
    }

    /**
     * Only the action model is passed on; every other argument to executeAction stays null, with
     * the flag false.
     */
    private void handleDeepLinkAction(Intent intent) {
        ActionButtonModel actionButtonModel = getDeepLinkAction(intent);
        if (actionButtonModel != null) {
            viewModel.executeAction(actionButtonModel.getActionModel(), null, null, null, null, null, null, null, false, null, null);
        }
    }

    /**
     * Asks the user to turn notifications on in the app's system settings, with at most one dialog
     * showing at a time. Confirming opens those settings for a result; declining refreshes the
     * active tab.
     */
    private void showNotificationSettingsDialog() {
        if (notificationSettingsDialog != null && notificationSettingsDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder notificationSettingsDialogBuilder = new AlertDialogFactory.ThemedAlertDialogBuilder(this, Boolean.TRUE.equals(isDarkModeLiveData.getValue()));
        notificationSettingsDialog = notificationSettingsDialogBuilder
                .setTitle(R.string.alp_notification_settings_title)
                .setMessage(getString(R.string.alp_notification_setting_message))
                .setPositiveButton(R.string.alp_notification_setting_confirm, this::onNotificationSettingsClicked)
                .setNegativeButton(R.string.alp_notification_setting_decline, this::onNotificationSettingsDeclined)
                .setCancelable(false)
                .create();
        if (notificationSettingsDialog.getWindow() != null) {
            notificationSettingsDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }
        notificationSettingsDialog.setOnShowListener(this::onNotificationSettingsDialogShown);

        DialogHelper.show(notificationSettingsDialog);
    }

    private void onNotificationSettingsClicked(DialogInterface dialog, int which) {
        openAppNotificationSettings();
        dialog.dismiss();
    }

    /**
     * The action and extra strings are written out as literals for the platform's app notification
     * settings action and its package extra. The result comes back to onActivityResult with the
     * DND request code, where the prompt check runs again if notifications are now enabled.
     */
    private void openAppNotificationSettings() {
        final String APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
        final String APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
        Intent intent = new Intent(APP_NOTIFICATION_SETTINGS);
        intent.putExtra(APP_PACKAGE, getPackageName());
        ActivityCompat.startActivityForResult(
            this,
            intent,
            DND_PERMISSION_RESCHEDULE_CHECK_RQUEST_CODE,
            new Bundle()
        );
    }

    private void onNotificationSettingsDeclined(DialogInterface dialog, int which) {
        viewModel.refreshActiveTab();
        dialog.dismiss();
    }

    private void onNotificationSettingsDialogShown(DialogInterface dialog) {
        ThemeColors themeColorLiveData = themeColorsLiveData.getValue();
        if (themeColorLiveData != null) {
            notificationSettingsDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColorLiveData.getPositiveButtonColor());
            notificationSettingsDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColorLiveData.getPositiveButtonColor());
        }
    }

    /**
     * Pairs each tab model with a bar position and its badge count. When a More tab exists, models
     * from index menuSize minus 1 onward get position -1 and are counted under More. Example: 5
     * menu items and 7 models give models 0 to 3 positions 0 to 3, and models 4, 5 and 6 the
     * position -1.
     */
    private List<Triple<Integer, Integer, TabModel>> getTabsWithBadges() {
        List<TabModel> tabModels = viewModel.getTabModels();
        if (tabModels == null) {
            return new ArrayList<>();
        }

        List<Triple<Integer, Integer, TabModel>> badgeTabModelList = new ArrayList<>();

        final int tabMenuItemCount = binding.bottomNavigation.getMenu().size();

        for (int i = 0; i < tabModels.size(); i++) {
            TabModel tabModel = tabModels.get(i);
            Integer count = tabModel.currentBadgeCount;
            timber.log.Timber.d("tab: %s, count: %d", tabModel.getTitle(), count);

            if (hasMoreTab() && i > tabMenuItemCount - 2) {
                badgeTabModelList.add(new Triple(-1, count, tabModel));
            } else {
                badgeTabModelList.add(new Triple(i, count, tabModel));
            }
        }

        return badgeTabModelList;
    }

    /**
     * Checked items use the group id as their colour, while unchecked items and any other state
     * use the theme's default colour. The same list is applied to item text and icons. The empty
     * state set comes last because a ColorStateList uses the first set that matches, and an empty
     * set matches every state.
     */
    private void applyTabColors(int groupId, ThemeColors colors) {
        int[][] states = new int[][] {
                new int[] {-android.R.attr.state_checked},
                new int[] {android.R.attr.state_checked},
                new int[] { }
        };

        int[] colorList = new int[] {
                colors.getDefaultColor(),
                groupId,
                colors.getDefaultColor(),
        };

        ColorStateList colorStateList = new ColorStateList(states, colorList);
        binding.bottomNavigation.setItemTextColor(colorStateList);
        binding.bottomNavigation.setItemIconTintList(colorStateList);
    }

    /**
     * Looks up the selected and default drawables by name. Dashes in the icon name become
     * underscores, so "arrow-left" becomes "arrow_left", and each form is put through its format
     * string. If either resource is not found (id 0), both fall back to the more-horizontal pair.
     * The state list shows the selected drawable while checked and the default drawable otherwise,
     * and it is auto-mirrored if either drawable is.
     */
    private StateListDrawable createTabIcon(Tab tab) {
        StateListDrawable icon = new StateListDrawable();

        String iconName = tab.getIconName();
        String formatString = tab.getIconName();

        if (iconName != null) {
            formatString = formatString.replace("-", "_");
        }

        String selectedIconId = getString(R.string.material_icon_selected_format_string, formatString);
        String defaultIconId = getString(R.string.material_icon_default_format_string, formatString);

        int selectedIconDrawableId = getResources().getIdentifier(selectedIconId, "drawable", getPackageName());
        int defaultIconDrawableId = getResources().getIdentifier(defaultIconId, "drawable", getPackageName());

        if (selectedIconDrawableId == 0 || defaultIconDrawableId == 0) {
            selectedIconDrawableId = R.drawable.alp_more_horiz_24px;
            defaultIconDrawableId = R.drawable.alp_more_horiz_outline_24px;
        }

        Drawable selectedIconDrawable = ContextCompat.getDrawable(getBaseContext(), selectedIconDrawableId);
        Drawable defaultIconDrawable = ContextCompat.getDrawable(getBaseContext(), defaultIconDrawableId);
        if (selectedIconDrawable != null && defaultIconDrawable != null) {
            icon.setAutoMirrored(selectedIconDrawable.isAutoMirrored() || defaultIconDrawable.isAutoMirrored());
        }

        icon.addState(new int[] { android.R.attr.state_checked }, selectedIconDrawable);
        icon.addState(new int[] { -android.R.attr.state_checked }, defaultIconDrawable);
        icon.addState(new int[] { }, defaultIconDrawable);

        return icon;
    }

    /**
     * The result launcher is registered before the activity starts, as activity result
     * registration requires. The theme is set before super.onCreate and before the content view,
     * so inflation uses it. The view model comes from the application component's factory, and
     * injected fields are first read after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.environmentManagementLauncher = EnvironmentManagementLauncher.registerLauncher(this);

        setTheme(R.style.Theme_TabActivity);

        final SkyNowApp application = (SkyNowApp) getApplication();
        this.viewModelFactory = application.getAppComponent().getDataStore();
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(DynamicMenuViewModel.class);

        super.onCreate(savedInstanceState);

        trimMemoryHandler.registerTrimListener(this);

        // After recreation, the existing progress fragment is found by its tag and reused, so no
        // second dialog is shown.
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("CustomProgressDialogFragment");
        if (progressDialog != null) {
            this.progressDialog = progressDialog;
        } else {
            this.progressDialog = ProgressDialogFragment.newInstance(
                getString(R.string.ui_logging_in), false).show(this);
        }

        // Trace metadata is sent only on a fresh launch, not when the activity is recreated.
        if (savedInstanceState == null) {
            TraceMetadataBundle traceMetadata = TraceMetadataFactory.INSTANCE.bundleForNoneTrace();
            performanceTraceReporter.sendTraceMetadata(traceMetadata);
        }

        skipResumeBanner = LaunchFlags.shouldSkipResumeBanner();

        statusBarHelper.applyToWindow(getWindow());

        binding = DataBindingUtil.setContentView(this, R.layout.alp_activity_menu);
        StatusBarInsets.applyNavigationInsets(this, binding.bottomNavigation);

        // The view model receives the action manager before the binding and the observers are
        // connected.
        attachActionManager();
        binding.setMenuItem(viewModel);
        binding.setStatus(themeColorsLiveData);
        binding.setLifecycleOwner(this);

        observeViewModel();

        setupNetworkListener();
        registerLayoutListener();

        // Settings visibility controls whether the bottom bar shows; theme changes redraw the
        // badges.
        viewModel.getSettingsData().observe(this, this::onSettingsVisibilityChanged);
        themeColorsLiveData.observe(this, this::onThemeChanged);

        sessionManager.observeSnackbars(this, actionManager, binding.snackbarContainer);
        webViewCachePrimer.initialize(this);

        binding.traceButton.setOnClickListener(this::onTraceClick);
        binding.historyButton.setOnClickListener(this::openDebugHistory);

        // Screen-on and screen-off broadcasts go to screenStateReceiver until onDestroy.
        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, theFilter);
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        if (serviceNowClient != null) {
            serviceNowClient.registerGlobalObserver();
        }

        // A deep-link action in the launch intent runs now and cross-instance route data is
        // resolved now, while the notification flow waits for loading to finish.
        handleDeepLinkAction(getIntent());
        observeLoginFinished();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            restoreCrossInstanceRoute(bundle);
        }

        popupPresenter.observePopups();
        // Back presses reach this callback only while it is enabled, and onFragmentStateChanged
        // decides that.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        viewModel.startBackgroundTask();

        observeIsFinished();
        observeLoginStatusBanner();
    }

    /**
     * When the activity was launched with the banner flag, waits for loading to finish and shows
     * the switch banner if the view model supplies text. It then drops the flag and removes its
     * own observer, so it runs only once.
     */
    private void observeLoginStatusBanner() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean("show_login_status_banner", false)) {
            viewModel.isFinished().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isFinished) {
                    if (isFinished) {
                        Pair<InstanceSwitchReason.BannerType, String> bannerType = viewModel.getBannerInfo();
                        if (bannerType.getSecond() != null) {
                            SnackbarHelper.createSwitchBanner(
                                    bannerType.getFirst(),
                                    bannerType.getSecond(),
                                    themeColorsLiveData.getValue()
                            ).makeSnackbarFor(binding.snackbarContainer);
                        }
                        getIntent().removeExtra("show_login_status_banner");
                        viewModel.isFinished().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Releases what onCreate set up: the global observer, the network listener, the screen
     * receiver, the video progress store, both kinds of subscription and the layout listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceNowClient != null) {
            serviceNowClient.unregisterGlobalObserver();
        }
        clearNetworkListener();
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }

        VideoProgressStore.INSTANCE.reset();

        modelSubscription.dispose();
        disposables.clear();

        removeLayoutListener();
    }

    /**
     * Only a deep-link action is taken from a new intent, after its extras are unwrapped from the
     * bundle cache.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Intent safeArgsIntent = unwrapSafeArgs(intent);
        if (safeArgsIntent != null) {
            handleDeepLinkAction(safeArgsIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] perms) {
        super.onRequestPermissionsResult(requestCode, permissions, perms);
        // Forwarded so the post-notification permission handler can act on the result of its own
        // request.
        postNotificationPermissionHandler.onRequestPermissionsResult(requestCode, permissions, perms, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSettingsIfFinished();
        handlePushAction();
    }

    /**
     * Runs a push notification's action on resume. It tracks the action, cancels the notification
     * by tag with id 0, and then executes the action model through the view model. The extra is
     * removed before the checks. When the intent has no "safe_args" key, getIntent returns the
     * activity's own intent, so removing the extra keeps the same action from running on the next
     * resume.
     */
    private void handlePushAction() {
        ActionModelAction action = getPushAction();
        getIntent().removeExtra("push_action_extra");
        if (action == null || action.getPushNotification() == null || action.getActionModel() == null) {
            return;
        }

        notificationAnalyticsTracker.trackNotificationActionWithStatus(action, true);
        // Dismiss the notification
        notificationManager.cancel(action.getPushNotification().getNotificationId(), 0);

        // Open the notification
        viewModel.executeAction(action.getActionModel(), null, null, null, null, null, null, null, false, null, null);
    }

    private ActionModelAction getPushAction() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        return extras.getParcelable("push_action_extra");
    }

    /**
     * If the intent has a "safe_args" key, returns a copy of it with the extras cached under that
     * key added. Otherwise it returns the intent itself, so the result is never null.
     */
    private Intent unwrapSafeArgs(Intent intent) {
        String safeArgs = intent.getStringExtra("safe_args");
        if (safeArgs != null) {
            return new Intent(intent).putExtras(SkyNowApp.getUtils().get(safeArgs));
        } else {
            return intent;
        }
    }

    /**
     * Returns null when there are no extras or no "deeplink_action" entry; otherwise it unwraps
     * the parceled model.
     */
    private ActionButtonModel getDeepLinkAction(Intent intent) {
        ActionButtonModel actionButtonModel = null;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return actionButtonModel;

        Parcelable action = bundle.getParcelable("deeplink_action");
        if (action != null) {
            actionButtonModel = Parcels.unwrap(action);
        }

        return actionButtonModel;
    }

    @Override
    public void onNegativeAction(@NonNull ConfirmationDialogFragment.Factory.DialogType type) {
    }

    /**
     * Confirming the unsaved-changes dialog carries on with the tab reselection it interrupted;
     * declining does nothing.
     */
    @Override
    public void onPositiveAction(@NonNull ConfirmationDialogFragment.Factory.DialogType type) {
        selectCheckedTab();
    }

    @Override
    public Tab findTab(String tabId) {
        return viewModel.getTabById(tabId);
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction writeBackAction) {
        actionManager.saveAndExecute(writeBackAction, true);
    }

    /**
     * Installs a single global layout listener on the content view. Any earlier listener is
     * removed first, so repeated calls do not add more listeners.
     */
    private void registerLayoutListener() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener = () -> onGlobalLayout(rootView));
        }
    }

    /**
     * Runs on every layout pass and hands the visible window frame and the full root height to the
     * view model, which works out the keyboard state from them.
     */
    private void onGlobalLayout(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenRootViewHeight = rootView.getRootView().getHeight();
        viewModel.updateKeyboardState(r, screenRootViewHeight);
    }

    /**
     * Removal is skipped when the tree observer is no longer alive, because calling it on a dead
     * observer throws.
     */
    private void removeLayoutListener() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (globalLayoutListener != null && rootView != null) {
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    /**
     * A share result opens a chooser titled with the share string, and an error result shows a
     * long toast. Any other result does nothing.
     */
    @Override
    public void onPhoneOptionSelected(PhoneOptionsDialogFragment.PhoneAction phoneAction, Phone phone) {
        PhoneResult result = viewModel.createPhoneDialog(phoneAction, phone);
        if (result instanceof PhoneResult.ShareIntent) {
            openShareSheet((PhoneResult.ShareIntent) result);
        } else if (result instanceof PhoneResult.ErrorMessage) {
            showToast((PhoneResult.ErrorMessage) result);
        }
    }

    private void openShareSheet(PhoneResult.ShareIntent result) {
        final String shareTitle = getString(R.string.ui_share_title);
        startActivity(Intent.createChooser(result.getIntent(), shareTitle));
    }

    private void showToast(PhoneResult.ErrorMessage result) {
        Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        //Not reporting Accessibility
        return false;
    }

    /**
     * Order matters here. Result extras are restored first. A full-screen video result goes to the
     * video view with the matching tag and ends the handling. The DND request code checks
     * notifications again. Finally the action manager may consume the result, and only if it does
     * not is the result passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            ParameterActivity.restoreResultExtras(data);
        }
        if (data != null && data.hasExtra("fullscreen_view_tag")) {
            final String tag = data.getStringExtra("fullscreen_view_tag");
            final View view = ViewUtils.findViewByTag(binding.contentContainer, tag);
            if (view instanceof SuperVideoView) {
                ((SuperVideoView) view).setFullScreenResult(data);
            }
            return;
        }
        if (requestCode == DND_PERMISSION_RESCHEDULE_CHECK_RQUEST_CODE) {
            if (notificationManager.areNotificationsEnabled()) {
                checkNotificationPrompt();
            }
        }
        if (!actionManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records a confirmed record action together with the current offline state.
     */
    @Override
    public void onConfirmed(@NonNull String tableName,
                               @NonNull String recordId,
                               @NonNull String objectType) {
        AppseeAnalyticsTracker appseeAnalyticsTracker = analyticsTrackerProvider.get();
        if (appseeAnalyticsTracker != null) {
            appseeAnalyticsTracker.trackRecordAction(
                tableName,
                recordId,
                objectType,
                offlineModeManager.isOffline(),
                AppseeAnalyticsTracker.ScreenType.RECORD
            );
        }
    }

    /**
     * Every caller in this activity, including handlePushAction and observeLoginStatusBanner, sees
     * the extras cached under "safe_args" merged into the intent.
     */
    @Override
    public Intent getIntent() {
        Intent originalIntent = super.getIntent();

        Intent safeArgsIntent = unwrapSafeArgs(originalIntent);
        if (safeArgsIntent != null) {
            return safeArgsIntent;
        }
        return originalIntent;
    }

    public void openTabModel(TabModel tabModel) {
        viewModel.openTab(tabModel);
    }

    public void showOfflineSettingsDialog() {
        final DialogFragment dialog = OfflineSettingsDialog.Companion.newInstance();
        dialog.show(getSupportFragmentManager(), OfflineSettingsDialog.class.getSimpleName());
    }

    /**
     * Visible shows the bar after a short delay; any other value hides it at once. Insets are
     * requested again in both cases, because showing or hiding the bar changes the layout.
     */
    private void onSettingsVisibilityChanged(TabVisibility tabVisibility) {
        if (tabVisibility == TabVisibility.Visible) {
            new Handler().postDelayed(this::showContent, shortDelayMs);
        } else {
            binding.bottomNavigation.setVisibility(View.GONE);
            StatusBarInsets.requestInsets(binding.getRoot());
        }
    }

    private void showContent() {
        binding.bottomNavigation.setVisibility(View.VISIBLE);
        StatusBarInsets.requestInsets(binding.getRoot());
    }

    /**
     * Starts disabled and is enabled only while the tab's stack has more than one fragment. A web
     * fragment that can still go back makes it return without popping; otherwise the top fragment
     * of the stack is popped.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false /*disabled*/) {
        @Override
        public void handleOnBackPressed() {

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.alp_dynamic_menu_items);
            if (currentFragment instanceof CabrilloWebFragment && ((CabrilloWebFragment) currentFragment).canGoBackInWebView()) {
                return;
            }
            FragmentStackManager manager = getStackManagerProvider().get();
            if (manager != null) {
                manager.popFragment();
            }
        }
    };

    /**
     * Pops the current tab's stack when asked, like an enabled back press but without the web view
     * check.
     */
    @Override
    public void onBackRequested() {
        FragmentStackManager manager = getStackManagerProvider().get();
        if (manager != null) {
            manager.popFragment();
        }
    }

    /**
     * The first fragment state ends the logging-in progress. The navigator shows the fragment in
     * the menu content container. After that, the back callback is enabled only if the stack now
     * holds several fragments, so with a single fragment back falls through to the default
     * handling.
     */
    private void onFragmentStateChanged(FragmentState fragmentState) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        fragmentNavigator.navigateTo(fragmentState, this, viewModel.getNavigationState(), R.id.alp_dynamic_menu_items);

        FragmentStackManager manager = getStackManagerProvider().get();
        backPressedCallback.setEnabled(manager != null && manager.hasMultipleFragments());
    }
}
