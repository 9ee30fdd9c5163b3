/*
 * Binds a list screen made of a root ConstraintLayout, a RecyclerView and an included header
 * binding, themed from a LiveData of ThemeColors. Two local fields are observed: slot 0 is the
 * LiveData registered by setState, and slot 1 is the header binding. Their changes arrive in
 * onFieldChange and set bits 0x1 and 0x2. executeBindings paints the root with the theme's dialog
 * background color, hands the same LiveData to the header through setData, and then runs the
 * header's pending work. invalidateAll sets 0x4 and also invalidates the header.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdResources;
import app.res.ResourceIdsMain;

public class ListScreenBinding3 extends AlertsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar_simple layout is included directly in the root (index 0), and its binding
        // goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {1},
            new int[] {ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id into slot 2.
        sViewsWithIds.put(IdResources.list_recycler, 2);
    }

    private long mDirtyFlags = -1L;

    public ListScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the state LiveData and 1 for the header binding.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.databinding.ScreenHeaderBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Registers the header so that its changes reach onFieldChange as localFieldId 1.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the 0x5 mask, so a full refresh repaints the root and passes the state
                // to the header again.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the header also counts as pending for this screen.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (184 == variableId) {
                setState((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State) {
        // Moves observation on slot 0 to the new LiveData. Once a lifecycle owner is set, its
        // value changes call onChangeState.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) State);
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same lifecycle owner as this screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
            case 1 :
                return onChangeHeader((app.databinding.ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<app.model.ThemeColors> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 from the header marks bit 0x2. No mask in executeBindings reacts to it on its
     * own, but executeBindingsOn still runs the header.
     */
    private boolean onChangeHeader(app.databinding.ScreenHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes arriving mid-pass are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> state = this.state;
        int itemDialogBackgroundColor1 = 0;
    
        // A null LiveData or a null value leaves the color at 0, so the root gets a color-0
        // drawable.
        if ((dirtyFlags & 0x5L) != 0) {

                app.model.ThemeColors stateGetValue = null;
                if (state != null) {
                    // read state.getValue()
                    stateGetValue = state.getValue();
                }
                if (stateGetValue != null) {
                    // read state.getValue().getDialogBackgroundColor()
                    itemDialogBackgroundColor1 = stateGetValue.getDialogBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(itemDialogBackgroundColor1));
            // Passes the LiveData object itself, not its current value.
            this.header.setData(
                state);
        }
        // Runs the header's own pending bindings in the same pass.
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
