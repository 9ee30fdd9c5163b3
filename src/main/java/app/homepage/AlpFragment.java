/*
 * Shows one ALP as a list. onCreate gets or creates the fragment-scoped AlpViewModel and
 * initialises it once with the ALP id from the arguments. onCreateView builds a HomepageAdapter
 * and feeds it the visible sections of each page the view model emits, and taps on items go back
 * to the view model as redirections or actions. A call to onNavigatedTo that comes before onCreate
 * is held in a flag and replayed there. The adapter's state travels with the saved instance state,
 * and activity results go to the view model.
 */
package app.homepage;

import app.injection.ui.DebugPreferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.clp.sections.HomepageAdapter;
import app.clp.sections.SectionViewTypeMapper;
import app.debugdrawer.PerformanceTraceReporter;
import app.popups.PopupHost;
import app.environment.EnvironmentLauncherHost;
import app.globalsearch.GlobalSearchDestinationLauncher;
import app.globalsearch.GlobalSearchFragment;
import app.model.ThemeColors;
import app.reports.ActionCacheKeyResolver;

import chat.ChatLauncherIconStyler;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.VirtualAgentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.AccountStore;
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.utils.NetworkMonitor;

import di.session.ThemeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

import obrelia.NotificationSettings;

import safeargs.SafeArgsDaggerSupportFragment;

import settings.HubSettingsRepository;

import v.SearchStartType;

/**
 * The home screen of an ALP (application landing page): its sections in one list, loaded by
 * AlpViewModel for the ALP id it was created with. Pull to refresh reloads the screen.
 */
public class AlpFragment extends SafeArgsDaggerSupportFragment {

    /**
     * Keys of the arguments bundle; set only by newInstance and read in onCreate and onCreateView.
     */
    private static final String ARG_ALP_ID = "ARG_ALP_ID";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_TOP_LEVEL = "ARG_TOP_LEVEL";

    @Inject
    SectionViewTypeMapper sectionViewTypeMapper;
    @Inject
    public DebugPreferences debugPreferences;
    @Inject
    VirtualAgentManager virtualAgentManager;
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;
    @Inject
    TabBarViewModel tabNavigator;
    @Inject
    ChartAccessibilityRepo chatProperties;
    @Inject
    AlpController alpController;
    @Inject
    EnvironmentLauncherHost navigator;
    @Inject
    NetworkMonitor networkMonitor;
    @Inject
    HubSettingsRepository hubSettingsRepository;
    @Inject
    GlobalSearchDestinationLauncher destinationFactory;
    @Inject
    LiveData<Boolean> stateLiveData;
    @Inject
    DeepLinkNavigator deepLinkNavigator;
    @Inject
    UrlLinkHandler sessionInfo;
    @Inject
    NotificationSettings deviceInfo;
    @Inject
    ChatLauncherIconStyler preferences;
    @Inject
    OfflineAttachmentResolver alpActionLauncherFacade;
    @Inject
    ActionCacheKeyResolver performActionResolver;
    @Inject
    PerformanceTraceReporter eventSink;
    /**
     * A provider, read anew each time the view is created, and also handed to the adapter.
     */
    @Inject
    Provider<ThemeColors> themeProvider;
    @Inject
    AccountStore accountStore;
    @Inject
    ThemeRepository themeRepository;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ApiVersion chatAvailability;

    /**
     * Null until onCreate; onNavigatedTo uses this to tell whether it came too early.
     */
    private AlpViewModel viewModel;
    /**
     * Null until the first onCreateView, and replaced each time the view is recreated.
     */
    private HomepageAdapter adapter;
    // Set when the navigator shows this screen before the view model exists; the screen is then
    // loaded once it does.
    private boolean navigatedTo;

