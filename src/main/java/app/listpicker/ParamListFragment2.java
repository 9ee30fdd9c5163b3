/*
 * Shows a searchable, paged, selectable list for one list-type cell filter passed in the
 * "cellFilter" argument, and writes the chosen values back into that filter. onCreateView wires
 * everything in order: view models, LiveData observers, toolbar, recycler view, footer binding,
 * then the select-all checkbox. Row toggles go from ParamListAdapter to ParamListViewModel3, which
 * is the adapter's listener. The view model pushes item lists, the selection flag and the filter
 * back to this fragment. Search submits and scroll-triggered paging also go through the view
 * model. The action button copies the selected rows into the CellFilter and passes it to the
 * activity when the activity implements FilterHost.
 */
package app.listpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.utils.EndlessScrollListener;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.databinding.ListFooterBinding;
import app.feedback.DrawableIds;
import app.feedback.Severity;
import app.filter.BaseFilterFragment;
import app.filter.FilterHost;
import app.filter.FilterListener;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.di.StringIds;
import app.ui.components.ToolbarUtils;

import java.util.List;

import safeargs.SafeArgsDaggerSupportFragment;

import com.lapism.searchview.Search.OnQueryTextListener;

import javax.inject.Inject;

import app.ui4.ColorUtils2;
import app.util.DimensionUtils;

public class ParamListFragment2 extends SafeArgsDaggerSupportFragment implements FilterListener {
    public static final String TAG = "m";

    /**
     * Non-null only between onCreateView and onDestroyView. Every callback that touches it assumes
     * the view exists.
     */
    private ListFooterBinding binding;
    private ParamListViewModel3 viewModel;
    private ParamsViewModel paramsViewModel;
    private EndlessScrollListener scrollListener;
    /**
     * Set only when the parent fragment is a BaseFilterFragment; otherwise it stays null.
     */
    private BaseFilterFragment parentListener;
    /**
     * Not cleared in onDestroyView, so setupRecyclerView reuses the same adapter when the view is
     * recreated.
     */
    private ParamListAdapter adapter;

    /**
     * Both injected fields are filled by FragmentMembersInjector and must be set before
     * onCreateView runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LiveData<ThemeColors> themeData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getParentFragment() != null && getParentFragment() instanceof BaseFilterFragment){
            parentListener = (BaseFilterFragment)getParentFragment();
        }
    }

    /**
     * Returns null when there are no arguments or the "cellFilter" key is absent.
     */
    private CellFilter getCellFilterArgument() {
        CellFilter arg = null;
        if (getSafeArguments() != null && getSafeArguments().containsKey("cellFilter")) {
            arg = getSafeArguments().getParcelable("cellFilter");
        }

        return arg;
    }

    private Param getParam() {
        return null;
    }

    private ParamFieldModel getParamField3() {
        return getParam() != null ? getParam().getParamField() : null;
    }

