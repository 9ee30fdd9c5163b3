/*
 * Shows the tabs that did not fit on the main bar as a vertical list, built from a tab list that
 * createMoreTabsDestination puts in the fragment arguments under "more_tabs_list". onCreateView
 * binds the layout, installs a TabAdapter and, with the view's lifecycle, starts observing the
 * theme, the tab bar and the badge count. Tapping a row records it as pendingSelectedTab, asks the
 * host activity to open it, reports analytics and pushes a tab destination onto the host's
 * FragmentStackManager. The next bind of that row animates its background once. The environment
 * button opens environment management, or an offline settings dialog when offline inside
 * TabsActivity.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.utils.ViewColorAnimKt;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.utils.AccessibilityUtils;

import databinding.MoreTabsBinding;
import app.databinding.ReportSummaryBindingBase;
import app.environment.EnvironmentLauncherHost;
import app.model.ThemeColors;
import app.mivara.OfflineTabDecorator;
import res.DrawableIds;
import app.di.LayoutIds;
import app.res.OfflineModeManager;
import app.di.StringIds;
import app.trace.ScreenTypeMapper;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import host.DynamicMenuHost;

import safeargs.SafeArgsDaggerSupportFragment;

import javax.inject.Inject;
import javax.inject.Provider;
/**
 * Fragment for the screen that lists the additional ("more") tabs
 */
