/*
 * Lets the user pick one or more items for a report parameter from a paged, searchable list. The
 * activity-scoped params view model supplies the field and receives the result. A fragment-scoped
 * list view model holds the query, items, selection and errors, and onCreateView wires these to
 * the adapter, search view and done button through LiveData observers. Scrolling to the end
 * reloads, and a changed query clears the list. A plain single-select list submits on selection;
 * other lists submit through the done button.
 */
package app.listpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsHostActivity;
import com.zennetec.mobilesky.ui.params.ReportParamsViewModel;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.EndlessScrollListener;

import res.LayoutIdsMain;
import res.StringIdsMain;

import app.databinding.ListPickerBinding2;

import app.feedback.Severity;

import app.model.ThemeColors;

import java.util.List;

import com.lapism.searchview.Search.OnQueryTextListener;

import javax.inject.Inject;

import app.util.DimensionUtils;

/**
 * A view that displays a list of items that
 * either comes directly from ParamField.getSystemChoices or from a server using the list ui-action
 */
public class ListPickerFragment extends BaseParamFragment {

    public static final String TAG = "v0";

    /**
     * Package-private so ListPickerFragmentInjector can assign it. It must be set before
     * onCreateView, which builds both view models from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Scoped to the activity, so every fragment asking the same activity gets this instance.
     */
    private ReportParamsViewModel paramsViewModel;
    /**
     * Scoped to this fragment, so it outlives view recreation on configuration changes.
     */
    private ParamListViewModel searchViewModel;
    private ListPickerBinding2 binding;
    private ParamListAdapter adapter;
    /**
     * Kept so a changed search query can reset it.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Read synchronously in onError through getValue, which is null until a theme has been set.
     */
    @Inject
    LiveData<ThemeColors> themeData;

    /**
     * Null when the base class resolves no param. Every caller in this class checks for null
     * before using the result.
     */
    private ParamFieldModel getParamField() {
        Param param = resolveParam(paramsViewModel);
        if (param != null) {
            return param.getParamField();
        }
        return null;
    }

    /**
     * Null unless the resolved param currently holds a ListParamValue. It is passed to the list
     * view model as the starting value.
     */
    private ListParamValue getListParamValue() {
        Param param = resolveParam(paramsViewModel);
        if (param != null && param.getParamValue() instanceof ListParamValue) {
            return ((ListParamValue) param.getParamValue());
        }
        return null;
    }


