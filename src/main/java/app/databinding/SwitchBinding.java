package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.res.IdResources;
import app.model.ThemeColors;

/**
 * Binding for a toggle row: theme colors from headerData and the switch state from toggleState.
 */
public class SwitchBinding extends ToggleRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the group is looked up by id. Indexes 1 to 3 come from binding tags on the other
        // views.
        sparseIntArray.put(IdResources.toggle_group, 4);
    }

    public SwitchBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SwitchBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Two local fields: 0 for headerData and 1 for toggleState.
        super(dataBindingComponent, view, 2, (ConstraintLayout) bindings[0], (Group) bindings[4], (View) bindings[3], (SwitchCompat) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.toggleSwitch.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 marks a toggleState change.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onStatusChanged(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks a headerData change.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setToggleState(LiveData<Boolean> liveData) {
        // Local id 1 must match the check in onFieldChange, or changes go to the wrong handler.
        updateLiveDataRegistration(1, liveData);
        this.toggleState = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 69 is the toggleState id accepted by setVariable.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setHeaderData(LiveData<ThemeColors> liveData) {
        updateLiveDataRegistration(0, liveData);
        this.headerData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 184 is the headerData id accepted by setVariable.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<ThemeColors> headerLiveData = this.headerData;
        LiveData<Boolean> toggleLiveData = this.toggleState;
        // Mask 7 means any of headerData 1, toggleState 2 or invalidate-all 4.
        long anyDirty = dirtyFlags & 7;
        Boolean toggled = null;
        ThemeColors themeColors = null;
        int backgroundColor = 0;
        int titleTextColor;
        int shadowColor;
        if (anyDirty != 0) {
            if (headerLiveData != null) {
                themeColors = headerLiveData.getValue();
            } else {
                themeColors = null;
            }
            if (toggleLiveData != null) {
                toggled = toggleLiveData.getValue();
            }
            // Mask 5 is headerData or invalidate-all. Null theme colors give 0 for every color.
            if ((dirtyFlags & 5) != 0 && themeColors != null) {
                backgroundColor = themeColors.getBackgroundColor();
                titleTextColor = themeColors.getTitleTextColor();
                shadowColor = themeColors.getShadowColor();
            } else {
                titleTextColor = 0;
                shadowColor = 0;
            }
        } else {
            toggled = null;
            titleTextColor = 0;
            shadowColor = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // Divider, shadow and title colors depend only on theme colors, so a toggle change
            // alone leaves them.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setShadowColor(this.toggleSwitch, shadowColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if (anyDirty != 0) {
            // Runs on any change because the switch styling uses both the theme and the toggle
            // value, either of which may be null.
            app.adapters.BindingAdapters.applySwitchTheme(this.toggleSwitch, themeColors, toggled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces every branch in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onStatusChanged((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onEnabledChanged((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 184 sets headerData and 69 sets toggleState; anything else returns false.
        if (184 == variableId) {
            setHeaderData((LiveData) variable);
        } else if (69 != variableId) {
            return false;
        } else {
            setToggleState((LiveData) variable);
        }
        return true;
    }
}
