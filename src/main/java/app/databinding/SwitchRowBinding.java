/*
 * Binds a settings row with a switch to a theme and to an observed LiveData holding the enabled
 * state. The theme colors the background view and the title, and a shared adapter styles the
 * switch from both the theme and the current enabled value. The LiveData is registered in local
 * slot 0, so its emissions arrive through onFieldChange and mark bit 0x1, the same bit
 * setEnabledLiveData marks. The theme marks 0x2, and invalidateAll marks 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwitchRowBinding extends NotificationPreferenceItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SwitchRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwitchRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the count of observed local fields, matching the single LiveData
        // slot.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.rowBackground.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 must carry a LiveData of Boolean and id 184 a ThemeColors; any other id returns
        // false.
        if (69 == variableId) {
            setEnabledLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (184 == variableId) {
            setTheme((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabledLiveData(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> EnabledLiveData) {
        // Registering first moves observation from any previous LiveData in slot 0 to this one, or
        // drops it when this one is null, before the field is replaced.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Boolean>) EnabledLiveData);
        this.enabledLiveData = EnabledLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable app.model.ThemeColors Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed field, and returning true from its handler tells the
            // base class to schedule a rebind.
            return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that a LiveData emission reports; other ids are
            // ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData = this.enabledLiveData;
        app.model.ThemeColors theme = this.theme;
        java.lang.Boolean enabledLiveDataGetValue = null;
        int themeRowBackgroundColor = 0;
        int themeTitleTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // The enabled value is read whenever any bit is set, because the switch adapter
                // needs it even when only the theme changed. It stays null if no LiveData is set
                // or the LiveData holds no value yet.
                if (enabledLiveData != null) {
                    // read enabledLiveData.getValue()
                    enabledLiveDataGetValue = enabledLiveData.getValue();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (theme != null) {
                    // read theme.getRowBackgroundColor()
                    themeRowBackgroundColor = theme.getRowBackgroundColor();
                    // read theme.getTitleTextColor()
                    themeTitleTextColor = theme.getTitleTextColor();
                }
            }
        }
        // Example: an emission alone gives dirty 0x1, which fails the 0x6 test, so the background
        // and title stay as they are and only the switch is re-themed.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null theme gives color 0, so the background becomes a transparent color
                // drawable.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(themeRowBackgroundColor));
                this.titleView.setTextColor(themeTitleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                app.adapters.BindingAdapters.applySwitchTheme(this.switchView, theme, enabledLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabledLiveData
        flag 1 (0x2L): theme
        flag 2 (0x4L): null
    flag mapping end*/
}