    private ListParamValue getListParamValue() {
        Param param = getParam();
        return param != null
                ? param.getParamValue() instanceof ListParamValue
                ? (ListParamValue) param.getParamValue()
                : null
                : null;
    }

    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(binding.headerContent.toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            // The title comes from casting the "cellFilter" argument to ListFilter, so that
            // argument must be present and must be a ListFilter.
            String title = ((ListFilter) getSafeArguments().getParcelable("cellFilter")).getTitle();
            if (actionBar != null) {
                // Needs themeData to already hold a value. The back indicator is tinted with the
                // header text colour, and it is rebuilt on every theme change because
                // onDataChanged calls this method again.
                Drawable drawable = ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds.drawableIconSuccess, themeData.getValue().getScreenHeaderTextColor());
                actionBar.setHomeAsUpIndicator(drawable);
                ToolbarUtils.setHomeActionDescription(getContext(), actionBar, title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            binding.headerContent.titleView.setText(title);
        }

        // These listeners are reassigned on every setupToolbar call, which replaces the earlier
        // ones rather than adding more.
        binding.headerContent.clearButton.setOnClickListener(this::onClearClicked);
        binding.headerContent.searchView.setHardOnLogoClickListener(this::onLogoClicked);
        binding.headerContent.searchView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                return onQueryChanged(query.toString(), true);
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                // Typing alone does not search. A search runs on submit, or when the field is
                // emptied. For example, typing "ab" does nothing until it is submitted, while
                // deleting all the text reloads the list with an empty query.
                if (query.length() == 0)
                    onQueryChanged(query.toString(), true);
            }
        });
    }

    private void setupRecyclerView() {
        if(adapter == null) {
            adapter = new ParamListAdapter(themeData, true);
        }
        // The view model receives the adapter's toggle events through
        // ParamListAdapter.SelectionListener, so row clicks end in onItemToggled.
        adapter.setListener(viewModel);
        binding.recyclerList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerList.setLayoutManager(layoutManager);
        // A new scroll listener is built each time this runs. onQueryChanged resets it when the
        // search text changes, so its paging count starts again for the new result set.
        scrollListener = new EndlessScrollListener(layoutManager, this::onLoadMore);
        binding.recyclerList.addOnScrollListener(scrollListener);
        // If the reused adapter already has a checked row, the list scrolls to it. A value of -1
        // means no row is checked.
        int position = adapter.findCheckedPosition();
        if (position != -1) {
            layoutManager.scrollToPosition(position);
        }
    }

    private void initViewModels(Bundle savedInstanceState) {
        // paramsViewModel is scoped to the activity, so other screens share it. viewModel is
        // scoped to this fragment, so it survives view recreation.
        paramsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ParamListViewModel3.class);
        // The ids must be stored before any fetch, because fetchPage passes them to the
        // repository.
        viewModel.setIds(getSafeArguments().getString("documentId"), getSafeArguments().getString("listId"));
        viewModel.setCellFilter(getCellFilterArgument());
        ParamFieldModel paramField = getParamField3();
        // initialize clears both selection structures. It is therefore skipped when restoring from
        // saved state, so the retained view model keeps its selection.
        if (paramField != null && savedInstanceState == null) {
            String listId = getSafeArguments().getString("listId");
            viewModel.initialize(listId, getSafeArguments().getString("documentId"),
                    ((ListFilter) getSafeArguments().getParcelable("cellFilter")).getOperator().getSearchParameter(), getListParamValue(),
                    paramsViewModel.getDependencyFirstParamValues2(paramField),
                    null, paramsViewModel.getLastListQuery2(paramField.getListId()),
                    paramField);
        } else {
            // Without a full initialize, only the search parameter is refreshed from the filter's
            // operator.
            viewModel.setSearchParameter(((ListFilter) getSafeArguments().getParcelable("cellFilter")).getOperator().getSearchParameter());
        }
    }

    public void observeViewModel() {
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::onItemsChanged);
        viewModel.getHasSelection().observe(getViewLifecycleOwner(), this::setApplyEnabled);
        // This flag drives the select-all checkbox through updateSelectAll.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::updateSelectAll);
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::onError);
        viewModel.getFilterLiveData().observe(getViewLifecycleOwner(), this::onFilterChanged3);
        SelectionCounter paramSource = viewModel.getParamSource();
        // The lambda captures the counter so onCountChanged can ask that same object to show its
        // message.
        paramSource.getCount().observe(getViewLifecycleOwner(), e -> onCountChanged(paramSource, e));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The order matters. The binding must exist before setupToolbar, and initViewModels must
        // run before observeViewModel and setupRecyclerView, which both dereference viewModel.
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.listFooter, parent, false);
        initViewModels(savedInstanceState);
        observeViewModel();
        setupToolbar();
        setupRecyclerView();
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not update.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFooterModel(viewModel);
        binding.headerContent.searchView.setInitialState(viewModel.getSearchText(), viewModel.isParamValueEmpty());
        binding.actionButton.setOnClickListener(this::onSelectClicked);
        binding.selectCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
        CellFilter cellFilter = getCellFilterArgument();
        // The select-all listener is already attached at this point. Checking the box here calls
        // viewModel.onSelectionChanged(true, false), which clears any selection when neither the
        // filter nor the view model has one.
        if(cellFilter != null && !cellFilter.isSelected() && viewModel.getSelectedItems().isEmpty()){
            binding.selectCheckBox.setChecked(true);
        }
        // If themeData already holds a value, observing it delivers that value at once, so
        // onDataChanged reruns setupToolbar straight away.
        themeData.observe(getViewLifecycleOwner(), this::onDataChanged);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds and drops the binding so it is not kept beyond the view's lifecycle.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void onClearClicked(View v) {
        binding.headerContent.searchView.setQuery(null);
    }

    private void onLogoClicked(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DimensionUtils.hideKeyboard(activity);
        }
        binding.headerContent.searchView.collapse();
    }

    /**
     * The page number and element count are ignored, because the view model tracks the offset
     * itself through countSent.
     */
    private void onLoadMore(int page, int elementsCount) {
        viewModel.loadMore();
    }

    private void onItemsChanged(List<SelectedParamListItem> items) {
        // Selections stored in the filter are reapplied only while the view model's selection map
        // is empty, so picks made on this screen are not overridden.
        if (viewModel.getSelectedItems().isEmpty()) {
            restoreSelection(items);
        }
        adapter.setItems(items);
        // Whether the select-all checkbox is visible decides how the adapter shows its item count
        // message.
        adapter.showItemCountMessage(binding.recyclerList.getContext(), binding.selectCheckBox.getVisibility() == View.VISIBLE);
    }

    private void onError(Throwable error) {
        CustomSnackbar.makeFromRes(StringIds.loadError, Severity.INFO, themeData.getValue())
                .makeSnackbarFor(binding.getRoot());
    }

    private void onCountChanged(SelectionCounter listParamViewModel, Integer count) {
        listParamViewModel.showCountMessage(count, binding.getRoot());
    }

    private void onSelectClicked(View v) {
        applySelection();
    }

    private void onCheckedChanged(CompoundButton button, boolean checked) {
        viewModel.onSelectionChanged(checked, false);
    }

    private void applySelection() {
        FragmentActivity activity = getActivity();
        CellFilter cellFilter = getCellFilterArgument();
        if (cellFilter != null) {
            List<SelectedParamListItem> selectedItems = viewModel.getSelectedList();
            // When the view model's flag is set, the filter's selection is cleared. Otherwise each
            // selected row is added as a Pair of its title (an empty string when the title is
            // null) and its cached param id.
            if (viewModel.getLoadingState().get()) {
                cellFilter.clearSelection();
            } else {
                for (SelectedParamListItem selectedItem : selectedItems) {
                    if (selectedItem.isSelected()) {
                        cellFilter.selectReferenceValue(new Pair((selectedItem.getTitle() == null ? "" : selectedItem.getTitle()), selectedItem.getCachedParamId()));
                    }
                }
            }

            if (activity instanceof FilterHost) {
                FilterHost filterHost = (FilterHost) activity;
                // The host first toggles the updated filter and is then told to clear all.
                filterHost.toggleFilter(cellFilter);
                filterHost.clearAll();
            }
        }
        DimensionUtils.hideKeyboard(getActivity());
    }

    /**
     * Matches every stored Pair against every loaded row by comparing the row id with the pair's
     * second value. Row ids must therefore be non-null.
     */
    private void restoreSelection(List<SelectedParamListItem> items) {
        CellFilter cellFilter = getCellFilterArgument();
        if (cellFilter != null && !cellFilter.getSelectedValues().isEmpty()) {
            for (Pair pair : cellFilter.getSelectedValues()) {
                for (SelectedParamListItem value : items) {
                    if (value.getId().equals(pair.getSecond())) {
                        // Only sets the row's own selected flag before the adapter receives the
                        // list. The view model's id map is left unchanged.
                        viewModel.selectItem(value);
                    }
                }
            }
        }
    }

    private void onDataChanged(ThemeColors newThemeData) {
        // Passes the LiveData itself rather than the new ThemeColors value, then redraws rows and
        // the toolbar.
        binding.setListData(themeData);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        setupToolbar();
        binding.executePendingBindings();
    }

    @Override
    public void clearSelection() {
        CellFilter cellFilter = getCellFilterArgument();
        if (cellFilter != null) {
            cellFilter.clearSelection();
        }
    }

    /**
     * The posted filter is used only as a non-null signal. What is toggled on the host is the
     * filter read from the arguments.
     */
    private void onFilterChanged3(CellFilter filter) {
        CellFilter cellFilter = getCellFilterArgument();
        if (filter != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof FilterHost) {
                ((FilterHost) activity).toggleFilter(cellFilter);
            }
        }
    }

    private void updateSelectAll(boolean loading) {
        // The box is checked while the flag is set or nothing is selected. For example, a false
        // flag with a selection present leaves it unchecked.
        binding.selectCheckBox.setChecked(loading || !viewModel.getHasSelection().get());
    }

    private void setApplyEnabled(boolean selection) {
        binding.actionButton.setEnabled(selection);
    }

    /**
     * Returns whether the query differs from the current search text. On a change, the rows are
     * cleared and paging is reset. The search itself always runs, and viewModel.search restarts
     * paging from offset zero.
     */
    private boolean onQueryChanged(String query, boolean init) {
        boolean changed = viewModel.isSearchChanged(query);
        if (changed) {
            adapter.setItems(null);
            scrollListener.reset();
        }
        if (init) {
            binding.headerContent.searchView.clearQueryFocus();
        }
        viewModel.search(query);
        return changed;
    }

    @Override
    public void onFilterChanged(CellFilter newFilter) {

    }

    public static ParamListFragment2 newInstance(CellFilter cellFilter, String documentId, String listId) {
        ParamListFragment2 frag = new ParamListFragment2();
        Bundle args = new Bundle();
        args.putString("listId", documentId);
        args.putString("documentId", listId);
        // setupToolbar and initViewModels cast this argument to ListFilter, so callers must pass a
        // ListFilter.
        args.putParcelable("cellFilter", cellFilter);
        frag.setSafeArguments(args);
        return frag;
    }
}
