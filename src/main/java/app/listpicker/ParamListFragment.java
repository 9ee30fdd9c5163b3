/*
 * Shows a searchable list of choices for one report parameter and writes the chosen items back to
 * the shared parameter state. The activity-scoped ReportParamsViewModel supplies the current
 * field, any earlier value and redirection context. These go to a fragment-scoped
 * ParamListViewModel2, whose filtered items feed a ParamListAdapter; the adapter reports selection
 * changes straight back to that view model. Confirming ends in submitSelection, from the floating
 * button, the confirm menu item, or a single item click when the shared state is not a list
 * parameter. It saves a ListParamValue and then either tells the host activity or navigates back.
 * bindParam must run before the toolbar, search and adapter setup, because each of them reads
 * field.
 */
package app.listpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.DrawableIds2;
import app.res.IdResources;
import app.di.LayoutIds;
import app.menu.MenuIds;
import app.res.ResourceIds2;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsHostActivity;
import com.zennetec.mobilesky.ui.params.ReportParamsViewModel;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import app.ui4.ColorUtils2;

import app.databinding.ParamListFragmentBinding;

import app.feedback.Severity;

import java.util.List;

import javax.inject.Inject;

import app.model.ThemeColors;

import com.lapism.searchview.Search.OnOpenCloseListener;
import com.lapism.searchview.Search.OnQueryTextListener;

public class ParamListFragment extends BaseParamFragment implements MenuProvider {

    public static final String TAG = "g0";

    /**
     * Used for both view models: the shared one is scoped to the activity, the local one to this
     * fragment.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    /**
     * Theme colors used for header icon tints, search hint colors, the data-bound layout and the
     * error snackbar.
     */
    @Inject LiveData<ThemeColors> uiState;
    private ParamListFragmentBinding binding;
    private ParamListAdapter adapter;
    private ParamListViewModel2 viewModel;
    private ReportParamsViewModel sharedViewModel;
    /**
     * Assigned in tintMenuIcons, so it stays null until the menu has been inflated and uiState has
     * emitted once.
     */
    private MenuItem searchMenuItem;
    private MenuItem confirmMenuItem;
    /**
     * The earlier value of this parameter, kept only when it is a ListParamValue; it lets the view
     * model preselect those items.
     */
    private ListParamValue selectedValue;
    /**
     * Stays null when resolveParam yields nothing; then no list is loaded and submitSelection does
     * nothing.
     */
    private ParamFieldModel field;

    @Inject
    public ParamListFragment() {
    }

    /**
     * The title falls back to an empty string without a field. For an activity that is not an
     * AppCompatActivity, only the title is set: no action bar and no back-arrow tinting.
     */
    private void setupToolbar() {
        binding.toolbarTitle.setText(field != null ? field.getName() : "");
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appActivity = (AppCompatActivity) activity;
        appActivity.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = appActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(ResourceIds2.navigate_up_description);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Re-tints the up arrow on every theme emission, for as long as the view lifecycle lasts.
        uiState.observe(getViewLifecycleOwner(), themeColors -> {
            tintHeaderIcon(actionBar, themeColors);
        });
    }

