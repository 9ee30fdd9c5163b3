/*
 * Binds a list screen with a progress bar to a LiveData of theme colours: it colours one text view
 * with the subtitle colour and hands the same LiveData to an included toolbar binding. Setting the
 * data, or a change in its value, sets a dirty bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock and repaints only for data or full rebind. Invalidation,
 * pending checks, the lifecycle owner and bind execution are passed on to the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.TextView;

public class ProgressListBinding extends ListLoadingBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Five slots: the root is slot 0 and includes toolbar_simple as slot 2, and the text view
        // is slot 1. The ID lookups place the list in slot 3 and the progress bar in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {2},
            new int[] {ResourceIdsMain.toolbar_simple});
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.list_recycler_view, 3);
        viewIds.put(IdResources.progress_bar, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // Dirty flags: 0x1 data, 0x2 toolbar, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (ScreenHeaderBinding) bindings[2]
            );
        // The base class has no field for the root, so it is kept here to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Starts with full rebind, so the text colour and toolbar data are set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so both bindings repaint.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable id 184 is the theme data
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setLiveData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(LiveData<ThemeColors> Data) {
        // Watches the LiveData under local field 0, whose changes come back through onDataChanged.
        updateLiveDataRegistration(0, (LiveData<ThemeColors>) Data);
        this.liveData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers have an owner too.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> data = liveData;
        // read data.getValue()
        ThemeColors dataGetValue2 = null;
        int dataColorSubTitle = 0;
        // read data != null ? data.getValue() : null
        ThemeColors dataValue = null;

        // Only data (0x1) and full rebind (0x4) repaint. With only the toolbar bit set, 0x2 & 0x5
        // = 0 and just the toolbar runs.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                dataGetValue2 = data.getValue();
                dataValue = dataGetValue2;
            }

            if (dataValue != null) {
                // If the LiveData or its value is null, the colour stays 0, which Android draws as
                // transparent.
                dataColorSubTitle = dataValue.getSubtitleTextColor();
            }

        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setTextColor(dataColorSubTitle);
            this.toolbarBinding.setData(data);
        }
        // Runs on every pass, so toolbar changes apply even when none of this binding's bits is
        // set.
        executeBindingsOn(toolbarBinding);
    }
}
