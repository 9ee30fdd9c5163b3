/*
 * Every setter, and every theme change reported through onFieldChange, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then swaps the flags for zero under the lock and
 * recolours only when the theme bit or the full-refresh bit is set. The view model is stored and
 * announced but paints nothing here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

import app.listpicker.ParamListViewModel2;
import app.model.ThemeColors;

/**
 * Binding of fragment_param_picker_list: slot 0 is the root, 1 to 6 the views found by id. The
 * theme is observed (local field 0) and colours the toolbar title and the list background.
 */
public class ParamListFragmentBindingImpl extends ParamListFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.params_search_view, 3);
        sViewsWithIds.put(R.id.select_all_checkbox, 4);
        sViewsWithIds.put(R.id.items_list, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    // bit 0: themeColors, bit 1: viewModel, bit 2: everything
    private long mDirtyFlags = -1L;

    public ParamListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above. sIncludes is null, as no included layouts
        // are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ParamListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (Toolbar) bindings[1],
                (TextView) bindings[2],
                (ParamsSearchView) bindings[3],
                (CheckBox) bindings[4],
                (RecyclerView) bindings[5],
                (FloatingActionButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just the full-refresh bit, so the first bind
        // applies the theme if one is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding lacks that variable. A value
        // of the wrong type throws ClassCastException at the cast.
        if (184 == variableId) {
            setThemeColors((LiveData<ThemeColors>) variable);
        } else if (198 == variableId) {
            setViewModel((ParamListViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Registers before storing: this swaps any previously observed LiveData for the new one,
        // so changes from the old source stop marking this binding dirty.
        updateLiveDataRegistration(0, themeColors);
        this.mThemeColors = themeColors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ParamListViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the theme slot reports changes; anything else returns false and causes no rebind.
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
            // Snapshot and clear happen together, so a change that lands during the view updates
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> themeColorsLiveData = mThemeColors;
        ThemeColors theme = themeColorsLiveData != null ? themeColorsLiveData.getValue() : null;
        // 0x5 is the theme bit plus the full-refresh bit. Example: after only setViewModel the
        // flags are 0x2, 0x2 & 0x5 is 0, and nothing is painted. With a null theme value the views
        // keep their previous colours.
        if ((dirtyFlags & 0x5L) != 0 && theme != null) {
            toolbarTitle.setTextColor(theme.getTitleTextColor());
            itemsList.setBackgroundColor(theme.getBackgroundColor());
        }
    }
}
