/*
 * Binds a text input form made of a title, a progress bar, an input layout and an edit text, plus
 * an indent line whose background comes from a LiveData of ThemeColors. setState registers the
 * LiveData on slot 0, and new values reach onChangeState and set bit 0x1. invalidateAll sets 0x2.
 * executeBindings acts when either bit is set: it reads the theme's background color and paints
 * the indent line with it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;

public class TextInputFormBinding extends TextInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views with ids go to slots 2 to 5. The indent line (slot 1) and the root (slot 0)
        // are found by tag.
        sViewsWithIds.put(IdResources.input_title, 2);
        sViewsWithIds.put(IdResources.input_progress, 3);
        sViewsWithIds.put(IdResources.input_layout, 4);
        sViewsWithIds.put(IdResources.input_edit_text, 5);
    }
    /**
     * The root is kept here rather than in the base class, taken from bindings slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TextInputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextInputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the state LiveData.
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.indentLine.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full refresh repaints the indent line.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Dispatches on the variable id. Any id other than the one for setState returns false.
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
        // value changes reach onChangeState.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) State);
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true. Any other id is ignored.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setState during the pass sets a
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> state = this.state;
        int itemBackgroundColor1 = 0;
    
        // Example: the LiveData is set but holds null. The color stays 0, and the indent line gets
        // a color-0 drawable.
        if ((dirtyFlags & 0x3L) != 0) {

                app.model.ThemeColors stateGetValue = null;
                if (state != null) {
                    // read state.getValue()
                    stateGetValue = state.getValue();
                }
                if (stateGetValue != null) {
                    // read state.getValue().getBackgroundColor()
                    itemBackgroundColor1 = stateGetValue.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same mask as the read above, so the color just computed is applied only when it
            // was actually read.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.indentLine, androidx.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor1));
        }
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
