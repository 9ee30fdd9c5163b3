/*
 * Shows filter choices inside a child container. When the arguments hold exactly one CellFilter it
 * shows that filter's value list; otherwise it shows the full filter list. Filters, mode and
 * counts travel in the safe-arguments bundle written by newInstance and are loaded into a
 * FilterListViewModel in onCreate. updateFilters rewrites both the bundle and the view model
 * before choosing the child again. The child shown last is kept in currentChild and receives
 * forwarded filter changes and clear requests, while the view observes the theme LiveData and the
 * view model's position for the count text.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FilterFragmentBinding;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsE;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragment2;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter fragment showing either the filter list or, for a single filter, its value list.
 */
public class FilterFragment extends BaseFilterFragment {
    public static final String TAG = "h2";
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LiveData<ThemeColors> state;
    private FilterFragmentBinding binding;
    private FilterListViewModel viewModel;
    private FilterListener currentChild;

    private FilterMode getFilterMode() {
        // The mode is stored as its ordinal. A missing key therefore yields the first FilterMode
        // constant, and reordering the enum would change what saved arguments mean.
        return FilterMode.values()[getSafeArguments().getInt("filterMode", 0)];
    }

    private ArrayList<CellFilter> getFilters() {
        return getSafeArguments().getParcelableArrayList("filters");
    }

    private int getItemsCount() {
        if (getSafeArguments() == null || !getSafeArguments().containsKey("itemsCount")) {
            return 0;
        }
        return getSafeArguments().getInt("itemsCount");
    }

    private boolean shouldShowItemsCount() {
        // True unless the key is present and set to false. Absent arguments and an absent key both
        // mean the count is shown.
        return getSafeArguments() == null || !getSafeArguments().containsKey("showItemsCount") || getSafeArguments().getBoolean("showItemsCount", true);
    }

    /**
     * The single-filter test reads the bundle, but the filter shown comes from the view model.
     * Both must therefore hold the same filters, which initViewModel and updateFilters keep in
     * step.
     */
    private void showCurrentList() {
        if (isSingleFilter()) {
            showValueList(viewModel.getSortedFilters(false).get(0));
        } else {
            showFilterList();
        }
    }

    private void showFilterList() {
        FilterFragment2 fragment = (FilterFragment2) getChildFragmentManager().findFragmentByTag("filter_list");
        ArrayList<CellFilter> filters = new ArrayList<>(viewModel.getSortedFilters(false));
        FilterMode filterMode = viewModel.getFilterMode();
        // An existing child found by its tag is reloaded in place rather than recreated. A replace
        // transaction is committed only when that child is not yet added.
        if (fragment == null) {
            fragment = FilterFragment2.newInstance(filters, new ArrayList<>(), filterMode);
        } else {
            fragment.reloadFilters(filters, new ArrayList<>(), filterMode);
        }
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets this run even after the fragment's state is saved, for
            // example from updateFilters. The cost is that the change can be lost if that state is
            // later restored.
            getChildFragmentManager().beginTransaction()
                    .replace(IdResources.child_fragment_container, fragment, "filter_list")
                    .commitAllowingStateLoss();
        }
        currentChild = fragment;
    }

    private void showValueList(CellFilter cellFilter) {
        FilterValueListFragment fragment = (FilterValueListFragment) getChildFragmentManager().findFragmentByTag("filter_value_list");
        if (fragment == null) {
            fragment = FilterValueListFragment.newInstance(cellFilter);
        } else {
            fragment.setCellFilter(cellFilter);
        }
        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(IdResources.child_fragment_container, fragment, "filter_value_list")
                    .commitAllowingStateLoss();
        }
        currentChild = fragment;
    }

    private Boolean allFiltersSupported(List<CellFilter> filters) {
        // allMatch is true for an empty list, so having no filters counts as all supported.
        return filters.stream().allMatch(this::isSupported);
    }

    private boolean isSingleFilter() {
        return getFilters() != null && getFilters().size() == 1;
    }

    private boolean isSupported(CellFilter cellFilter) {
        return app.filter.CellFilterChecks.isSupported(cellFilter);
    }

    private void onClearClicked(View view) {
        resetFilter();
    }

    private void onApplyClicked(View view) {
        clearSelection();
    }

    private void onStateChanged(ThemeColors themeColors) {
        // The emitted value is ignored and the LiveData itself is bound. Pending bindings run at
        // once instead of waiting for the next scheduled rebind.
        binding.setState(this.state);
        binding.executePendingBindings();
    }

    private void onCountChanged(Integer position) {
        showCount(position);
    }

    public static FilterFragment newInstance(ArrayList<CellFilter> filters, FilterMode filterMode, int itemsCount, boolean showItemsCount) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("filters", filters);
        args.putInt("filterMode", filterMode.ordinal());
        args.putInt("itemsCount", itemsCount);
        args.putBoolean("showItemsCount", showItemsCount);
        fragment.setSafeArguments(args);
        return fragment;
    }

    private void showCount(int position) {
        // The plural form is chosen by position, and the same number fills the placeholder. For
        // example, 1 picks the singular text and 3 the plural text with 3 inserted.
        String filterText = getResources().getQuantityString(ResourceIdsE.filter_items_plurals, position, position);
        binding.countText.setText(filterText);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterListViewModel.class);
        viewModel.setFilters(getFilters(), getFilterMode(), getItemsCount(), shouldShowItemsCount());
    }

    public void onFilterChanged(CellFilter cellFilter) {
        if (currentChild != null) {
            currentChild.onFilterChanged(cellFilter);
        }
    }

    public void updateFilters(ArrayList<CellFilter> filters, FilterMode filterMode, int size, boolean showItemsCount) {
        if (getSafeArguments() != null) {
            // is_filtered becomes true as soon as any filter fails the CellFilterChecks test. The
            // bundle is rewritten so that isSingleFilter and a recreated fragment both see the new
            // filters.
            getSafeArguments().putBoolean("is_filtered", !allFiltersSupported(filters));
            getSafeArguments().putParcelableArrayList("filters", filters);
            getSafeArguments().putInt("filterMode", filterMode.ordinal());
        }
        viewModel.updateFilters(filters, filterMode, size, showItemsCount);
        showCurrentList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        showCurrentList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.filter_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.clearButton.setOnClickListener(this::onClearClicked);
        binding.applyButton.setOnClickListener(this::onApplyClicked);
        state.observe(getViewLifecycleOwner(), this::onStateChanged);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // The fragment can outlive its view, so the binding is released here and not kept
            // pointing at the old view tree.
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.getPosition().observe(getViewLifecycleOwner(), this::onCountChanged);
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        // super notifies the parent listener first. currentChild is set by showCurrentList in
        // onCreate, so this relies on onCreate having run.
        currentChild.clearSelection();
    }
}
