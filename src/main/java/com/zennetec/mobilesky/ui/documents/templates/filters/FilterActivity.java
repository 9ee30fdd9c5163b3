/*
 * Hosts the document filter screen: it receives filters and categories through a cached bundle,
 * shows the filter list fragment first and swaps in a value, sort or reference list fragment as
 * the user drills into one filter. Edits coming back through the host callbacks are merged into
 * maps rebuilt from that bundle, written back into it and pushed to the filter list fragment. A
 * shared ParamsViewModel holds the current screen state, which turns the back-press callback on or
 * off and decides whether going back returns to the list or closes the screen. Alert results are
 * packed into a result intent for the launching fragment.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.android.AndroidInjection;
import com.zennetec.nowviews.baseactivity.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import databinding.FilterActivityBinding;
import app.filter.FilterHost;
import app.filter.FilterScreen;
import app.filter.FilterValueListFragment;
import app.listpicker.ParamListFragment2;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import alerts.AlertTextFormatter;

import logging.Logger;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.params.DetailScreen;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.BundleCacheKt;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.utils.parcelable.Pair;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import lists.ListUtils;

import org.parceler.Parcels;

import viewmodel.ActionConfirmDialogFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity implements
        FilterHost, DetailScreen, ActionConfirmDialogFragment.Listener, ActionManager.ActionResultListener {

    @Inject
    SecurityPolicy statusBarController;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    ThemedActivityHelper navigationHelper;

    @Inject
    TabBarViewModel destinationNavigator;

    @Inject
    ThemeColors themeColors;

    /**
     * The Provider is kept rather than the tracker, so each use calls get() and checks the result
     * for null before tracking.
     */
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;

    @Inject
    AlertTextFormatter alertMessageFormatter;

    /**
     * Read only in onConfirmed, to report whether the app is offline along with a confirmed
     * action.
     */
    @Inject
    OfflineModeManager sessionManager;

    /**
     * Created in initViewModel during onCreate; every method that touches it assumes onCreate has
     * already run.
     */
    private ParamsViewModel viewModel;

    /**
     * Starts enabled so back goes through refresh(); onFilterStateChanged disables it on the
     * filter list screen, letting back fall through to the dispatcher's default handling.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            refresh();
        }
    };

    /**
     * Adds application, applet name, applet type and the sort label to the caller's map, mutating
     * it in place, then sends the open-sorting-dialog event with that map.
     */
    private void trackOpenSortingDialog(AppseeAnalyticsTracker analyticsProvider, Map<String, Object> payload) {
        payload.put(AppseeAnalyticsTracker.ScopeKey.APPLICATION_NAME.getValue(), analyticsProvider.getApplicationName());
        payload.put(AppseeAnalyticsTracker.ScopeKey.FILTER_SORT_NAME.getValue(), getString(ResourceIds2.FILTER_SORT_LABEL));
        payload.put(AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.getValue(), analyticsProvider.getAppletName());
        payload.put(AppseeAnalyticsTracker.ScopeKey.APPLET_TYPE.getValue(), analyticsProvider.getAppletType());
        analyticsProvider.trackEvent(AppseeAnalyticsTracker.EventType.OPEN_SORTING_DIALOG.getValue(), payload);
    }

    /**
     * Maps are flattened to value lists, dropping their keys; the read methods rebuild them keyed
     * by getId(). A null category map becomes an empty list, while filters must not be null
     * because values() is called on it directly.
     */
    public static Intent createIntent(String id, String documentId, Context context, HashMap<String, CellFilter> filters, HashMap<String, Category> categories, boolean filterApiError) {
        Intent intent = new Intent(context, FilterActivity.class);
        Bundle args = new Bundle();
        args.putString("documentId", documentId);
        args.putString("filter_id", id);
        args.putParcelable("be_filters", Parcels.wrap(new ArrayList<>(filters.values())));
        args.putParcelable("be_filter_categories", Parcels.wrap(categories != null ? new ArrayList<>(categories.values()) : new ArrayList<>()));
        args.putBoolean("filter_api_error", filterApiError);
        // The extras carry a string under the key name that getBundleArgs later reads to look the
        // bundle up again.
        intent.putExtras(BundleCacheKt.toCacheBundle(args, "filter_activity_bundle_cache_key"));
        return intent;
    }

    /**
     * Builds a new map on every call, so changes to it are lost unless written back into the
     * bundle; a missing list gives an empty map, and duplicate ids keep the last category.
     */
    private HashMap<String, Category> readCategoriesFromBundle() {
        ArrayList<Category> parcelableList = Parcels.unwrap(getBundleArgs().getParcelable("be_filter_categories"));
        if (parcelableList == null) {
            return new HashMap<>();
        }
        HashMap<String, Category> map = new HashMap<>();
        for (Category category : parcelableList) {
            map.put(category.getId(), category);
        }
        return map;
    }

    /**
     * Same rebuild as for categories: a fresh map per call keyed by filter id, empty when the
     * bundle has no filter list.
     */
    private HashMap<String, CellFilter> readFiltersFromBundle() {
        ArrayList<CellFilter> parcelableList = Parcels.unwrap(getBundleArgs().getParcelable("be_filters"));
        if (parcelableList == null) {
            return new HashMap<>();
        }
        HashMap<String, CellFilter> map = new HashMap<>();
        for (CellFilter filter : parcelableList) {
            map.put(filter.getId(), filter);
        }
        return map;
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ParamsViewModel.class);
    }

    /**
     * The Void parameter only fits the clear event's observer signature; the event closes the
     * screen.
     */
    private void onDismissRequested(Void ignored) {
        finish();
    }

    /**
     * Example: on VALUE_FILTER_FRAGMENT the callback is enabled, so back calls refresh() and
     * returns to the list; on the list it is disabled.
     */
    private void onFilterStateChanged(FilterScreen state) {
        backPressedCallback.setEnabled(state != FilterScreen.BACKEND_FILTER_STATE_FRAGMENT);
    }

    /**
     * Hides the fragment's view and all its descendants from accessibility services; a fragment
     * without a view is skipped.
     */
    private static void hideFromAccessibility(Fragment fragment) {
        if (fragment.getView() != null) {
            fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    private void observeViewModel() {
        viewModel.getClearEvent().observe(this, this::onDismissRequested);
        viewModel.getFragmentState().observe(this, this::onFilterStateChanged);
    }

    /**
     * Hides every current fragment from accessibility, then re-exposes the target so only the
     * shown screen is read out. The filter list fragment replaces the container's content; other
     * fragments are added on top of it. The fragment passed in must not be null, since its view is
     * read first.
     */
    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().getFragments().forEach(FilterActivity::hideFromAccessibility);
        if (fragment.getView() != null) {
            fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        if (fragment instanceof FilterFragment) {
            if (fragment.isVisible()) {
                // When the list fragment is already visible, detaching it and then attaching it in
                // a second transaction rebuilds its view in place.
                getSupportFragmentManager().beginTransaction().replace(IdResources.FRAGMENT_CONTAINER, fragment, tag).detach(fragment).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().attach(fragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().replace(IdResources.FRAGMENT_CONTAINER, fragment, tag).commitAllowingStateLoss();
            }
        } else {
            // Added rather than replaced, so the filter list fragment stays underneath in the
            // container.
            getSupportFragmentManager().beginTransaction().add(IdResources.FRAGMENT_CONTAINER, fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * When formatting yields empty text, which always happens for an empty list, a snackbar with
     * the generic error text is built; dismiss picks the variant without an icon.
     */
    private void showAlerts(List<AlertModel> alerts, boolean dismiss) {
        boolean isAlertsEmpty = alerts.size() == 0;
        String formattedAlerts = isAlertsEmpty ? "" : alertMessageFormatter.formatAlerts(alerts);
        CustomSnackbar snackbar = TextUtils.isEmpty(formattedAlerts) ? (dismiss ? SnackbarHelper.createErrorSnackbarNoIcon(getString(ResourceIds2.GENERIC_ERROR), themeColors) : SnackbarHelper.createErrorSnackbar(getString(ResourceIds2.GENERIC_ERROR), themeColors)) : null;
        showMessage(snackbar);
    }

    private void showMessage(CustomSnackbar snackbar) {
    }

    /**
     * Shows the fragment for a state and records that state in the view model, whose observer then
     * updates the back callback. Only the list fragment is created when missing; the other states
     * reuse a fragment already registered under its tag.
     */
    private void showStateFragment(FilterScreen state) {
        switch (state) {
            case BACKEND_FILTER_STATE_FRAGMENT:
                Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
                if (null == filterFragment) {
                    filterFragment = FilterFragment.newInstance();
                }
                showFragment(filterFragment, FilterFragment.TAG);
                viewModel.setFragmentState(FilterScreen.BACKEND_FILTER_STATE_FRAGMENT);
                break;
            case VALUE_FILTER_FRAGMENT:
                showFragment(getSupportFragmentManager().findFragmentByTag(FilterValueListFragment.TAG), FilterValueListFragment.TAG);
                viewModel.setFragmentState(FilterScreen.VALUE_FILTER_FRAGMENT);
                break;
            case REFERENCE_LIST_FRAGMENT:
                showFragment(getSupportFragmentManager().findFragmentByTag(ParamListFragment2.TAG), ParamListFragment2.TAG);
                viewModel.setFragmentState(FilterScreen.REFERENCE_LIST_FRAGMENT);
                break;
            case FILTER_VALUE_SORT_LIST:
                showFragment(getSupportFragmentManager().findFragmentByTag(FilterValueListFragment.TAG), FilterValueListFragment.TAG);
                viewModel.setFragmentState(FilterScreen.FILTER_VALUE_SORT_LIST);
                break;
        }
    }

    @Override
    public void onFiltersReset() {
    }

    /**
     * Opens the editor for one filter. A sorting filter gets the sort list fragment, reused and
     * given the new filter when it already exists; it then goes on to the switch below only if it
     * is also a ListFilter, and every other non-list filter stops at the return.
     */
    @Override
    public void addFilter(CellFilter cellFilter) {
        if (cellFilter instanceof ItemSorting) {
            Fragment filterSort = getSupportFragmentManager()
                    .findFragmentByTag("filter_sort_list");
            if (filterSort == null) {
                filterSort = FilterValueListFragment.newInstance(cellFilter);
            } else {
                ((FilterValueListFragment) filterSort).setCellFilter(cellFilter);
            }
            viewModel.setFragmentState(FilterScreen.FILTER_VALUE_SORT_LIST);
            showFragment(filterSort, "filter_sort_list");
        }
        if (!(cellFilter instanceof ListFilter)) {
            return;
        }
        // The display type picks the fragment. Reference lists are tagged by filter id, so each
        // filter keeps its own; every other type shares one value list fragment that is refreshed
        // through setCellFilter.
        switch (((FiltersModel) cellFilter).getDisplayType()) {
            case REFERENCE_LIST_FILTER:
                Fragment paramListFragment2 = getSupportFragmentManager().findFragmentByTag(cellFilter.getId());
                if (paramListFragment2 == null) {
                    // Passes the id of the operator's list filter and the document id stored in
                    // the bundle.
                    paramListFragment2 = ParamListFragment2.newInstance(cellFilter, ((ListFilter) cellFilter).getOperator().getListFilter().getId(), getBundleArgs().getString("documentId"));
                }
                viewModel.setFragmentState(FilterScreen.REFERENCE_LIST_FRAGMENT);
                showFragment(paramListFragment2, cellFilter.getId());
                break;
            default:
                Fragment filterValueList = getSupportFragmentManager()
                        .findFragmentByTag("filter_value_list");
                if (filterValueList == null) {
                    filterValueList = FilterValueListFragment.newInstance(cellFilter);
                } else {
                    ((FilterValueListFragment) filterValueList).setCellFilter(cellFilter);
                }
                viewModel.setFragmentState(FilterScreen.VALUE_FILTER_FRAGMENT);
                showFragment(filterValueList, "filter_value_list");
        }
    }

    /**
     * Merges a new sorting choice into the stored one, leaving at most two selected values.
     * Nothing stored: the new filter is stored as is. New selection empty: the stored selection is
     * cleared. Stored selection empty: the new selection is copied over. Otherwise one stored
     * value is kept, then the new filter's first selected value is appended. Example: stored [X],
     * new selected [Y], and ListUtils.containsAll is false, so the result is [X, Y].
     */
    private void mergeSortingFilter(CellFilter cellFilter, HashMap<String, CellFilter> filters) {
        // Sorting is kept under one fixed key instead of its own id, so the map holds at most one
        // sorting entry.
        CellFilter existingCellFilter = filters.get("");
        if (existingCellFilter == null) {
            filters.put("", cellFilter);
        } else {
            if (cellFilter.getSelectedValues().isEmpty()) {
                existingCellFilter.clearSelection();
            } else {
                List<Pair> selection = new ArrayList<>();
                if (existingCellFilter.getSelectedValues().isEmpty()) {
                    existingCellFilter.setSelection(cellFilter.getSelectedValues());
                } else {
                    // When ListUtils.containsAll holds for the new filter's sorting values and the
                    // stored selection, the first stored value left after removing those sorting
                    // values is kept, if any remains.
                    if (ListUtils.containsAll(cellFilter.getSortingAllValues(), existingCellFilter.getSelectedValues())) {
                        List<Pair> copy = existingCellFilter.getSelectedValues();
                        copy.removeAll(cellFilter.getSortingAllValues());
                        if (!copy.isEmpty()) {
                            selection.add(copy.get(0));
                        }
                    } else {
                        selection.add(existingCellFilter.getSelectedValues().get(0));
                    }
                    selection.add(cellFilter.getSelectedValues().get(0));
                    existingCellFilter.setSelection(selection);
                }
            }
        }
    }

    /**
     * Rebuilds the filter map, merges a sorting filter or replaces any other by id, writes the
     * list back into the bundle that every read uses, then marks the screen busy and pushes the
     * new list to the filter list fragment when it is present.
     */
    @Override
    public void toggleFilter(CellFilter cellFilter) {
        HashMap<String, CellFilter> filters = readFiltersFromBundle();
        if (cellFilter instanceof ItemSorting) {
            mergeSortingFilter(cellFilter, filters);
        } else {
            filters.put(cellFilter.getId(), cellFilter);
        }
        getBundleArgs().putParcelable("be_filters", Parcels.wrap(new ArrayList<>(filters.values())));
        setBusy(true);
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (filterFragment instanceof FilterFragment) {
            ((FilterFragment) filterFragment).updateFilters(new ArrayList<>(filters.values()));
        }
    }

    /**
     * Forwards everything except the attachment map, which is not part of the result.
     */
    @Override
    public void showAlertsResult(List<AlertModel> alerts, boolean dismissScreen,
                                 DestinationScreen destinationScreen, Redirection redirection,
                                 Map<String, AlertResponse.AttachmentResponse> attachmentResponseMap,
                                 boolean requried) {
        returnResultAndFinish(alerts, dismissScreen, destinationScreen, redirection, requried);
    }

    /**
     * Shows the alerts here and sets a cancelled result without closing the screen.
     */
    @Override
    public void showAlertsSimple(List<AlertModel> alerts, boolean dismiss, boolean requried) {
        showAlerts(alerts, dismiss);
        setResult(Activity.RESULT_CANCELED, null);
    }

    /**
     * The intent must carry the cache key; without it the error is logged and a RuntimeException
     * is thrown. The bundle is looked up from SkyNowApp.getUtils() by key on every call.
     */
    public Bundle getBundleArgs() {
        String key = getIntent().getStringExtra("filter_activity_bundle_cache_key");
        if (key == null) {
            Logger.error("No extras provided via a bundle cache key");
            throw new RuntimeException("Must provide a bundle to FilterActivity via safe arguments.");
        }
        return SkyNowApp.getUtils().get(key);
    }

    /**
     * Back and up both land here. It first logs the sorting dialog event when leaving the sort
     * list while the sorting entry exists with no selection. Then, on the list screen, emitClear
     * fires the clear event, whose observer finishes the activity; on any other screen it returns
     * to the list.
     */
    @Override
    public void refresh() {
        if (viewModel.getFragmentState().getValue() == FilterScreen.FILTER_VALUE_SORT_LIST && this.analyticsProvider.get() != null && this.readFiltersFromBundle().get("") != null && this.readFiltersFromBundle().get("").getSelectedValues().isEmpty()) {
            trackOpenSortingDialog(this.analyticsProvider.get(), new HashMap<>());
        }
        if (viewModel.getFragmentState().getValue() == FilterScreen.BACKEND_FILTER_STATE_FRAGMENT) {
            viewModel.emitClear();
        } else {
            showStateFragment(FilterScreen.BACKEND_FILTER_STATE_FRAGMENT);
        }
    }

    /**
     * Done on a filter's value list: back to the filter list, keeping the values picked.
     */
    @Override
    public void clearAll() {
        showStateFragment(FilterScreen.BACKEND_FILTER_STATE_FRAGMENT);
    }

    /**
     * Forwarded only when the filter list fragment is registered under its tag; otherwise it does
     * nothing.
     */
    @Override
    public void setLoading(boolean enable) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (fragment instanceof FilterFragment) {
            ((FilterFragment) fragment).setLoadingState(enable);
        }
    }

    /**
     * The same flag drives the view model's button state and the list fragment's busy state.
     */
    public void setBusy(boolean isBusy) {
        viewModel.setEnableButtonState(isBusy);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (fragment instanceof FilterFragment) {
            ((FilterFragment) fragment).setBusyState(isBusy);
        }
    }

    /**
     * Example for a normal category: with All unselected and B selected, deselecting B leaves no
     * selected value in the map, so All becomes selected; selecting any category clears All.
     * Choosing All stores it as passed and deselects every other category.
     */
    private ArrayList<Category> updateCategorySelection(Category category) {
        HashMap<String, Category> categoryHashMap = readCategoriesFromBundle();
        String defaultCategoryId = getResources().getString(ResourceIds2.ALL_CATEGORY_ID);
        if (!category.getId().equals(defaultCategoryId)) {
            categoryHashMap.put(category.getId(), category);
            boolean isSelected = false;
            for (String key : categoryHashMap.keySet()) {
                Category value = categoryHashMap.get(key);
                if (value != null && value.isSelected()) {
                    isSelected = true;
                    break;
                }
            }
            // Deactivate All category.
            Category allCategory = categoryHashMap.get(defaultCategoryId);
            if (allCategory != null) {
                allCategory.setSelected(!isSelected);
            }
        } else {
            // Puts on an existing key only replace its value, so changing the map while iterating
            // over keySet does not alter its structure.
            for (String key : categoryHashMap.keySet()) {
                if (key.equals(category.getId())) {
                    categoryHashMap.put(category.getId(), category);
                } else {
                    Category value = categoryHashMap.get(key);
                    if (value != null) {
                        value.setSelected(false);
                    }
                }
            }
        }
        // HashMap values come back in no fixed order, so the list order can differ from the order
        // received.
        return new ArrayList<>(categoryHashMap.values());
    }

    /**
     * Persists the updated categories in the bundle before pushing them to the list fragment, so
     * later reads see them.
     */
    @Override
    public void onCategorySelected(Category category) {
        ArrayList<Category> categories = updateCategorySelection(category);
        getBundleArgs().putParcelable("be_filter_categories", Parcels.wrap(categories));
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (filterFragment instanceof FilterFragment) {
            ((FilterFragment) filterFragment).updateCategories(categories);
        }
    }

    /**
     * Casts without a check, so the filter list fragment must already exist; the saved filters
     * replace the fragment's current ones and the button state is reset.
     */
    @Override
    public void restoreFilters() {
        ((FilterFragment) getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG)).setFilters(readFiltersFromBundle());
        viewModel.setEnableButtonState(false);
    }

    /**
     * Null is ignored; otherwise this follows the same path as removeFilter, toggling the filter
     * and then reloading the list.
     */
    @Override
    public void selectFilter(CellFilter filter) {
        if (filter == null) {
            return;
        }
        toggleFilter(filter);
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (filterFragment instanceof FilterFragment) {
            ((FilterFragment) filterFragment).reloadFilters();
        }
    }

    @Override
    public void removeFilter(CellFilter cellFilter) {
        if (cellFilter == null) {
            return;
        }
        toggleFilter(cellFilter);
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (filterFragment instanceof FilterFragment) {
            ((FilterFragment) filterFragment).reloadFilters();
        }
    }

    /**
     * The filter must be a DateFilter; the dialog gets a clone, not the stored object.
     */
    @Override
    public void updateFilter(CellFilter filter, boolean mBeFromDate, boolean mBeIs24HourView) {
        TimeFilterDialogFragment dialog = TimeFilterDialogFragment.Factory.newInstance((DateFilter) filter.clone(), mBeFromDate, mBeIs24HourView);
        dialog.show(getSupportFragmentManager(), TimeFilterDialogFragment.class.getSimpleName());
    }

    @Override
    public void setFilterChecked(CellFilter filter, boolean isChecked) {
        // The filter must be a DurationFilter and is passed without cloning.
        DurationFilterDialog dialog = DurationFilterDialog.Companion.newInstance((DurationFilter) filter, isChecked);
        dialog.show(getSupportFragmentManager(), DurationFilterDialog.class.getSimpleName());
    }

    @Override
    public void onConfirmed(String source, String actionSysId, String recordSysId) {
        // Nothing is tracked when the provider returns null.
        AppseeAnalyticsTracker analyticsProvider = this.analyticsProvider.get();
        if (analyticsProvider != null) {
            analyticsProvider.trackAction(source, actionSysId, recordSysId, sessionManager.isOffline(), AppseeAnalyticsTracker.Mode.RECORD);
        }
    }

    /**
     * Packs the alerts, dismiss flag, destination, redirection and dismissal flag under fixed
     * result keys, sets RESULT_OK and closes the screen.
     */
    private void returnResultAndFinish(List<AlertModel> alerts, boolean dismissScreen,
                                       DestinationScreen destinationScreen, Redirection redirection, boolean requried) {
        Intent data = new Intent();
        data.putExtra("resultKeyAlertsList", Parcels.wrap(alerts));
        data.putExtra("resultKeyDismissScreen", dismissScreen);
        data.putExtra("resultKeyDestinationScreen", Parcels.wrap(destinationScreen));
        data.putExtra("resultKeyRedirection", Parcels.wrap(redirection));
        data.putExtra("resultKeyAlertsRequireDismissal", Parcels.wrap(requried));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before anything restored
        // during super.onCreate can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        this.statusBarController.applyToWindow(getWindow());
        FilterActivityBinding binding = DataBindingUtil.setContentView(this, ResourceIdsMain.ACTIVITY_FILTER);
        initViewModel();
        // Observers are attached first; the first screen is shown only on a fresh start, because
        // on recreation the fragment manager restores the fragments itself.
        observeViewModel();
        if (savedInstanceState == null) {
            showStateFragment(FilterScreen.BACKEND_FILTER_STATE_FRAGMENT);
        }
        // Tied to this lifecycle, so the callback is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up takes the same path as back, and the item is still passed to super afterwards.
            this.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction action) {
        // Not used for filters
    }

    /**
     * Starts from the fragment, so the result and requestId come back to that fragment's
     * onActivityResult.
     */
    public static void launchForResult(String id, String documentId, Fragment fragment, HashMap<String, CellFilter> filters, HashMap<String, Category> categories, int requestId, boolean filterApiError) {
        Intent intent = createIntent(id, documentId, fragment.getContext(), filters, categories, filterApiError);
        fragment.startActivityForResult(intent, requestId);

    }
}
