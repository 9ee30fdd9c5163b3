/*
 * Hosts the application list screen: it inflates the bound layout, sets up the toolbar, the
 * RecyclerView adapter and pull-to-refresh, and reacts to LiveData from ApplicationListViewModel.
 * The work follows the lifecycle order. onCreate obtains the view model, onCreateView builds views
 * and observers, and onAttach waits for a view lifecycle owner before registering this fragment as
 * a menu provider, after which onCreateMenu adds the filter item. Row taps and toggles come back
 * through the adapter Listener methods, and the home button opens the environment list.
 */
package ui.applications;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.ApplicationModel;

import dagger.android.support.DaggerFragment;

import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import java.util.List;

import app.view.visibility.ViewVisibilityToggle;
import host.DynamicMenuHost;

import app.feedback.Severity;

import app.environment.EnvironmentLauncherHost;

import app.filter2.PinLockManager;

import app.model.ThemeColors;

import app.state2.State2;
import app.state2.StateKind;

import javax.inject.Inject;
import javax.inject.Provider;

import app.ui4.ColorUtils2;

import bindings.ApplicationListBinding;

public class ApplicationListFragment extends DaggerFragment implements ApplicationListAdapter.Listener, MenuProvider {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    UrlLinkHandler toolbarController;

    @Inject
    OfflineModeManager featureFlags;

    @Inject
    PinLockManager eventTracker;

    @Inject
    AnalyticsManager analytics;

    /**
     * Hidden from the root view when the view model's event LiveData delivers true.
     */
    @Inject
    ViewVisibilityToggle loadingHelper;

    @Inject
    LiveData<ThemeColors> themeState;

    @Inject
    SessionRepository repository;

    @Inject
    EnvironmentLauncherHost navigator;

    /**
     * Resolved only when the launcher is opened; the result is checked for null before use.
     */
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;

    private ApplicationListViewModel viewModel;

    private ApplicationListBinding binding;
    private ApplicationListAdapter adapter;
    /**
     * Assigned in onCreateMenu. The filter observer that uses it is registered only after this
     * assignment.
     */
    private MenuItem filterMenuItem;

    /**
     * Returns the stack manager only when the host activity implements DynamicMenuHost. Otherwise
     * it returns null, and openApplication then posts its event without pushing a screen.
     */
    private FragmentStackManager getMenuController() {
        if (getActivity() instanceof DynamicMenuHost) {
            return ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
        }
        return null;
    }