public class MoreTabsFragment extends SafeArgsDaggerSupportFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    private MoreTabsBinding binding;
    /**
     * A fresh adapter replaces this one each time the tab bar emits a non-null value, and
     * onTabStateChanged refreshes whichever adapter is current.
     */
    private TabAdapter tabAdapter;

    @Inject
    AnalyticsManager analyticsTracker;

    @Inject
    PushNotificationRepository notificationRepository;

    @Inject
    SessionRepository menuRepository;

    @Inject
    DocumentRepository documentRepository;

    @Inject
    LiveData<ThemeColors> navigationState;

    @Inject
    OutboxViewModel settingsBadgeSource;

    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;

    @Inject
    TabBarViewModel tabListener;

    @Inject
    OfflineTabDecorator accessibilityHelper;

    @Inject
    EnvironmentLauncherHost environmentLauncher;

    @Inject
    OfflineModeManager featureFlags;

    /**
     * Set by showTab when a row is tapped, and cleared by bindTab after it plays the highlight
     * animation on the matching row.
     */
    private TabModel pendingSelectedTab;

    private void trackAlpTabAnalytics(TabModel tab) {
        // Compares enum names, so a tab whose type is ALP returns here without any tracking.
        if (tab.getType().name().equals(TabType.ALP.name())) {
            return;
        }

        // The provider may yield null, and then nothing is tracked.
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        if (tracker == null) {
            return;
        }

        String title = tab.getTitle();
        if (tab instanceof ScreenTabModel) {
            ScreenTabModel screenTab = (ScreenTabModel) tab;
            // Looks up metadata for the screen tab's destination document; the result may be null
            // and is still passed to trackDocumentMetadata.
            DocumentMetadata documentData =
                documentRepository.getDocumentMetadata(
                    screenTab.getRedirection().getDestinationDocumentId());

            tracker.trackDocumentMetadata(documentData);

            // The screen type is mapped from the document type only when both are present;
            // otherwise no screen type is set here.
            if (documentData != null && documentData.getType() != null) {
                tracker.setScreenType(ScreenTypeMapper.Companion.toScreenType(documentData.getType()));
            }
        } else {
            tracker.setScreenType(AppseeAnalyticsTracker.ScreenType.ALP.getAnalyticsName());
            tracker.setTabTitle(title);
            tracker.setTabId(tab.getId());
        }

        // Both kinds of tab end with a tab-open event carrying the tab's scope info and current
        // badge count, followed by the page title.
        tracker.trackTabOpen(tab.getAppScopeInfo(), AppseeAnalyticsTracker.ScreenType.ALP, tab.currentBadgeCount);
        tracker.setPageTitle(title);
    }

    public static DestinationScreen createMoreTabsDestination(List<TabModel> tabs) {
        Bundle args = new Bundle();
        // This key must match the one getMoreTabs reads back.
        args.putParcelable("more_tabs_list", Parcels.wrap(tabs));
        return DestinationFactory.create(
            DestinationScreen.StaticDestinationScreen.Type.MORE, args);
    }

    private void showTab(TabModel tab) {
        // Does nothing when detached from an activity; only a TabsActivity host opens the tab and
        // has it remembered for highlighting.
        if (tab == null || getActivity() == null) return;
        if (getActivity() instanceof TabsActivity) {
            pendingSelectedTab = tab;
            ((TabsActivity) getActivity()).openTabModel(tab);
        }
    }

    /* Returns the host activity's fragment stack manager, or null if the activity is not a menu host */
    private FragmentStackManager getTabsHost() {
        // Each view holder keeps the value returned here, and a null result makes that row's taps
        // do nothing.
        if (getActivity() instanceof DynamicMenuHost) {
            return (FragmentStackManager)
                ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
        }
        return null;
    }

    private List<TabModel> getMoreTabs() {
        List<TabModel> arguments =
            Parcels.unwrap(getSafeArguments().getParcelable("more_tabs_list"));
        // Missing arguments give an empty list, so the adapter shows no rows instead of failing.
        return arguments == null ? new ArrayList<>() : arguments;
    }

    private void observeTabBar() {
        // Observed with the view lifecycle, so the callback stops after onDestroyView and cannot
        // reach a cleared binding.
        menuRepository
            .getTabBar()
            .observe(getViewLifecycleOwner(), this::onTabBarChanged);
    }

    private void onTabBarChanged(@Nullable TabBarModel tabBarModel) {
        // A null tab bar is ignored and the current rows stay.
        if (tabBarModel == null) {
            return;
        }
        // The rows are rebuilt from the argument list, not from the tab bar model, so each
        // emission only forces a full rebind.
        tabAdapter = new TabAdapter(getMoreTabs());
        binding.tabList.setAdapter(tabAdapter);
    }

    private void onTabStateChanged(ThemeColors themeType) {
        // The theme value is unused here; rebinding every row makes each one reapply
        // navigationState in bindTab.
        tabAdapter.notifyDataSetChanged();
    }

    private void onEnvironmentClicked(View view) {
        // When offline outside a TabsActivity, control falls through to the normal launch.
        if (featureFlags.isOffline() && getActivity() instanceof TabsActivity) {
            ((TabsActivity) getActivity()).showOfflineSettingsDialog();
        } else {
            // Launches the instance list with the flag set to true, then reports the launcher
            // screen with the current badge count.
            environmentLauncher.getEnvironmentManagementLauncher()
                .launch(
                    new EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList(
                        true));
            reportLauncherScreen();
        }
    }

    private void onBadgeCountChanged(Integer badgeCount) {
        // In a restricted session the button shows only for more than one item: 1 hides it (GONE),
        // 2 shows it. Unrestricted sessions always hide it.
        if (menuRepository.isRestricted()) {
            binding.environmentButton.setVisibility(badgeCount > 1 ? View.VISIBLE : View.GONE);
        } else {
            binding.environmentButton.setVisibility(View.GONE);
        }
    }

    /* Reports the selected tab's title and id to analytics */
    private void reportTabDetails(TabModel tab) {
        AppseeAnalyticsTracker appSee = analyticsProvider.get();
        if (appSee != null) {
            String title = tab.getTitle();
            String id = tab.getId();
            if (title != null) {
                appSee.setScreenTitle(title);
            }
            if (id != null) {
                appSee.setScreenId(id);
            }
        }
    }

    /* Passes the selected tab on to the tab bar view model */
    private void notifyTabSelected(TabModel tab) {
        if (tabListener != null) {
            tabListener.setPlaceholderTab(tab);
        }
    }

    private void reportLauncherScreen() {
        AppseeAnalyticsTracker appSee = analyticsProvider.get();
        // Reads the current value without observing, so nothing is reported until the badge count
        // has a value.
        Integer count = menuRepository.getBadgeCount().getValue();
        if (appSee != null && count != null) {
            appSee.trackScreenCount(AppseeAnalyticsTracker.ScreenEvent.LAUNCHER_SCREEN, count);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, LayoutIds.more_tabs, container, false);
        // The first adapter comes straight from the arguments; the tab bar observer may replace it
        // later.
        tabAdapter = new TabAdapter(getMoreTabs());
        binding.tabList.setAdapter(tabAdapter);
        binding.tabList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The layout receives the LiveData itself, and setLifecycleOwner below lets bound
        // expressions follow its updates.
        binding.setNavigationState(navigationState);
        navigationState.observe(getViewLifecycleOwner(), this::onTabStateChanged);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.environmentButton.setOnClickListener(this::onEnvironmentClicked);

        // These observers are registered after the adapter exists, since onTabStateChanged calls
        // notifyDataSetChanged on it.
        observeTabBar();
        menuRepository.getBadgeCount().observe(getViewLifecycleOwner(), this::onBadgeCountChanged);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and dropping the reference let the old view hierarchy be released while the
        // fragment itself stays.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    /**
     * Adapter over a fixed tab list; a changed list is shown by creating a new adapter, not by
     * updating this one.
     */
    private class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
        private final List<TabModel> tabs;

        private TabAdapter(List<TabModel> tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            holder.bindTab(tabs.get(position));
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ReportSummaryBindingBase tabView =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    LayoutIds.tab_item,
                    parent,
                    false);
            // The host's stack manager is read when each holder is created and kept for that
            // holder's lifetime.
            return new TabViewHolder(tabView, getTabsHost());
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    /**
     * Binds one tab row and handles its tap, reading the fragment's injected fields and
     * pendingSelectedTab.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        private final ReportSummaryBindingBase binding;
        private final FragmentStackManager tabCallbacks;

        public TabViewHolder(
            ReportSummaryBindingBase binding, FragmentStackManager tabCallbacks) {
            super(binding.getRoot());
            this.binding = binding;
            this.tabCallbacks = tabCallbacks;
        }

        private void onTabClicked(TabModel tab, View view) {
            // Without a stack manager the tap is ignored entirely, analytics included.
            if (tabCallbacks != null) {
                // The selection is recorded, passed to the view model and reported before the
                // tab's destination is pushed; the app-open event is sent last.
                showTab(tab);
                notifyTabSelected(tab);
                reportTabDetails(tab);
                trackAlpTabAnalytics(tab);
                tabCallbacks.pushScreen(DestinationFactory.createTabDestination(tab));
                if (analyticsTracker != null) {
                    analyticsTracker.trackOpenApp(
                        tab.getAnalyticsSysId(),
                        tab.getTitle(),
                        tab.getAppScopeInfo());
                }
            }
        }

        private void updateBadge(Integer badgeCount) {
            // A count of zero or less hides the badge as INVISIBLE, which keeps its space. The
            // text is set either way, so 0 gives a hidden "0".
            binding.badgeView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.badgeView.setText(String.valueOf(badgeCount));
        }

        public void bindTab(TabModel tab) {
            binding.setNavigationState(navigationState);
            binding.titleView.setText(tab.getTitle());
            String iconKey = TabIconNames.getIconKey(tab);
            // The icon key fills a string template to form a drawable resource name. getIdentifier
            // returns 0 when no drawable has that name, and the default icon is used instead.
            String resName = getString(StringIds.drawer_icon_template, iconKey);
            int iconId =
                getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
            if (iconId == 0) {
                iconId = DrawableIds.icon_default;
            }
            binding.iconView.setImageResource(iconId);

            binding.tabButton.setOnClickListener(view -> onTabClicked(tab, view));
            if (tab.getType() == TabType.NOTIFICATIONS) {
                // if the tab is the notifications tab, display the badge with the number of unread notifications
                notificationRepository
                    .getUnreadCountLiveData()
                    .observe(
                        getActivity(),
                        unreadCount -> {
                            updateBadge(unreadCount);
                        });
            } else if (tab.getType() == TabType.SETTINGS && settingsBadgeSource != null) {
                // The settings badge follows the count from settingsBadgeSource, also observed
                // with the activity as lifecycle owner.
                settingsBadgeSource.getCount().observe(getActivity(), count -> {
                        updateBadge(count);
                    });
            } else if (tab.currentBadgeCount > 0) {
                // Other tabs show the count stored on the model at bind time, which does not
                // update live.
                updateBadge(tab.currentBadgeCount);
            } else {
                // hide our badge
                binding.badgeView.setVisibility(View.INVISIBLE);
            }
            // The tapped tab's row flashes its background with the current theme once; clearing
            // the field stops later rebinds from replaying it.
            if (tab.equals(pendingSelectedTab)) {
                ViewColorAnimKt.animateBackgroundTheme(binding.tabButton, navigationState.getValue());
                pendingSelectedTab = null;
            }

            // Accessibility text is applied after the badge state, using the tab title with the
            // Button class name as the role.
            accessibilityHelper.bindTab(tab, binding.tabButton);

            AccessibilityUtils.setDescriptions(binding.tabButton, Button.class.getSimpleName(), tab.getTitle());
        }
    }
}
