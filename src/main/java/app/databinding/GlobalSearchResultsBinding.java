/*
 * Holds direct references to the global search results views and repaints some of them from a
 * theme colours LiveData. inflate and bind both end in the constructor, which looks up each view
 * by id and throws if one is absent. Setting the LiveData puts it in observed slot 0. A later
 * value change then reaches onFieldChange, which marks the binding dirty, and the base class
 * schedules executeBindings to apply the current colours.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * The global search results screen: source chips, the typo suggestion (corrected and original
 * query), the results list with its empty state container, and the loading indicator. The theme
 * colours paint the background and the typo texts; the view model variable is typed as the base
 * class, the layout reads nothing from it.
 */
public class GlobalSearchResultsBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final View typoContainer;

    @NonNull
    public final TextView correctedQueryView;

    @NonNull
    public final TextView originalQueryView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout emptyStateContainer;

    @NonNull
    public final ProgressBar progressBar;

    @Nullable
    protected ViewModel viewModel;

    @Nullable
    protected LiveData<ThemeColors> themeColorsLiveData;

    /**
     * Starts true so the first pass runs. setThemeColorsLiveData, invalidateAll and a slot 0
     * change set it, and executeBindings clears it.
     */
    private boolean dirty = true;

    public GlobalSearchResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is the theme colors LiveData.
        super(bindingComponent, root, 1);
        // Each lookup throws with the missing view's name, so a layout without any of these seven
        // ids fails here and not later with a null field.
        this.chipGroup = requireView(root, R.id.chipGroup);
        this.typoContainer = requireView(root, R.id.typoContainer);
        this.correctedQueryView = requireView(root, R.id.correctedQueryView);
        this.originalQueryView = requireView(root, R.id.originalQueryView);
        this.recyclerView = requireView(root, R.id.recyclerView);
        this.emptyStateContainer = requireView(root, R.id.emptyStateContainer);
        this.progressBar = requireView(root, R.id.progressBar);
        setRootTag(root);
    }

    @NonNull
    public static GlobalSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the view is added below only when attachToParent is
        // true and a parent exists. With a null parent the view comes back detached.
        final View view = inflater.inflate(R.layout.global_search_results, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GlobalSearchResultsBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return new GlobalSearchResultsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Only stores the model and requests no rebind, because executeBindings never reads it.
     */
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setThemeColorsLiveData(@Nullable LiveData<ThemeColors> themeColorsLiveData) {
        // Registration runs before the field is replaced, so slot 0 stops following the previous
        // LiveData and follows this one instead.
        updateLiveDataRegistration(0, themeColorsLiveData);
        this.themeColorsLiveData = themeColorsLiveData;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public LiveData<ThemeColors> getThemeColorsLiveData() {
        return themeColorsLiveData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the generic variable path sets nothing and only the typed
        // setters work.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Returning true tells the base class the change
        // matters, so it requests a rebind.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the colours are read, so a change that lands during this pass marks the
        // binding dirty again.
        dirty = false;
        // A null LiveData, or one with no value yet, leaves every view with the colours it already
        // has, because nothing is reset.
        final ThemeColors colors = themeColorsLiveData != null ? themeColorsLiveData.getValue() : null;
        if (colors != null) {
            getRoot().setBackgroundColor(colors.getBackgroundColor());
            // Both typo texts take the title text colour.
            correctedQueryView.setTextColor(colors.getTitleTextColor());
            originalQueryView.setTextColor(colors.getTitleTextColor());
        }
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // The match is returned as whatever view type the caller's field declares. A view of
        // another type therefore fails with a ClassCastException at the assignment.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
