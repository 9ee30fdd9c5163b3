/*
 * Binds a picker layout with two buttons, a switch, a number picker and a title to a ThemeColors
 * value and a LiveData dark mode flag. Each setter stores its value, sets a dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits and writes
 * colours only to the views whose inputs changed. Bit 0x1 marks the dark mode flag, 0x2 the
 * colours and 0x4 a full refresh from invalidateAll; the dark mode LiveData is also observed, so
 * each value it emits sets 0x1 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

public class ButtonsPickerBinding extends ButtonsPickerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    /**
     * Starts with every bit set; the constructor then replaces it with 0x4 through invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // With no includes and no id map, mapBindings finds all six views through the tags the
        // layout carries.
        includedLayouts = null;
        viewIdsMap = null;
    }

    public ButtonsPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root ConstraintLayout, and 1 to 5 are the title, picker,
        // switch and the two buttons, in the order the casts below take them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
    }

    private ButtonsPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the dark mode LiveData.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (SwitchCompat) bindings[3]
                , (NumberPicker) bindings[2]
                , null
                , null
                , (TextView) bindings[1]
        );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.unlimitedToggle.setTag(null);
        this.hourPicker.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the theme colours and 69 is the dark mode LiveData. An unknown id returns false
        // and changes nothing, and a value of the wrong type throws ClassCastException.
        if (184 == variableId) {
            setThemeColors((ThemeColors) variable);
        }
        else if (69 == variableId) {
            setDarkMode((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors theme) {
        this.themeColors = theme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setDarkMode(@Nullable LiveData<Boolean> status) {
        // Moves the observer from any earlier LiveData in slot 0 to this one, or just drops it for
        // null, before the field is replaced.
        updateLiveDataRegistration(0, status);
        this.darkMode = status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateStatusDirty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed, which is the change a LiveData reports; returning
     * true tells the base class to schedule a rebind.
     */
    private boolean updateStatusDirty(LiveData<Boolean> status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int themeShadowColor = 0;
        int themeHighlightColor = 0;
        int themeAccentColor = 0;
        int themeBackgroundColor = 0;
        ThemeColors theme = this.themeColors;
        androidx.lifecycle.LiveData<java.lang.Boolean> status = this.darkMode;
        java.lang.Boolean statusGetValue = null;

        // Example: after only setDarkMode the flags are 0x1. Since 0x1 & 0x7 is nonzero the switch
        // state is read, but 0x1 & 0x6 is 0, so the theme getters are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                if (status != null) {
                    statusGetValue = status.getValue();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(theme != null) {
                    themeBackgroundColor = theme.getBackgroundColor();
                    themeHighlightColor = theme.getHighlightColor();
                    themeAccentColor = theme.getAccentColor();
                    themeShadowColor = theme.getShadowColor();
                }
            }
        }
        // Button text, shadow and backgrounds change only on a theme change or a full refresh.
        // With a null theme every colour is 0, and that 0 is still applied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelButton.setTextColor(themeAccentColor);
            this.confirmButton.setTextColor(themeAccentColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setShadowColor(this.unlimitedToggle, themeShadowColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(themeBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, androidx.databinding.adapters.Converters.convertColorToDrawable(themeHighlightColor));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both adapters get the theme and the dark mode value together, so a change to either
            // one reapplies them. The Boolean is null when no LiveData is set or the LiveData
            // holds no value.
            app.adapters.BindingAdapters.applySwitchTheme(this.unlimitedToggle, theme, statusGetValue);
            app.adapters.BindingAdapters.applyPickerTextColor(this.hourPicker, theme, statusGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): theme
        flag mapping end*/
}
