/*
 * Themes a parameter search view from a LiveData of theme colours, in a layout that also holds a
 * results list. Setting the LiveData, or a change in its value, sets the data bit and requests a
 * rebind. executeBindings then passes the current colours, possibly null, to applySearchViewTheme.
 * A view model can also be set, but it is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.listpicker.ParamListViewModel;
import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

public class ParamsSearchBinding2 extends ParamsSearchBinding  {

    /**
     * There are no included layouts. Only the results list needs an ID lookup, landing in slot 2
     * of three, while slots 0 and 1 are the root and the search view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.search_results_list, 2);
    }
    // Dirty flags: 0x1 live data, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ParamsSearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ParamsSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the theme LiveData and 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ParamsSearchView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.paramsSearchView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the search view is themed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, as there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 184 is the live data, 198 is the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setLiveData((androidx.lifecycle.LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setViewModel((ParamListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(androidx.lifecycle.LiveData<ThemeColors> LiveData) {
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<ThemeColors>) LiveData);
        this.liveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public void setViewModel(ParamListViewModel ViewModel) {
        // Only stores the reference: it does no observing, sets no dirty bit and requests no
        // rebind, so setting a view model alone starts no pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onSearchChanged((ParamListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.LiveData<ThemeColors> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchChanged(ParamListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings acts only on 0x1 and 0x4, so this bit alone changes no view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes made during the pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ThemeColors> liveData = this.liveData;

        // 0x5 covers data and full rebind. For example, the first pass (flags 0x4) themes the view
        // even when no LiveData is set.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data.getValue()
            ThemeColors dataGetValue2 = null;
            ThemeColors dataGetValue = null;
            if (liveData != null) {
                dataGetValue2 = liveData.getValue();
                dataGetValue = dataGetValue2;
            }

            // dataGetValue is null when there is no LiveData or no value, and that null is passed
            // on.
            BindingAdapters.applySearchViewTheme(this.paramsSearchView, dataGetValue);
        }
    }
}
