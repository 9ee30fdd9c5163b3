/*
 * Binds a zoom button and an included zoom-controls layout to one LiveData of ThemeColors.
 * setStatus registers the LiveData as local field 0. Later value changes then reach onFieldChange,
 * set bit 0x1, and make executeBindings tint the button with the theme background color and hand
 * the LiveData to the include. Changes inside the included binding arrive as local field 1.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each act on the include as well, and
 * every pass ends by running the include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public class MapZoomBinding extends ListBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three bound views. Index 0, the root ConstraintLayout, holds the included
        // zoom-controls layout, which mapBindings places at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"map_accessibility_zoom_controls_layout"},
            new int[] {2},
            new int[] {ResourceIdsMain.map_accessibility_zoom_controls_layout});
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MapZoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapZoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: field 0 is the status LiveData and field 1 is the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (ZoomControlsBinding) bindings[2]
            );
        this.zoomButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the include a child of this binding, so a rebind the include requests is routed
        // through this one.
        setContainedBinding(this.zoomControls);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        zoomControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (zoomControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(LiveData<ThemeColors> Status) {
        // Observing a LiveData needs a lifecycle owner. Without one set through setLifecycleOwner,
        // only the value present when executeBindings runs is read.
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Handing the same owner to the include lets its own LiveData observers work too.
        this.zoomControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeZoomControls((ZoomControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<ThemeColors> Status, int fieldId) {
        // Only field id 0, meaning the LiveData's value as a whole changed, marks the status
        // dirty. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZoomControls(ZoomControlsBinding ZoomControls, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = mStatus;
        // Mask 0x5 is status or rebind-all. If either the LiveData or its current value is null,
        // the tint color becomes 0.
        long statusDirty = dirtyFlags & 0x5L;
        int backgroundColor;

        if (statusDirty != 0) {
            ThemeColors statusValue;
            if (status != null) {
                statusValue = status.getValue();
            } else {
                statusValue = null;
            }
            if (statusValue != null) {
                backgroundColor = statusValue.getBackgroundColor();
            } else {
                backgroundColor = 0;
            }
        } else {
            backgroundColor = 0;
        }
        if (statusDirty != 0) {
            // setBackgroundTintList exists only from API 21, so older platforms skip the tint but
            // still update the include.
            if (getBuildSdkInt() >= 21) {
                this.zoomButton.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
            this.zoomControls.setItem(status);
        }
        // Runs even when no bit here is set, so a change inside the zoom controls still reaches
        // its own views.
        executeBindingsOn(zoomControls);
    }
    // dirty flags: 0x1 status, 0x2 zoomControls, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
