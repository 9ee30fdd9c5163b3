/*
 * Maps the filter_value_list views into binding slots, observes the theme LiveData and pushes it
 * to the included search bar and the filter button. mapBindings fills a four-slot array from the
 * static include and id tables; the private constructor hands those slots to the base class, which
 * registers the search bar as a contained binding. The setters and the LiveData observer set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock,
 * updates views only when the theme bit or the everything bit is set, then always runs the search
 * bar's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.R;

import app.filter.FilterViewModel2;
import app.model.ThemeColors;

/**
 * Binding of filter_value_list: slot 0 is the root, 1 the included search bar, 2 and 3 the filter
 * button and the list. The theme is observed (local field 0) and passed on to the search bar, and
 * colours the filter button.
 */
public class FilterValueListBindingImpl extends FilterValueListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, contains the search_screen include, which mapBindings binds into slot
        // 1 as a child binding rather than a plain view.
        sIncludes.setIncludes(0, new String[] {"search_screen"}, new int[] {1}, new int[] {R.layout.search_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // bit 0: themeColors, bit 1: viewModel, bit 2: everything
    private long mDirtyFlags = -1L;

    public FilterValueListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the four-slot array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterValueListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the theme LiveData its observer slot 0, which
        // setThemeColors registers and onFieldChange checks.
        super(bindingComponent, root, 1,
                (SearchScreenBinding) bindings[1],
                (Button) bindings[2],
                (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The root's plain tag is cleared once mapping has used it, before setRootTag stores this
        // binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags with 0x4 loses no work, since the everything bit alone passes
            // the 0x5 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full refresh also redraws the search bar.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the search bar counts as well, because executeBindings runs it.
        return searchBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (198 == variableId) {
            setViewModel((FilterViewModel2) variable);
        } else if (184 == variableId) {
            setThemeColors((LiveData<ThemeColors>) variable);
        } else {
            // Any other id is reported as not set, so the caller can pass it to another binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Re-registering slot 0 stops observing the previous LiveData and starts on the new one,
        // or on none when it is null; updates then arrive through onFieldChange once a lifecycle
        // owner is set.
        updateLiveDataRegistration(0, themeColors);
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search bar's own observations follow the same lifecycle as
        // this binding's.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the id the LiveData observer sends when the value itself changes; a change
        // in slot 0 marks only the theme bit.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change arriving during this
            // run sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> themeColorsLiveData = mThemeColors;
        ThemeColors theme = themeColorsLiveData != null ? themeColorsLiveData.getValue() : null;
        // Example: after setViewModel alone the flags are 0x2, and 0x2 & 0x5 is 0, so neither the
        // search bar nor the button is touched; after a theme change, 0x1 & 0x5 is 1 and both are
        // updated.
        if ((dirtyFlags & 0x5L) != 0) {
            searchBar.setRoute(themeColorsLiveData);
            // With no LiveData or no value yet, the search bar still receives the LiveData,
            // possibly null, but the button keeps its current colour.
            if (theme != null) {
                filterButton.setTextColor(theme.getPositiveButtonColor());
            }
        }
        // Runs on every pass, whatever the flags, so the include's own pending changes are applied
        // here.
        executeBindingsOn(searchBar);
    }
}