    /**
     * Multiselect is fixed when the adapter is built and is false without a field. The view model
     * is the listener, so row toggles reach onItemToggled.
     */
    private void setupAdapter() {
        boolean isMultiselect = field != null && field.isListMultiselect();
        adapter = new ParamListAdapter(uiState, isMultiselect);
        adapter.setListener(viewModel);
        binding.itemsList.setAdapter(adapter);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupSearch() {
        if (field != null && field.getName() != null) {
            binding.searchView.setHint(field.getName());
        }
        // Submit is consumed and does nothing; filtering happens on every text change instead.
        binding.searchView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                viewModel.setSearchQuery(query.toString());
            }
        });

        //Reset Hint Color
        binding.searchView.setOnOpenCloseListener(new OnOpenCloseListener() {
            @Override
            public void onClose() {
                binding.searchView.setHintColor(uiState.getValue().getNegativeButtonColor());
                binding.searchView.setQuery("", false);
                viewModel.setSearchOpen(false);
                updateConfirmButton(viewModel.getConfirmEnabledEvents().get());
            }

            @Override
            public void onOpen() {
                binding.searchView.setHintColor(uiState.getValue().getTitleTextColor());
                binding.searchView.setQuery("", false);
                viewModel.setSearchOpen(true);
                updateConfirmButton(viewModel.getConfirmEnabledEvents().get());
            }
        });
    }

    private void tintHeaderIcon(ActionBar actionBar, ThemeColors themeColors) {
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(
                    ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds2.ic_arrow_back, themeColors.getScreenHeaderTextColor())
            );
        }
    }

    /**
     * addMenuProvider with an owner removes the provider when that view lifecycle is destroyed.
     * The null check skips the null the view-owner LiveData emits once the view is gone.
     */
    private void registerMenuProvider(Context context, LifecycleOwner owner) {
        if (owner != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, owner);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Observed with the fragment itself as owner, so every new view lifecycle registers the
        // menu provider again.
        getViewLifecycleOwnerLiveData().observe(this, owner -> {
            registerMenuProvider(context, owner);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_param_picker_list, container, false);
        binding.setThemeColors(uiState);

        // Activity scope shares parameter state with the other parameter screens; fragment scope
        // keeps list state across configuration changes.
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ReportParamsViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ParamListViewModel2.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Must come before the setup calls below, since they read field.
        Param param = resolveParam(sharedViewModel);
        bindParam(param);

        setupToolbar();
        setupSearch();
        setupAdapter();

        // Get redirection information
        String requestContext = null;
        String actionId = null;
        Redirection redirection = sharedViewModel.getRedirection();
        // actionId and requestContext stay null when there is no redirection, and actionId also
        // when it has no destination; both are forwarded to the list fetch.
        if(redirection != null){
            requestContext = sharedViewModel.getRedirection().getRequestContext();
            if(sharedViewModel.getRedirection().getDestination() != null){
                actionId = sharedViewModel.getRedirection().getDestination().getActionId();
            }
        }

        // Starts the online fetch or applies the field's cached list when offline. Observers added
        // afterwards still get the latest posted values from LiveData.
        if(field != null){
            // Bind field
            viewModel.bindParamField(field, selectedValue, actionId, requestContext,resolveParamValues(field,sharedViewModel));
        }

        viewModel.getConfirmEnabledEvents().observe(getViewLifecycleOwner(), this::updateConfirmButton);

        // Filtered item lists replace the adapter contents; item clicks are single events that
        // arrive only for single-select picks.
        viewModel.getFilteredItems().observe(requireActivity(), this::updateItems);
        viewModel.getItemClicks().observe(requireActivity(), this::onItemSelected);
        viewModel.getErrors().observe(getViewLifecycleOwner(), this::showError);
        SelectionCounter counter = viewModel.getNotifier();
        // Each count change is handed to the counter to show as a message on the root view.
        counter.getCount().observe(getViewLifecycleOwner(), count -> showMessage(counter, count));
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        return binding.getRoot();
    }

    private void onConfirmClick(View v) {
        submitSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toggling the checkbox closes the search and then selects or deselects every item.
        binding.selectAllCheckbox.setOnCheckedChangeListener(this::onSelectAllChanged);
    }



    /**
     * Closing the search first clears the query. selectAll and deselectAll also change items
     * hidden by the current filter, because they walk every loaded item.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        binding.searchView.close();
        if (isChecked) {
            viewModel.selectAll();
        } else {
            viewModel.deselectAll();
        }
    }

    private void showMessage(SelectionCounter counter, Integer inaccessibleCount) {
        counter.showCountMessage(inaccessibleCount, binding.getRoot());
    }

    /**
     * The throwable is not shown; the user always sees the same info-level load-error message.
     */
    private void showError(Throwable throwable) {
        CustomSnackbar.makeFromRes(ResourceIds2.param_list_load_error, Severity.INFO, uiState.getValue())
                .makeSnackbarFor(binding.getRoot());
    }

    /**
     * For a list parameter a click only changes the selection and waits for confirm. Otherwise it
     * submits at once, e.g. a single-select pick saves that one item and navigates back.
     */
    private void onItemSelected(ParamListItem item) {

        if(!sharedViewModel.isListParam()){
            submitSelection();
        }
    }

    private void updateItems(List<SelectedParamListItem> selectedParamListItems) {
        adapter.setItems(selectedParamListItems);
    }

    /**
     * The inflated items are captured and tinted inside the observer, on every theme change during
     * the view lifecycle.
     */
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        int menuId = MenuIds.param_home_menu;
        menuInflater.inflate(menuId, menu);
        uiState.observe(getViewLifecycleOwner(), themeColors -> {
            tintMenuIcons(menu, themeColors);
        });
    }

    private void tintMenuIcons(Menu menu, ThemeColors themeColors) {
        searchMenuItem = menu.findItem(IdResources.action_search);
        confirmMenuItem = menu.findItem(IdResources.action_confirm);

        if(searchMenuItem != null) {
            searchMenuItem.setIconTintList(
                    ColorStateList.valueOf(themeColors.getScreenHeaderTextColor())
            );
        }
        if(confirmMenuItem != null) {
            confirmMenuItem.setIconTintList(
                    ColorStateList.valueOf(themeColors.getScreenHeaderTextColor())
            );
        }
    }

    /**
     * Home navigates back, search opens the search view anchored to the menu item, and confirm
     * submits. Other ids return false so the host can handle them.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            sharedViewModel.navigateBack();
            return true;
        }else if(id == IdResources.action_search){
            binding.searchView.open(searchMenuItem);
            return true;
        }else if(id == IdResources.action_confirm){
            submitSelection();
            return true;
        }
        return false;
    }

    public static ParamListFragment newInstance() {
        return new ParamListFragment();
    }

    /**
     * Takes every selected item, including ones hidden by the current search, not only visible
     * rows. For a list parameter the host activity is notified only if it is a ParamsHostActivity;
     * otherwise the screen navigates back after saving.
     */
    private void submitSelection() {
        List<ParamListItem> items = viewModel.getSelectedItems();

        if(field != null){
            ListParamValue value = new ListParamValue(field.getId(), items);
            sharedViewModel.saveValue(value);
            if (sharedViewModel.isListParam()) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ParamsHostActivity) {
                    ((ParamsHostActivity) activity).onParamsSubmitted();
                }
            }else{
                sharedViewModel.navigateBack();
            }
        }
    }

    /**
     * A null param leaves field and selectedValue unset. A value of any type other than
     * ListParamValue is ignored.
     */
    private void bindParam(Param param) {
        if (param == null) {
            return;
        }
        this.field = param.getParamField();

        if(param.getParamValue() != null && param.getParamValue() instanceof ListParamValue){
            this.selectedValue = (ListParamValue) param.getParamValue();
        }
    }

    /**
     * Shown only when all three hold: multiselect or a list parameter; the enabled flag or an
     * existing selection; and a valid selection. For example, a single-select field outside a list
     * parameter never shows the button, since a click submits directly.
     */
    private void updateConfirmButton(boolean enabled) {
        if ((viewModel.multiselect || sharedViewModel.isListParam()) && (enabled || viewModel.hasSelection()) && viewModel.hasValidSelection()) {
            binding.confirmButton.show();
        } else {
            binding.confirmButton.hide();
        }
    }
}