    /**
     * The ALP [alpId]; a top-level ALP is the one a tab opens, a nested one is reached from
     * another screen.
     */
    public static AlpFragment newInstance(String alpId, String title, boolean isTopLevel) {
        Bundle args = new Bundle();
        args.putString(ARG_ALP_ID, alpId);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_TOP_LEVEL, isTopLevel);
        AlpFragment fragment = new AlpFragment();
        fragment.setSafeArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getSafeArguments();
        // Scoped to this fragment, so a fragment recreated after a configuration change gets back
        // the same AlpViewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AlpViewModel.class);
        String alpId = args.getString(ARG_ALP_ID);
        // The hasAlpId check keeps a returning view model from being initialised twice; without an
        // ALP id in the arguments nothing is initialised.
        if (alpId != null && !viewModel.hasAlpId()) {
            // A missing top-level flag counts as top level. The popup step that follows casts the
            // host activity to PopupHost and throws if it is not one.
            viewModel.initialize(alpId, args.getBoolean(ARG_TOP_LEVEL, true), new ActionManager(this, getTag()));
            // the actions it runs show their popups through the tabbed home's popup manager
            viewModel.setPopupsManager(((PopupHost) requireActivity()).getPopupController());
        }
        // Cleared before loading, so a held request is served once.
        if (navigatedTo) {
            navigatedTo = false;
            viewModel.loadAlpScreen();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        View root = inflater.inflate(R.layout.fragment_alp, container, false);
        SwipeRefreshLayout swipeRefresh = root.findViewById(R.id.alp_swipe_refresh);
        RecyclerView list = root.findViewById(R.id.alp_list);
        ThemeColors themeColors = themeProvider.get();
        // Dark is chosen from the theme's dialog background colour; with no theme colours it is
        // false.
        boolean isDarkTheme = themeColors != null && themeRepository.isDarkTheme(themeColors.getDialogBackgroundColor());
        // A new adapter per view, built with the ALP id from the arguments and the view model's
        // offline tracker and document repository.
        adapter = new HomepageAdapter(getSafeArguments().getString(ARG_ALP_ID), viewModel.getOfflineTracker(),
                alpActionLauncherFacade, themeProvider, requireContext(), eventSink, analyticsProvider.get(),
                chatProperties, viewModel.getDocumentRepository(), getViewLifecycleOwner(), stateLiveData,
                deviceInfo, debugPreferences, isDarkTheme, sectionViewTypeMapper, new ItemViewTypeProvider(),
                performActionResolver);
        // A tapped navigation, card or button runs its action (a redirection opens its screen).
        adapter.setListener(new ItemActionListener() {
            @Override
            public void onRedirect(com.zennetec.sdk.rest.models.general.Redirection redirection) {
                viewModel.handleRedirection(redirection, null);
                viewModel.openRedirection(redirection);
            }

            @Override
            public void onAnalyticsEvent(String event, java.util.Map<String, Object> properties) {
                analyticsProvider.get().trackEvent(event, properties);
            }

            @Override
            public void onActionSelected(com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel actionModel,
                    String value, String fragmentCode) {
                viewModel.handleAction(actionModel, value, null);
                viewModel.handleAction(actionModel, value, null, viewModel.getCurrentAlpId(), null, null, null, null, false, null, fragmentCode, false);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Run after setAdapter, with the bundle written by onSaveInstanceState; the bundle is null
        // on a first creation.
        adapter.restoreState(savedInstanceState);
        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped straight after the request, so it does not show how long the
            // reload takes.
            viewModel.refreshScreen();
            swipeRefresh.setRefreshing(false);
        });
        // The header's search icon shows while the ALP has a search config, and opens the global search.
        View searchIcon = root.findViewById(R.id.action_search);
        // Boolean.TRUE.equals turns a null value into false, so the icon stays hidden until the
        // view model reports a search config.
        viewModel.getHasGlobalSearchLiveData().observe(getViewLifecycleOwner(),
                hasSearch -> searchIcon.setVisibility(Boolean.TRUE.equals(hasSearch) ? View.VISIBLE : View.GONE));
        // The tap does nothing when the config turns out to be null at that moment (see
        // openSearch).
        searchIcon.setOnClickListener(v -> openSearch());
        // Observed with the view's lifecycle, so each recreated view gets its own observer and a
        // destroyed one gets no updates; a null page leaves the shown sections as they are.
        viewModel.getPageDataLiveData().observe(getViewLifecycleOwner(), page -> {
            if (page != null) {
                adapter.updateSections(page.getVisibleSections());
            }
        });
        return root;
    }

    private void openSearch() {
        // Read at tap time rather than kept from the icon's visibility.
        GlobalSearchConfigModel config = viewModel.getGlobalSearchConfig();
        if (config == null) {
            return;
        }
        // The search is tracked as a text search before the screen changes.
        viewModel.trackSearch(GlobalSearchFragment.SearchType.TEXT);
        // The launch carries the config's id, the ALP context, the voice and vision flags from the
        // view model, and a text start.
        viewModel.navigateToDestination(destinationFactory.launch(config.getId(), GlobalSearchDestinationLauncher.LaunchContext.Alp,
                config, null, viewModel.isVoiceSearchEnabled(), viewModel.isVisionApiAvailable(), SearchStartType.TEXT));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when no view has been created yet, and then there is no list state to save.
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    /**
     * A screen that an action of this ALP started for its result (a report's parameters) answers
     * here: its ActionManager, which this fragment hosts, takes it on (AlpViewModel.handleActivityResult).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the navigator when this screen becomes the shown one: the ALP is (re)loaded, or,
     * for a tab's ALP, made the session's current screen.
     */
    public void onNavigatedTo() {
        // Several calls before onCreate still lead to a single load, since they only set the flag.
        if (viewModel == null) {
            navigatedTo = true;
        } else {
            viewModel.loadAlpScreen();
        }
    }
}
