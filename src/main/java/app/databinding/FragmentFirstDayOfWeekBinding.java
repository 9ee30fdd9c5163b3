/*
 * Lays out a screen with an included toolbar header and a compose view inside a linear layout, and
 * passes a theme colours LiveData down to the header. setStateData, or setVariable with id 185,
 * registers the LiveData as observed field 0 and sets flag 0x1. The header binding is field 1 with
 * flag 0x2, and invalidateAll sets 0x4. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all forward to the header, so both bindings stay in step. executeBindings hands the LiveData
 * itself to the header and then runs the header's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentFirstDayOfWeekBinding extends FragmentFirstDayOfWeekBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots. The root at index 0 includes the toolbar_simple layout,
        // whose binding lands at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_simple"}
            , new int[] {1}
            , new int[] {app.res.ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        // The compose view has no binding expression, so it is found by its id and placed at index
        // 2.
        sViewsWithIds.put(app.res.IdResources.compose_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFirstDayOfWeekBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFirstDayOfWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields: the LiveData in slot 0 and the header binding in slot 1.
        super(bindingComponent, root, 2
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (app.databinding.ScreenHeaderBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the header a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the parent also forces the header to rebind fully.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header registers the LiveData it is given, so it needs the same lifecycle owner to
        // receive updates.
        header.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (185 == variableId) {
            setStateData((app.model.ThemeColorsLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStateData(@Nullable app.model.ThemeColorsLiveData stateData) {
        updateLiveDataRegistration(0, (app.model.ThemeColorsLiveData) stateData);
        this.mStateData = stateData;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    private boolean onStateDataChanged(app.model.ThemeColorsLiveData StateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(app.databinding.ScreenHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateDataChanged((app.model.ThemeColorsLiveData) object, fieldId);
            case 1 :
                return onHeaderChanged((app.databinding.ScreenHeaderBinding) object, fieldId);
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
        app.model.ThemeColorsLiveData stateData = mStateData;
        app.model.ThemeColors stateDataValue = null;

        if ((dirtyFlags & 0x5L) != 0) {



                    if (stateData != null) {
                        // read stateData.getValue()
                        stateDataValue = stateData.getValue();
                    }


        }
        // Mask 0x5 is the state data flag 0x1 plus the invalidate flag 0x4. The header gets the
        // LiveData object, not its value, and observes it on its own.
        if ((dirtyFlags & 0x5L) != 0) {

            this.header.setData(stateData);
        }
        // Runs on every pass, so pending header changes are applied along with this binding's.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateData
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