    private void setUpToolbar() {
        // Casts the host to AppCompatActivity; when the fragment has no activity, the toolbar
        // setup is skipped.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar);
        }
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Created with this fragment as listener, so row taps and toggles arrive in
        // onApplicationClicked and onOfflineToggled.
        adapter = new ApplicationListAdapter(featureFlags);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(DrawableIds2.listDivider));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    private void registerMenuProvider(Context context, LifecycleOwner owner) {
        // Registers only when there is a non-null view lifecycle owner and the context is a
        // ComponentActivity. Tying the provider to that owner removes the menu when the view is
        // destroyed.
        if (owner != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, owner);
        }
    }

    private void updateFilterIcon(Boolean filtering) {
        // Null or false shows the filter-off icon; only true shows the filter-on icon.
        filterMenuItem.setIcon(filtering == null || !filtering ? DrawableIds2.filterOff : DrawableIds2.filterOn);
    }

    private void updateApplications(List<ApplicationItem> items) {
        adapter.setItems(items);
        // refreshing becomes true only when the list is empty and no load is running. For example,
        // an empty list with loading false sets it true, while any non-empty list sets it false.
        boolean empty = items == null || items.isEmpty();
        viewModel.refreshing.set(empty && !viewModel.loading.get());
    }

    private void showError(State2 status) {
        // Only ERROR states show a snackbar. An empty description falls back to the generic error
        // string.
        if (status != null && status.getKind() == StateKind.ERROR) {
            CustomSnackbar snackbar = SnackbarHelper.createErrorSnackbar(
                    TextUtils.isEmpty(status.describe()) ? getString(ResourceIds2.genericError) : status.describe(),
                    themeState.getValue());
            snackbar.makeSnackbarFor(binding.getRoot());
        }
    }

    private void onRefreshComplete(Boolean complete) {
        // The view model posts true on this event when a refresh or open found no connection. That
        // hides the loading overlay and stops the swipe spinner, which would otherwise stay up;
        // false leaves both as they are.
        if (complete) {
            loadingHelper.hide(binding.getRoot());
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void updateHomeButton(Integer count) {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar == null) return;

        // The up arrow appears only for a restricted session with a badge count above one: count 2
        // shows it, count 1 hides it. The tint uses the theme's header text color, falling back to
        // the error color resource while no theme value is set.
        if (repository.isRestricted() && count > 1) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int tintColor = themeState.getValue() != null ?
                    themeState.getValue().getScreenHeaderTextColor() :
                    getResources().getColor(DrawableIds.drawableError);
            actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds2.homeArrow,
                    tintColor));
            actionBar.setHomeActionContentDescription(ResourceIds2.homeContentDescription);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void toggleHiddenApps() {
        viewModel.toggleFilter();
    }

    private void trackLauncherOpened() {
        // Records the launcher screen with the current badge count, skipped when either the
        // tracker or the count is null.
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        Integer badgeCount = repository.getBadgeCount().getValue();
        if (tracker != null && badgeCount != null) {
            tracker.trackScreenValue(
                    AppseeAnalyticsTracker.ScreenName.LAUNCHER_SCREEN,
                    badgeCount
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Observed with the fragment as owner, so the observer lasts the fragment's whole life and
        // each recreated view registers the menu again.
        getViewLifecycleOwnerLiveData().observe(this, it -> registerMenuProvider(context, it));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model survives view recreation. It must exist
        // before onCreateView binds it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ApplicationListViewModel.class);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Order 99 and SHOW_AS_ACTION_ALWAYS keep the filter in the toolbar. The icon starts as
        // filter-off until the filter state delivers a value.
        filterMenuItem = menu.add(Menu.NONE, IdResources.menuFilter, 99, ResourceIds2.filterTitle);
        filterMenuItem.setIcon(DrawableIds2.filterOff);
        filterMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        filterMenuItem.setIconTintList(ColorStateList.valueOf(Color.WHITE));

        // Tied to the view lifecycle owner, so icon updates stop with the view.
        viewModel.getFilterState().observe(getViewLifecycleOwner(), value -> updateFilterIcon(value));
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The filter item toggles the view model's filter. Home launches the environment list with
        // StandardInstanceList(true), then tracks the launcher screen. Any other id returns false
        // so other handlers can take it.
        if (id == IdResources.menuFilter) {
            toggleHiddenApps();
            return true;
        } else if (id == android.R.id.home) {
            navigator.getEnvironmentManagementLauncher().launch(
                    new EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList(
                            true));
            trackLauncherOpened();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout uses the view lifecycle owner, so bound LiveData stops updating after the
        // view is destroyed.
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.applicationListFragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setThemeState(themeState);

        setUpToolbar();
        setUpRecyclerView();

        // A pull goes to refresh, which may post a no-connection event instead of loading.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.refresh());

        // Observers are added after setUpRecyclerView because updateApplications uses the adapter
        // created there.
        viewModel.getItems().observe(getViewLifecycleOwner(), items -> updateApplications(items));
        viewModel.getLoadState().observe(getViewLifecycleOwner(), status -> showError(status));
        viewModel.getEvents().observe(getViewLifecycleOwner(), complete -> onRefreshComplete(complete));

        repository.getBadgeCount().observe(getViewLifecycleOwner(), count -> updateHomeButton(count));

        return binding.getRoot();
    }

    @Override
    public void onApplicationClicked(ApplicationModel application) {
        // In offline mode, tapping an app without offline support shows an info snackbar with its
        // name. Otherwise the open is tracked when analytics is present and handed to the view
        // model with the host's stack manager, which may be null.
        if (featureFlags.isOffline() && !application.isOfflineSupported()) {
            CustomSnackbar snackbar = CustomSnackbar.makeFromText(getString(ResourceIds2.offlineNotSupported, application.getName()),
                    Severity.INFO,
                    themeState.getValue());
            snackbar.makeSnackbarFor(binding.getRoot());
        } else {
            if (null != analytics) {
                analytics.trackOpenApp(application.getId(), application.getName(), null);
            }
            viewModel.openApplication(application.getId(), getMenuController());
        }
    }

    @Override
    public void onOfflineToggled(ApplicationModel application, boolean checked) {
        // Forwards the app id and the new toggle state to the view model, which passes them to the
        // repository's setFlagAsync.
        viewModel.setOffline(application.getId(), checked);
    }
}
