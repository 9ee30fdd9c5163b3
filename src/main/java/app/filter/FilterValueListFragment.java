/*
 * Lists the values of one CellFilter in a RecyclerView with a search bar, and reports each change
 * of the filter to whoever hosts it. The filter is kept in the fragment arguments under
 * "cellFilter". FilterViewModel2 is seeded from it in onCreate and drives the list through its
 * results, empty-state and sort-selected streams, while the adapter sends its events to the view
 * model. When the view model emits a changed filter, onFilterChanged2 hands it to a FilterHost
 * activity if there is one, else to a BaseFilterFragment parent, then sends sorting analytics and
 * saves it back to the arguments. The toolbar, search bar and filter button are set up only when
 * the activity is a FilterHost.
 */
package app.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FilterValueListBinding;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.ui.components.ToolbarUtils;

import app.ui4.ColorUtils2;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.IconDrawables;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import safeargs.SafeArgsDaggerSupportFragment;

import com.lapism.searchview.Search.OnOpenCloseListener;
import com.lapism.searchview.Search.OnQueryTextListener;

public class FilterValueListFragment extends SafeArgsDaggerSupportFragment
  implements FilterListener, CompoundButton.OnCheckedChangeListener {
  public static final String TAG = FilterSearchFragment.class.getSimpleName();

  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject LiveData<ThemeColors> stateLiveData;
  @Inject ApiVersion settingsProvider;
  /**
   * The provider is queried on each event, and a null tracker skips analytics.
   */
  @Inject Provider<AppseeAnalyticsTracker> analyticsTracker;

  private FilterListAdapter adapter;
  private FilterViewModel2 viewModel;
  private FilterValueListBinding binding;
  /**
   * Set only when the parent fragment is a BaseFilterFragment; it is the fallback target when the
   * activity is not a FilterHost.
   */
  private BaseFilterFragment parentListener;

  public static FilterValueListFragment newInstance(CellFilter cellFilter) {
    FilterValueListFragment filterValueListFragment = new FilterValueListFragment();
    filterValueListFragment.setCellFilter(cellFilter);
    return filterValueListFragment;
  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof BaseFilterFragment) {
      this.parentListener = (BaseFilterFragment) parentFragment;
    }
  }

  @Override
  public void onFilterChanged(CellFilter filter) {
  }

  public void setCellFilter(CellFilter filter) {
    Bundle newArgs = new Bundle();
    newArgs.putParcelable("cellFilter", Parcels.wrap(filter));
    setSafeArguments(newArgs);
    // The view model is fed the filter read back from the arguments. Before onCreate there is no
    // view model, so only the arguments change.
    if (viewModel != null) viewModel.setFilter(getCellFilter());
  }

  private void sendSortingAnalytics(
    final AppseeAnalyticsTracker analyticsTracker,
    final Map<String, Object> scope) {
    scope
      .put(AppseeAnalyticsTracker.ScopeKey.APPLICATION_NAME.getKey(),
        analyticsTracker.getApplicationName());
    // The sort name is the default_sort text when nothing is selected. Otherwise it is the first
    // selected value's first part, cut before its last "^", so "Amount^desc" gives "Amount". A
    // first part without "^" makes lastIndexOf return -1, and substring then throws.
    scope
      .put(AppseeAnalyticsTracker.ScopeKey.FILTER_SORT_NAME.getKey(),
        viewModel.getFilter().getSelectedValues().isEmpty()
          ? getString(ResourceIds2.default_sort)
          : viewModel
          .getFilter().getSelectedValues().get(0).getFirst()
          .substring(
            0,
            viewModel.getFilter().getSelectedValues().get(0).getFirst().lastIndexOf("^")));

    scope.put(AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.getKey(), analyticsTracker.getAppletName());
    scope.put(AppseeAnalyticsTracker.ScopeKey.APPLET_TYPE.getKey(), analyticsTracker.getAppletType());

    analyticsTracker
      .trackEvent(
        AppseeAnalyticsTracker.Disabled.OPEN_SORTING_DIALOG.getEventName(), scope);
  }

  public void onQueryChanged(String query) {
    // Called by FilterSearchFragment for each text change; it requires onCreate to have created
    // the view model.
    viewModel.setSearchText(query);
  }

  @Nullable private CellFilter getCellFilter() {
    Bundle bundle = getSafeArguments();
    return bundle != null
      ? (CellFilter) Parcels.unwrap(bundle.getParcelable("cellFilter"))
      : null;
  }

  @Nullable private FilterHost getListener() {
    return getActivity() instanceof FilterHost ? (FilterHost) getActivity() : null;
  }

  private void setUpToolbar() {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      activity.setSupportActionBar(binding.searchBar.toolbar);
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        Drawable icon = ColorUtils2
          .tintedDrawableFromResource(
          getContext(),
          DrawableIds2.ic_back,
          stateLiveData.getValue().getScreenHeaderTextColor());
        if (icon != null) {
          actionBar.setHomeAsUpIndicator(icon);
        }

        // getCellFilter must be non-null here; its title also labels the home action for
        // accessibility.
        ToolbarUtils.setHomeActionDescription(getContext(), actionBar, getCellFilter().getTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }

      binding.searchBar.titleView
        .setText(
          getCellFilter() instanceof ItemSorting
            ? getContext().getString(ResourceIds2.sort_title)
            : getCellFilter().getTitle());
      // Sorting lists and screens without a FilterHost get no filter button.
      binding.filterButton
        .setVisibility(
          getCellFilter() instanceof ItemSorting || getListener() == null ? View.GONE
            : View.VISIBLE);
    }

    binding.searchBar.closeButton.setOnClickListener(this::onClearClick);

    setUpSearchView();
  }

  private void setUpRecyclerView() {
    CellFilter filter = getCellFilter();
    // Sizes the adapter by the longer of the sorting and value lists, so 3 sorting values and 10
    // values give 10. With no filter the size is 0 and the id is empty.
    int listSize = filter != null ? Math.max(filter.getSortingAllValues().size(),
      filter.getAllValues().size()) : 0;
    adapter =
      new FilterListAdapter(
        stateLiveData,
        filter != null ? filter.getId() : "",
        hasListener(),
        filter instanceof ItemSorting,
        listSize);

    // The view model receives the adapter's item events.
    adapter.setListener(viewModel);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setHasFixedSize(true);
  }

  private void setUpSearchView() {
    Drawable icon = ColorUtils2
      .tintedDrawableFromResource(
        getContext(),
        DrawableIds2.ic_back,
        stateLiveData.getValue().getPositiveButtonColor());
    binding.searchBar.searchView.setLogoIcon(icon);

    binding.searchBar.searchView.setOnQueryTextListener(new OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(CharSequence query) {
        return true;
      }

      @Override
      public void onQueryTextChange(CharSequence newText) {
        onQueryChanged(newText.toString());
      }
    });

    binding.searchBar.searchView.setOnOpenCloseListener(new OnOpenCloseListener() {
      @Override
      public void onOpen() {
        binding.searchBar.searchView.setIconColor(stateLiveData.getValue().getNegativeButtonColor());
        // Select-all is turned off while searching and back on in onClose.
        adapter.setSelectAllEnabled(false);
        binding.searchBar.searchView.setQuery("", false);
        binding.searchBar.titleView.setVisibility(View.VISIBLE);
        binding.searchBar.closeButton.setVisibility(View.VISIBLE);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
          ActionBar actionBar = activity.getSupportActionBar();
          if (actionBar != null) {
            // Re-enables the up arrow that clearSearch turns off.
            actionBar.setDisplayHomeAsUpEnabled(true);
          }
        }
      }

      @Override
      public void onClose() {
        binding.searchBar.searchView
          .setIconColor(
          stateLiveData.getValue().getTitleTextColor());
        adapter.setSelectAllEnabled(true);
      }
    });
  }

  private void onClearClick(View v) {
    clearSearch();
  }

  private void onSearchEnabledChanged(Boolean flag) {
    if (flag) {
      onFilterCleared();
    }
  }

  private void onSearchChanged(Boolean empty) {
    if (adapter != null) {
      // Posting defers the adapter refresh to the RecyclerView's message queue, so it may run
      // after the view is gone; applyAdapterState rechecks binding for that case.
      binding.recyclerView.post(() -> applyAdapterState(empty));
    }
  }

  private void applyAdapterState(Boolean empty) {
    if (binding != null) {
      if (adapter != null) {
        // The empty flag becomes the adapter's sort-enabled flag, and the adapter is then asked to
        // announce the new count.
        adapter.setSortEnabled(empty);
        adapter.notifyDataSetChanged();
        adapter.announceCount(binding.recyclerView.getContext());
      }
    }
  }

  private void onItemsUpdated(FilterViewModel2.FilterResult result) {
    // A null result leaves the current items shown.
    if (result != null) {
      adapter.setItems(result.items, result.selected);
    }
  }

  private void onFilterClick(View v) {
    // The filter button ends in the host's clearAll, not in a filter action.
    onDoneClick();
  }

  private void updateToolbarColor(ThemeColors colors) {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        Drawable icon = ColorUtils2
          .tintedDrawableFromResource(
          getContext(),
          DrawableIds2.ic_back,
          colors.getScreenHeaderTextColor());
        if (icon != null) {
          actionBar.setHomeAsUpIndicator(icon);
        }
      }
    }
  }

  private void onHeaderColorChanged(ThemeColors themeColors) {
    updateToolbarColor(themeColors);
    // The rows are rebound so they pick up the new theme colors.
    adapter.notifyDataSetChanged();
  }

  private void onDoneClick() {
    if (getListener() != null) {
      getListener().clearAll();
    }
  }

  private void onFilterCleared() {
    if (getListener() != null) {
      getListener().refresh();
    }
  }

  private void onFilterChanged2(CellFilter filter) {
    if (getListener() != null) {
      // A FilterHost activity takes precedence, and the parent fragment is used only when there is
      // none. With neither, the change is only saved.
      getListener().toggleFilter(filter);
    } else if (parentListener != null) {
      parentListener.setFilter(filter);
    }

    // Analytics go out only for sorting filters, and only when the provider yields a tracker.
    if (viewModel.isSorting() && analyticsTracker.get() != null) {
      sendSortingAnalytics(analyticsTracker.get(), new HashMap<>());
    }

    // Keeps the arguments current so getCellFilter and recreation see the latest filter. Unlike
    // setCellFilter, this does not feed the filter back to the view model that just emitted it.
    saveCellFilter(filter);
  }

  private void setToolbarVisible(boolean visible) {
    binding.searchBar.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    binding.filterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    // setUpToolbar may hide the filter button again for sorting lists.
    if (visible) {
      setUpToolbar();
    }
  }

  private boolean hasListener() {
    return getListener() != null;
  }

  private void clearSearch() {
    binding.searchBar.searchView.open(null);
    binding.searchBar.titleView.setVisibility(View.GONE);
    binding.searchBar.closeButton.setVisibility(View.GONE);
    // Accessibility focus and a selection event move screen readers to the search field that was
    // just opened.
    binding.searchBar.searchView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    binding.searchBar.searchView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(false);
      }
    }
  }

  private void saveCellFilter(CellFilter filter) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("cellFilter", Parcels.wrap(filter));
    setSafeArguments(bundle);
  }

  private void initViewModel() {
    viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterViewModel2.class);
    viewModel.setFilter(getCellFilter());
    // Observed with the fragment as owner, because this runs in onCreate before any view exists;
    // these streams outlive view recreation.
    viewModel.getFilterLiveData().observe(this, this::onFilterChanged2);
    viewModel.getSortSelected().observe(this, this::onSearchEnabledChanged);

    // Only host screens get a search field prompt: the default_sort text for sorting lists,
    // filter_values otherwise.
    if (hasListener()) {
      viewModel.setSearchField(getString(viewModel.isSorting() ? ResourceIds2.default_sort : ResourceIds2.filter_values));
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // Checking selects every value; unchecking resets the selection.
    if (b) {
      viewModel.selectAll();
    } else {
      viewModel.resetSelection();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.filter_value_list, container, false);
    binding.searchBar.setRoute(stateLiveData);
    binding.setViewModel(viewModel);
    // Lets the binding's LiveData expressions follow the view lifecycle.
    binding.setLifecycleOwner(getViewLifecycleOwner());

    // View-bound streams use the view lifecycle owner, so their observers stop with the view and
    // are added again on recreation.
    viewModel.getEmptyState().observe(getViewLifecycleOwner(), this::onSearchChanged);
    viewModel.getResults().observe(getViewLifecycleOwner(), this::onItemsUpdated);
    binding.filterButton.setOnClickListener(this::onFilterClick);

    // Toolbar setup runs before setUpRecyclerView. The adapter is only used inside the search
    // callbacks, which fire later.
    setToolbarVisible(hasListener());
    setUpRecyclerView();

    // onHeaderColorChanged calls the adapter without a null check, so it relies on
    // setUpRecyclerView above having created it.
    stateLiveData.observe(getViewLifecycleOwner(), this::onHeaderColorChanged);
    binding.setThemeColors(stateLiveData);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (binding != null) {
      binding.unbind();
      // A null binding is what applyAdapterState checks for when a posted update runs late.
      binding = null;
    }
  }

  @Override
  public void clearSelection() {
    viewModel.clearAndRefresh();
  }
}