    /**
     * Configure the search view to react to user events
     * <p>
     * When the search query changes, the list is cleared and the internal viewmodel is given
     * the new query.
     */
    private void setupSearchView() {
        // Clears any earlier search listener before the logo and query listeners are attached.
        binding.paramsSearchView.setSearchListener(null);
        binding.paramsSearchView.setHardOnLogoClickListener(this::onLogoClick);

        ParamFieldModel fieldModel = getParamField();
        if ((fieldModel != null) && (fieldModel.getName() != null)) {
            binding.paramsSearchView.setHint(fieldModel.getName());
        }
        binding.paramsSearchView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // Asked before setSearchQuery below stores the new text. On a change, the old rows
                // are dropped and the scroll listener is reset, and the search view is emptied and
                // collapsed.
                boolean isSearchChanged = searchViewModel.isSearchChanged(query.toString());

                if (isSearchChanged) {
                    adapter.setItems(null);
                    scrollListener.reset();
                    binding.paramsSearchView.clearQuery();
                    binding.paramsSearchView.collapse();
                }
                // Stored on every submission, changed or not; the return value only reports the
                // change.
                searchViewModel.setSearchQuery(query.toString());
                return isSearchChanged;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {

            }
        });

    }

    /**
     * setup our listpicker recycler (list) view
     */
    private void setupRecyclerView() {
        ParamFieldModel fieldModel = getParamField();
        // A missing field yields a single-select adapter.
        boolean multiSelect = fieldModel != null && fieldModel.isListMultiselect();

        adapter = new ParamListAdapter(themeData, multiSelect);
        // The list view model receives the adapter's item events directly.
        adapter.setListener(searchViewModel);
        binding.paramsList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.paramsList.setLayoutManager(layoutManager);
        // Reaching the end of the list calls onLoadMore.
        scrollListener = new EndlessScrollListener(layoutManager, this::onLoadMore);
        binding.paramsList.addOnScrollListener(scrollListener);

        // restore the scroll position
        int checkedPosition = adapter.findCheckedPosition();
        // A result of -1 means nothing is checked, so the list keeps its default position.
        if (checkedPosition != -1) {
            layoutManager.scrollToPosition(checkedPosition);
        }
    }

    /**
     * Initialize our viewModel with the right list id and action id, so that it gets the right
     * remote content
     */
    private void loadItems(Bundle savedInstanceState) {
        ParamFieldModel fieldModel = getParamField();
        // Runs only when there is no saved state and a field resolves, so a recreated fragment
        // does not reinitialize the list view model.
        if ((fieldModel != null) && (savedInstanceState == null)) {

            String actionId = null;
            String routerContext = null;

            Redirection redirection = paramsViewModel.getRedirection();
            if (redirection != null) {
                // actionId stays null without a redirection or when its destination is null.
                // routerContext is null only without a redirection.
                actionId = paramsViewModel.getRedirection().getDestination() != null
                        ? paramsViewModel.getRedirection().getDestination().getActionId()
                        : null;
                routerContext = paramsViewModel.getRedirection().getRequestContext();
            }

            searchViewModel.initialize(fieldModel.getListId(), actionId,
                    fieldModel.getSearchParamName(),
                    getListParamValue(),
                    resolveParamValues(fieldModel, paramsViewModel),
                    routerContext,
                    paramsViewModel.resolveSymbol(fieldModel.getListId()),
                    fieldModel);

        }
    }

    /**
     * The keyboard is hidden only while attached to an activity, but navigating back always
     * happens.
     */
    private void onLogoClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DimensionUtils.hideKeyboard(activity);
        }

        paramsViewModel.navigateBack();
    }

    /**
     * We've reached the end of the endless list picker, we need to load more items in response
     */
    private void onLoadMore(int page, int total) {
        // page and total from the scroll listener are not used; only reload is called.
        searchViewModel.reload();
    }

    private void onDoneClick(View view) {
        submitSelection();
    }

    private void onItemsChanged(List<SelectedParamListItem> items) {
        adapter.setItems(items);
    }

    private void onItemSelected(ParamListItem item) {
        // A plain list submits on the first selection. A search list waits for the done button.
        if (!paramsViewModel.isSearchListParam()) {
            submitSelection();
        }
    }

    private void onError(Throwable error) {
        // Every error shows the same INFO snackbar with a fixed string; the Throwable's details
        // are not shown.
        CustomSnackbar.makeFromRes(StringIdsMain.listLoadError, Severity.INFO, themeData.getValue()).makeSnackbarFor(binding.getRoot());
    }

    private void onMessageChanged(SelectionCounter configuration, Integer count) {
        configuration.showCountMessage(count, binding.getRoot());
    }

    public static ListPickerFragment newInstance() {
        return new ListPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIdsMain.fragmentListPicker, container, false);

        // The two providers give different lifetimes: the params view model comes from the
        // activity's store and the list view model from this fragment's.
        paramsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ReportParamsViewModel.class);
        searchViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ParamListViewModel.class);

        // These steps read both view models, so those view models must be created first.
        loadItems(savedInstanceState);
        setupSearchView();
        setupRecyclerView();

        // Needed so LiveData referenced in the layout updates while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(searchViewModel);
        binding.setData(themeData);

        // Puts the view model's stored query back into the search view, so text from before
        // recreation shows again.
        binding.paramsSearchView.setQueryText(searchViewModel.getSearchQuery(), true);

        binding.fab.setOnClickListener(this::onDoneClick);


        // Observers are bound to the view lifecycle, so they stop with the view and a recreated
        // view does not stack duplicates.
        searchViewModel.getItems2().observe(getViewLifecycleOwner(), this::onItemsChanged);
        searchViewModel.getSelectionEvents().observe(getViewLifecycleOwner(), this::onItemSelected);
        searchViewModel.getUpdateSignal().observe(getViewLifecycleOwner(), updateRequired -> updateMultiSelectVisibility(updateRequired));
        searchViewModel.getErrors().observe(getViewLifecycleOwner(), this::onError);

        SelectionCounter configuration = searchViewModel.getConfiguration();
        // The counter is captured once so each count change reaches the same configuration.
        configuration.getCount().observe(getViewLifecycleOwner(), count -> onMessageChanged(configuration, count));

        return binding.getRoot();
    }

    /**
     * Focuses the search field once the view exists
     *
     * @param view               the view that was just created
     * @param savedInstanceState the state of the fragment is any
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With accessibility services running only request focus, otherwise show the keyboard
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            binding.paramsSearchView.requestSearchFocus();
        } else {
            DimensionUtils.showKeyboard(getActivity(), binding.paramsSearchView.getSearchEditText());
        }
    }

    /**
     * Submits the current search selection to the param viewmodel, taking into consideration if the list picker is being accessed through a search list, in which case
     * we manually close the activity
     */
    private void submitSelection() {
        List<ParamListItem> currentSelection = searchViewModel.getSelectedItems();
        ParamFieldModel fieldModel = getParamField();
        // Without a field nothing is saved and the screen stays open.
        if (fieldModel == null) {
            return;
        }

        // The selection is always saved as a SearchListParamValue, for plain and search lists
        // alike.
        SearchListParamValue result = new SearchListParamValue(fieldModel, currentSelection);
        paramsViewModel.saveValue(result);

        // The current query is saved as well, keyed by the field's list id.
        paramsViewModel.updateStringValue(fieldModel.getListId(), searchViewModel.getSearchQuery());

        if (paramsViewModel.isSearchListParam()) {
            // close the host activity
            FragmentActivity activity = getActivity();
            // If the host is some other activity, a search-list submission saves the value but
            // does not close the screen.
            if (activity instanceof ParamsHostActivity) {
                ((ParamsHostActivity) activity).onParamsSubmitted();
            }
        } else {
            paramsViewModel.navigateBack();
        }
        DimensionUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows the done button only for multiselect or search lists, and only while the given flag is set
     *
     * @param selectionCount whether the done button may be shown
     */
    private void updateMultiSelectVisibility(boolean selectionCount) {
        // The button shows only when both hold: a multi-select list with the flag true shows it,
        // while a single-select, non-search list hides it even when the flag is true.
        boolean isVisible = searchViewModel.isMultiSelect() || paramsViewModel.isSearchListParam();
        if (!isVisible || !selectionCount) {
            binding.fab.hide();
        } else {
            binding.fab.show();
        }
    }
}
