/*
 * Binds a header (a heading, a subtitle naming the current environment and an environment input)
 * to a LiveData of theme colors and to an environment model. setState registers the LiveData in
 * slot 0, so value changes come back through onFieldChange, while setEnvironment only stores a
 * plain field. Both set bits in mDirtyFlags under the binding's lock: 0x1 for state, 0x2 for
 * environment and 0x4 for a full invalidation. executeBindings updates the colors when mask 0x5
 * matches and the subtitle text when mask 0x6 matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.res.ResourceIds2;

public class TitleBinding extends EnvironmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout, held here because the base class only takes the three inner views.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size: index 0 is the root layout and indices 1 to 3 go to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of LiveData slots; slot 0 holds the state.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.editEnvironment.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.heading.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so invalidation refreshes both the colors
                // and the subtitle.
                mDirtyFlags = 0x4L;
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
        if (184 == variableId) {
            // Id 184 expects a LiveData rather than bare colors; a value of another type fails the
            // cast with a ClassCastException.
            setState((LiveData<ThemeColors>) variable);
        }
        else if (45 == variableId) {
            setEnvironment((EnvironmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(LiveData<ThemeColors> State) {
        // Registering first moves observation from any previous LiveData to this one; a null
        // argument leaves slot 0 unobserved.
        updateLiveDataRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setEnvironment(EnvironmentModel Environment) {
        this.mEnvironment = Environment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData<ThemeColors> TitleData, int fieldId) {
        // Only field id 0, a LiveData value change, marks the state dirty and lets a rebind
        // follow.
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
        LiveData<ThemeColors> State = mState;
        EnvironmentModel environment = mEnvironment;
        int stateInputTintColor = 0;
        String subtitleValue = null;
        ThemeColors state_;
        int stateSecondaryTextColor;
        int statePrimaryTextColor;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null LiveData or a null value leaves all three colors at 0 and passes null to the
            // cursor adapter.
            if (State != null) {
                // read state.getValue()
                state_ = State.getValue();
            } else {
                state_ = null;
            }
            if (state_ != null) {
                statePrimaryTextColor = state_.getPrimaryTextColor();
                stateInputTintColor = state_.getTintColor();
                stateSecondaryTextColor = state_.getSecondaryTextColor();
            } else {
                statePrimaryTextColor = 0;
                stateSecondaryTextColor = 0;
            }
        } else {
            statePrimaryTextColor = 0;
            stateSecondaryTextColor = 0;
            state_ = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null environment, the format still runs and receives a null name.
            if (environment != null) {
                subtitleValue = environment.getName();
            }
            subtitleValue = String.format(this.subtitle.getResources().getString(ResourceIds2.environmentNameFormat), subtitleValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Background tint lists need API 21; the text colors and cursor theme below apply on
            // every level.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.editEnvironment.setBackgroundTintList(Converters.convertColorToColorStateList(stateInputTintColor));
            }
            this.editEnvironment.setTextColor(stateSecondaryTextColor);
            BindingAdapters.setCursorTheme(this.editEnvironment, state_);
            this.heading.setTextColor(statePrimaryTextColor);
            this.subtitle.setTextColor(stateSecondaryTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The subtitle text only changes on the environment or full invalidation bit, so a
            // theme change leaves it alone.
            TextViewBindingAdapter.setText(this.subtitle, subtitleValue);
        }
    }
    // flag mapping
        // flag 0 (0x1L): state
        // flag 1 (0x2L): environment
        // flag 2 (0x4L): null
    // flag mapping end
}
