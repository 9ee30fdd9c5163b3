/*
 * Shows a list of report document filters and, when the activity is a FilterHost, a horizontal
 * strip of categories, all fed from FilterViewModel. The filter and category lists and the mode
 * ordinal travel in the fragment's safe-argument Bundle, written by newInstance or reloadFilters
 * and read back when the view is built. With a FilterHost activity, taps are passed to that host
 * (date filters open a date picker instead), and the view model's filterItems, categoryItems and
 * clearEvent streams drive the adapters. Without one, a plain item list follows displayedFilters
 * and sends taps to the parent BaseFilterFragment. Theme colour changes rebind the layout and
 * redraw every adapter that exists.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import safeargs.SafeArgsDaggerSupportFragment;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.AccessibilityUtils;

import app.res.ResourceIdsMain;
import app.res.ResourceIds2;

import app.model.ThemeColors;

import app.debugdrawer.PerformanceTraceReporter;

import io.reactivex.rxjava3.disposables.Disposable;

import obrelia.TimeFormatSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import app.databinding.FilterListBinding;
import databinding.IndividualFilterItemBinding;

import logging.Logger;

import pdfpreview.EditListener;

import app.filter.BaseFilterFragment;
import app.filter.CategoryAdapter;
import app.filter.FilterAdapter;
import app.filter.FilterFragment;
import app.filter.FilterHost;
import app.filter.FilterListener;
import app.filter.DateTimeFormatter2;

import io.reactivex.rxjava3.core.Observable;

public class FilterFragment2 extends SafeArgsDaggerSupportFragment implements FilterListener {

    public static final String TAG = FilterFragment.class.getSimpleName();

    @Inject ViewModelProvider.Factory viewModelFactory;
    /**
     * Observed for theme changes and handed to the layout and row bindings, while
     * dataStateProvider goes to the adapters, which can fetch the current colours on demand.
     */
    @Inject LiveData<ThemeColors> dataState;
    @Inject Provider<ThemeColors> dataStateProvider;
    @Inject ApiVersion sdkSession;
    /**
     * These two and the two below are used only as FilterAdapter constructor arguments.
     */
    @Inject PerformanceTraceReporter navigator;
    @Inject EnvironmentManager analytics;
    @Inject TimeFormatSettings preferences;
    @Inject DateTimeFormatter2 filterFactory;

    private FilterViewModel viewModel;
    private FilterListBinding binding;

    /**
     * Set only when the activity is not a FilterHost; filterAdapter and categoryAdapter are set
     * only when it is, so the callbacks tied to one setup must not run in the other.
     */
    private EditListener<CellFilter, IndividualFilterItemBinding> simpleFilterAdapter;
    private FilterAdapter filterAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * Captured in onAttach; stays null when the parent fragment is not a BaseFilterFragment.
     */
    private BaseFilterFragment hostListener;
    private MaterialDatePickerFragment datePicker;
    /**
     * Pending accessibility announcement timer; disposed in onDestroy, not in onDestroyView.
     */
    private Disposable debounceDisposable;

    /**
     * Passes a mode chosen in the switcher to both the parent fragment and the view model; it
     * relies on hostListener having been set in onAttach.
     */
    private void applyFilterMode(FilterMode filterMode) {
        hostListener.setFilterMode(filterMode);
        viewModel.setFilterMode(filterMode);
    }

    /**
     * Resolved on every call rather than cached, so it follows the current activity; null when
     * detached or when the activity is not a FilterHost.
     */
    private FilterHost getHostListener() {
        return (getActivity() instanceof FilterHost) ? (FilterHost) getActivity() : null;
    }

    private FilterMode getFilterMode() {
        // The mode is stored as an ordinal. Missing arguments or a missing key give 0, the first
        // FilterMode constant, and any stored value must be a valid index into values().
        int filterModeOrdinal = getSafeArguments() != null ? getSafeArguments().getInt("filterMode", 0) : 0;
        return FilterMode.values()[filterModeOrdinal];
    }

    private List<CellFilter> getFilters() {
        // Missing arguments or a missing key yield a fresh empty list, so callers never receive
        // null.
        List<CellFilter> filters = (getSafeArguments() != null) ? getSafeArguments().getParcelableArrayList("filters") : null;
        return (filters != null) ? filters : new ArrayList<>();
    }

    private List<Category> getCategories() {
        List<Category> list = (getSafeArguments() != null) ? getSafeArguments().getParcelableArrayList("categories") : null;
        return (list != null) ? list : new ArrayList<>();
    }

    /**
     * Chooses one of two adapter setups depending on whether the activity is a FilterHost.
     * FilterAdapter and CategoryAdapter are created once and reused when the view is rebuilt,
     * while the simple adapter is created anew each time.
     */
    private void setupAdapters() {
        if (hasHostListener()) {
            if (filterAdapter == null) {
                filterAdapter = new FilterAdapter(dataStateProvider, getContext(), navigator, analytics.getPropertyStore(), preferences, filterFactory);
            }
            // Seeds the list from the arguments before the view model's first delivery arrives
            // through onFilteredItemsChanged.
            filterAdapter.setItems(filterOrFull(getFilters()));
            filterAdapter.setListener(filter -> onFilterClicked(filter));
            binding.list.setAdapter(filterAdapter);
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(dataStateProvider, requireContext());
            }
            categoryAdapter.updateCategories(getCategories());
            // Spoken label for the category strip: the title text followed by each category title,
            // e.g. "Categories" with Sales and Region gives "Categories Sales Region". It is built
            // from the argument categories only; updateCategoryAdapter does not rebuild it.
            StringBuilder categoriesContentDescription = new StringBuilder(binding.header.categoriesTitle.getText().toString());
            for (Category category : categoryAdapter.getCategoryItems()) {
                categoriesContentDescription.append(" ");
                categoriesContentDescription.append(category.getTitle());
            }
            binding.header.categoriesContainer.setContentDescription(categoriesContentDescription);
            binding.header.categoriesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.header.categoriesList.setAdapter(categoryAdapter);
        } else {
            simpleFilterAdapter = new EditListener<>(ResourceIdsMain.individual_filter_item, (filter, itemBinding) -> bindFilterItem(filter, itemBinding));
            simpleFilterAdapter.setOnItemClickListener(filter -> onSimpleFilterClicked(filter));
            binding.list.setAdapter(simpleFilterAdapter);
        }
        // Applies to both setups; the horizontal manager above is only for the category strip.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onFilterClicked(CellFilter filter) {
        if (filter instanceof DateFilter) {
            // Skips opening a second picker while one is still attached, so repeated taps open a
            // single dialog.
            if (datePicker == null || !datePicker.isAdded()) {
                // The picker receives a clone rather than the listed DateFilter instance.
                datePicker = MaterialDatePickerFragment.FragmentFactory.newInstance((DateFilter) filter.clone());
                datePicker.show(getChildFragmentManager(), MaterialDatePickerFragment.class.getSimpleName());
            }
        } else {
            // Arms the loading flag only for a sort choice made while an accessibility service is
            // on; onFilteredItemsChanged then announces the first row once the new list arrives.
            viewModel.setLoading(AccessibilityUtils.isAccessibilityServiceEnabled(requireContext()) && filter instanceof ItemSorting);
            if (getHostListener() != null) {
                getHostListener().addFilter(filter);
            }
        }
    }

    /**
     * Binds one row of the simple list; the lifecycle owner lets the row follow the dataState
     * LiveData for its colours.
     */
    private void bindFilterItem(CellFilter filter, IndividualFilterItemBinding itemBinding) {
        itemBinding.setActionText(getString(ResourceIds2.add));
        itemBinding.setFilter(filter);
        itemBinding.setThemeColors(dataState);
        itemBinding.setLifecycleOwner(getViewLifecycleOwner());
    }

    private void onSimpleFilterClicked(CellFilter filter) {
        hostListener.applyFilter(filter);
    }

    /**
     * Runs from the timer, possibly after the view is gone, because the timer is disposed only in
     * onDestroy; the checks cover a released binding and an empty list.
     */
    private void announceFirstItem(Long aLong) throws Throwable {
        if (binding != null && binding.list.getChildAt(0) != null) {
            binding.list.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Reached only in the FilterHost setup, after setupAdapters has created filterAdapter. The
     * empty-state label follows the size of the incoming list, not of the list that filterOrFull
     * returns.
     */
    private void onFilteredItemsChanged(List<CellFilter> items) {
        filterAdapter.setItems(filterOrFull(items));
        binding.label.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

        // The flag is cleared first so a later list update does not announce again.
        if (viewModel.isLoading()) {
            viewModel.setLoading(false);
            // Give the list time to lay out before announcing its first row.
            debounceDisposable = Observable.timer(250L, TimeUnit.MILLISECONDS).subscribe((aLong) -> announceFirstItem(aLong), Logger::e);
        }
    }

    private void updateCategoryAdapter(List<Category> categories){
        categoryAdapter.updateCategories(categories);
        // Forces a full redraw after the categories are replaced.
        categoryAdapter.notifyDataSetChanged();
    }

    private void onRefreshSignal(Boolean refreshSignal) {
        // Only the true signal posted by clearSelections refreshes the rows; the false posted by
        // loadFilters is ignored.
        if (refreshSignal) {
            filterAdapter.refresh();
        }
    }

    private void updateSimpleItems(List<CellFilter> items) {
        simpleFilterAdapter.setItems(filterOrFull(items));
        binding.label.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setCategoryVisibility(Boolean visible){
        binding.header.categoriesContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The ThemeColors value itself is unused: the layout gets the LiveData again, and each adapter
     * that exists is redrawn so its rows pick up the new colours.
     */
    private void onDataStateChanged(ThemeColors themeColors) {
        binding.setItems(dataState);

        if (simpleFilterAdapter != null) {
            simpleFilterAdapter.notifyDataSetChanged();
        }

        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }

        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }

        // Applies the rebinding now instead of on the next frame.
        binding.executePendingBindings();
    }

    /**
     * The lists are copied into ArrayLists because the Bundle stores that type; the keys match
     * those read by getFilters, getCategories and getFilterMode.
     */
    public static FilterFragment2 newInstance(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        FilterFragment2 fragment = new FilterFragment2();
        Bundle args = new Bundle();
        args.putParcelableArrayList("filters", new ArrayList<>(filters));
        args.putParcelableArrayList("categories", new ArrayList<>(categories));
        args.putInt("filterMode", filterMode.ordinal());
        fragment.setSafeArguments(args);
        return fragment;
    }

    // A list whose first entry has a non-empty id is replaced by the view model's full sorted list.
    private List<CellFilter> filterOrFull(List<CellFilter> items) {
        // E.g. an empty list, a null first entry, or a first entry whose id is null or "" (as for
        // the sorting entry) comes back unchanged, while a first id such as "f1" returns
        // getSortedFilters().
        return ((items.size() > 0 && items.get(0) != null && items.get(0).getId() != null && !items.get(0).getId().equals("")) ? viewModel.getSortedFilters() : items);
    }

    /**
     * hasCategories is true only in the FilterHost setup; there the divider and mode switcher are
     * hidden and the label becomes a sort prompt. The strip visibility set here can later be
     * overridden by the categoryVisibility observer.
     */
    private void updateLayoutMode(boolean hasCategories) {
        binding.divider.setVisibility(hasCategories ? View.GONE : View.VISIBLE);
        binding.switcher.setVisibility(hasCategories ? View.GONE : View.VISIBLE);

        binding.header.categoriesContainer.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
        if (hasCategories) {
            binding.label.setText(ResourceIds2.labelSortBy);
        }
    }

    private boolean hasHostListener() {
        return getHostListener() != null;
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterViewModel.class);
    }

    /**
     * viewModel is null until onCreate, hence the check before forwarding the selection.
     */
    @Override
    public void onFilterChanged(CellFilter filter) {
        if (viewModel != null) {
            viewModel.updateSelection(filter.getId(), filter.getSelectedValues());
        }
    }

    @Override
    public void clearSelection() {
        viewModel.clearSelections();
    }

    /**
     * Overwrites the existing argument Bundle so a rebuilt view reads the new data, then has the
     * view model drop its earlier filters and categories before loading. With no arguments, the
     * view model is reloaded from empty lists and the first mode.
     */
    public void reloadFilters(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        Bundle args = getSafeArguments();
        if (args != null) {
            args.putParcelableArrayList("filters", new ArrayList<CellFilter>(filters));
            args.putParcelableArrayList("categories", new ArrayList<Category>(categories));
            args.putInt("filterMode", filterMode.ordinal());
            this.setSafeArguments(args);
        }
        if (viewModel != null) {
            viewModel.resetAndLoad(getFilters(), getCategories(), getFilterMode());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a BaseFilterFragment parent is kept; any other parent leaves hostListener null.
        if (getParentFragment() != null && getParentFragment() instanceof BaseFilterFragment) {
            hostListener = (BaseFilterFragment) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated uses it; the provider scopes it to this fragment, so
        // it outlives view recreation.
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.filter_list, container, false);
        // Lets LiveData used in layout expressions update while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops a pending announcement so it cannot fire after the fragment is destroyed.
        if (debounceDisposable != null && !debounceDisposable.isDisposed()) {
            debounceDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Drops view references once the view is gone; announceFirstItem checks for this null.
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In the FilterHost setup the view model starts in the default mode rather than the
        // argument mode, though the switcher below is set from the arguments.
        if (hasHostListener()) {
            // On a rebuilt view this loads into the maps kept from before, replacing entries with
            // the same id. Loading before observe means each LiveData already holds a value to
            // deliver.
            viewModel.loadFilters(getFilters(), getCategories(), FilterMode.getDefault());
            viewModel.getFilterItems().observe(getViewLifecycleOwner(), items -> onFilteredItemsChanged(items));
            viewModel.getCategoryItems().observe(getViewLifecycleOwner(), categories -> updateCategoryAdapter(categories));
            viewModel.getClearEvent().observe(getViewLifecycleOwner(), refreshSignal -> onRefreshSignal(refreshSignal));
        } else {
            viewModel.loadFilters(getFilters(), getCategories(), getFilterMode());
            viewModel.getDisplayedFilters().observe(getViewLifecycleOwner(), items -> updateSimpleItems(items));
        }
        viewModel.getCategoryVisibility().observe(getViewLifecycleOwner(), visible -> setCategoryVisibility(visible));
        // Must run before the first delivery, which needs filterAdapter or simpleFilterAdapter;
        // LiveData delivers to these observers only once the view lifecycle is started, after this
        // method returns.
        setupAdapters();
        // filterAdapter is set only in the FilterHost setup.
        updateLayoutMode(filterAdapter != null);
        binding.switcher.setFilterMode(getFilterMode());
        binding.switcher.setOnFiltersModeChangeListener((filterMode) -> applyFilterMode(filterMode));
        // Observed last, so onDataStateChanged finds the binding and adapters already set up.
        dataState.observe(getViewLifecycleOwner(), (themeColors) -> onDataStateChanged(themeColors));
    }
}
