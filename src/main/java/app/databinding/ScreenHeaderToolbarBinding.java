/*
 * Colours a toolbar from an observed LiveData of ThemeColors: the status-bar colour becomes the
 * toolbar background and the screen-header text colour becomes its title colour. setState
 * registers the LiveData under local field 0. Both setState calls and later value changes
 * therefore set bit 0x1 and request a rebind. executeBindings copies and clears the bits under the
 * lock, then applies the colours whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.nowviews.ThemedToolbar;

public class ScreenHeaderToolbarBinding extends ToolbarStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id, so mapBindings needs only two slots: the root and the toolbar.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;

    public ScreenHeaderToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScreenHeaderToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the State LiveData is observed.
        super(bindingComponent, root, 1
            , (ThemedToolbar) bindings[1]
            );
        // The root ConstraintLayout is kept only so its tag can be cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so a full rebind reapplies both colours.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; other ids return false.
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(LiveData<ThemeColors> State) {
        // Registered under local id 0, which onFieldChange routes to onHeaderLiveDataChanged.
        updateLiveDataRegistration(0, State);
        this.mState = State;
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
                return onHeaderLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderLiveDataChanged(LiveData<ThemeColors> Header, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Read once so the whole pass works on the same LiveData.
        LiveData<ThemeColors> State = mState;
        // Both colours stay 0 when the LiveData or its value is null, so the toolbar then gets a
        // transparent background and title colour 0.
        int stateGetValueScreenHeaderTextColor = 0;
        int stateGetValueStatusBarColor = 0;
        ThemeColors stateGetValue = null;

        // For example, a new LiveData value yields dirty 0x1, and 0x1 & 0x3 = 0x1, so the value is
        // read and both colours are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read State.getValue()
                    stateGetValue = (State != null) ? State.getValue() : null;

                    if (stateGetValue != null) {
                        // read State.getValue().getScreenHeaderTextColor()
                        stateGetValueScreenHeaderTextColor = stateGetValue.getScreenHeaderTextColor();
                        // read State.getValue().getStatusBarColor()
                        stateGetValueStatusBarColor = stateGetValue.getStatusBarColor();
                    }
                }
        if ((dirtyFlags & 0x3L) != 0) {
            // The background and title colour are set together from the same ThemeColors snapshot.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(stateGetValueStatusBarColor));
            this.toolbar.setTitleTextColor(stateGetValueScreenHeaderTextColor);
        }
    }
    // bit 0 (0x1L): State, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
