/*
 * Hosts the filter list as a child fragment and lays a touch-blocking overlay with a progress
 * spinner over it. Filters and categories come first from FilterActivity's bundle arguments in
 * onCreate. After that they come from the update methods the activity calls, each of which copies
 * the list. When the view exists, showFilterList pushes the lists into the child. The loading and
 * busy flags outlive the view, and updateOverlay applies them whenever an overlay exists.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.filter.BaseFilterFragment;
import app.model.ThemeColors;
import app.res.IdResources;

/**
 * FilterActivity's backend filter screen, a filter fragment of the FilterHost activity: the filter
 * list (FilterFragment2, its child, which talks to the activity as its FilterHost) over the
 * activity's current filters and categories, with a progress overlay while the activity loads or
 * is busy applying a filter.
 */
public class FilterFragment extends BaseFilterFragment {

    public static final String TAG = FilterFragment.class.getSimpleName();
    /**
     * The tag lets the child be found again after recreation, so showFilterList reuses it instead
     * of adding a second list.
     */
    private static final String CHILD_TAG = "filter_list";

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LiveData<ThemeColors> themeColors;

    private List<CellFilter> filters = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    private View overlay;
    private ProgressBar progressBar;
    private boolean loading;
    private boolean busy;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof FilterActivity) {
            Bundle args = ((FilterActivity) getActivity()).getBundleArgs();
            // A missing entry unwraps to null and leaves the empty list in place; a host other
            // than FilterActivity leaves both lists empty.
            ArrayList<CellFilter> storedFilters = Parcels.unwrap(args.getParcelable("be_filters"));
            ArrayList<Category> storedCategories = Parcels.unwrap(args.getParcelable("be_filter_categories"));
            if (storedFilters != null) {
                filters = storedFilters;
            }
            if (storedCategories != null) {
                categories = storedCategories;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        // showFilterList places the child fragment into this container by its id.
        listContainer.setId(IdResources.child_fragment_container);
        root.addView(listContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout overlayView = new FrameLayout(inflater.getContext());
        // Clickable, so touches do not reach the list while the overlay shows.
        overlayView.setClickable(true);
        progressBar = new ProgressBar(inflater.getContext());
        overlayView.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added after the list container, so it is drawn above the list.
        root.addView(overlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = overlayView;
        // Applies flags set before the view existed, since updateOverlay does nothing while
        // overlay is null.
        updateOverlay();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFilterList();
    }

    @Override
    public void onDestroyView() {
        // Cleared so updateOverlay does nothing without a view; the loading and busy flags stay
        // and are applied by the next onCreateView.
        overlay = null;
        progressBar = null;
        super.onDestroyView();
    }

    private void showFilterList() {
        FilterFragment2 fragment = (FilterFragment2) getChildFragmentManager().findFragmentByTag(CHILD_TAG);
        if (fragment == null) {
            fragment = FilterFragment2.newInstance(filters, categories, FilterMode.getDefault());
            // commitAllowingStateLoss lets this run even after the fragment's state has been
            // saved; a transaction committed then may be lost when state is restored.
            getChildFragmentManager().beginTransaction()
                    .replace(IdResources.child_fragment_container, fragment, CHILD_TAG)
                    .commitAllowingStateLoss();
        } else {
            // An existing child, such as one the child fragment manager restored, is reloaded in
            // place with the current lists.
            fragment.reloadFilters(filters, categories, FilterMode.getDefault());
        }
    }

    /** The activity's filters changed (a filter was toggled). */
    public void updateFilters(List<CellFilter> filters) {
        // Copied, so later changes to the caller's list do not reach this fragment.
        this.filters = new ArrayList<>(filters);
        reloadFilters();
    }

    /** The filters are put back to the ones the activity keeps (reset). */
    public void setFilters(HashMap<String, CellFilter> filters) {
        // The list order follows the HashMap's iteration, not the order in which the activity
        // inserted the filters.
        updateFilters(new ArrayList<>(filters.values()));
    }

    /** The category selection changed. */
    public void updateCategories(List<Category> categories) {
        this.categories = new ArrayList<>(categories);
        reloadFilters();
    }

    /** Shows the list again from the current filters and categories. */
    public void reloadFilters() {
        // Without a view the lists are only stored; onViewCreated shows them once the view is
        // created.
        if (isAdded() && getView() != null) {
            showFilterList();
        }
    }

    public void setLoadingState(boolean loading) {
        this.loading = loading;
        updateOverlay();
    }

    public void setBusyState(boolean busy) {
        this.busy = busy;
        updateOverlay();
    }

    private void updateOverlay() {
        if (overlay == null) {
            return;
        }
        // Loading shows the overlay and the spinner. Busy alone shows the overlay with the spinner
        // INVISIBLE, so touches are blocked without a spinner. With neither flag set, the overlay
        // is GONE.
        overlay.setVisibility(loading || busy ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
