/*
 * Binds one MaterialButton to a choice option and a LiveData of theme colors. Setters and LiveData
 * callbacks OR bits into mDirtyFlags and request a rebind: 0x1 for status, 0x2 for the option, 0x4
 * for a full invalidation. executeBindings takes and clears those flags and derives selection,
 * label, icon and enabled state from the option. It then adds internal bits that choose which
 * theme colors to read, and writes the colors and content to the button.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;

import app.choice.ChoiceModels.ChoiceState;
import app.model.ThemeColors;
import app.res.DrawableIds2;

public class ChoiceButtonBinding extends ChoiceBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No child views carry ids; the button itself is the root in slot 0 of a one-slot bindings
        // array.
        sViewsWithIds = null;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ChoiceButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChoiceButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the 0x7 and 0x6 masks in executeBindings both
                // include it, so a full pass refreshes both colors and content.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids go to their typed setter with an unchecked cast; any other id returns false so
        // the caller knows the variable was not taken.
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (120 == variableId) {
            setOption((ChoiceState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Observes the LiveData in local field slot 0, so later value changes arrive through
        // onFieldChange and set bit 0x1.
        updateLiveDataRegistration(0, Status);
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable ChoiceState Option) {
        // The option is a plain object and is not observed, so the button refreshes only when this
        // setter is called again.
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(LiveData<ThemeColors> Item, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = this.status;
        ChoiceState option = this.option;
        int buttonBackgroundTintColor = 0;
        boolean optionSelected;
        Drawable optionIcon;
        String optionLabel;
        boolean optionEnabled;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null option counts as unselected.
                if (option != null) {
                    optionSelected = option.isSelected();
                }
                else {
                    optionSelected = false;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(optionSelected) {
                            // Bit 0x10 (selected) or 0x8 (unselected) records the icon branch when
                            // the option or a full invalidation is dirty.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // marks which theme colors are read for the current selection state
                if((dirtyFlags & 0x7L) != 0) {
                    if(optionSelected) {
                            // Selected: 0x540 = 0x400|0x100|0x40 enables the accent and
                            // selected-text reads. Unselected: 0x2a0 = 0x200|0x80|0x20 enables the
                            // stroke, secondary-text and dialog-background reads.
                            dirtyFlags |= 0x540L;
                    }
                    else {
                            dirtyFlags |= 0x2a0L;
                    }
                }
                long optionDirtyFlags = dirtyFlags & 0x6L;
                // The drawable is loaded only under the 0x6 mask; on a status-only change it stays
                // null, and setIcon below is skipped under the same mask.
                optionIcon = optionDirtyFlags != 0
                    ? optionSelected
                        ? AppCompatResources.getDrawable(button.getContext(), DrawableIds2.ic_choice_selected)
                        : AppCompatResources.getDrawable(button.getContext(), DrawableIds2.ic_choice_unselected)
                    : null;
                if (optionDirtyFlags != 0) {
                    Choice optionChoice;
                    boolean optionDisabled;
                    if (option != null) {
                        optionChoice = option.getOption();
                        optionDisabled = option.getReadOnly();
                    }
                    else {
                        optionDisabled = false;
                        optionChoice = null;
                    }
                    // A null option or choice gives a null label. A read-only option disables the
                    // button, while a null option leaves it enabled.
                    optionLabel = optionChoice != null ? optionChoice.getLabel() : null;
                    optionEnabled = !optionDisabled;
                }
                else {
                    optionEnabled = false;
                    optionLabel = null;
                }
        }
        else {
                optionEnabled = false;
                optionSelected = false;
                optionIcon = null;
                optionLabel = null;
        }

        int selectedTextColor;
        int strokeColor;
        int dialogBackgroundColor;
        int secondaryTextColor;
        int accentColor;
        // 0x7e0 covers the color bits 0x20–0x400, which are set above only when a bit in 0x7 is
        // dirty.
        if ((dirtyFlags & 0x7e0L) != 0) {
                ThemeColors statusValue;
                if (status != null) {
                    statusValue = status.getValue();
                }
                else {
                    statusValue = null;
                }
                // Each color is read only if its selection bit is set and a theme value exists;
                // otherwise it stays 0.
                if ((dirtyFlags & 0x100L) != 0 && statusValue != null) {
                    selectedTextColor = statusValue.getSelectedTextColor();
                }
                else {
                    selectedTextColor = 0;
                }
                strokeColor = (dirtyFlags & 0x200L) != 0 && statusValue != null ? statusValue.getDefaultStrokeColor() : 0;
                dialogBackgroundColor = (dirtyFlags & 0x20L) != 0 && statusValue != null ? statusValue.getDialogBackgroundColor() : 0;
                secondaryTextColor = (dirtyFlags & 0x80L) != 0 && statusValue != null ? statusValue.getSecondaryTextColor() : 0;
                // The accent (positive-button color) serves both the selected tint and the
                // selected stroke, hence the combined 0x440 mask.
                if ((dirtyFlags & 0x440L) != 0 && statusValue != null) {
                    accentColor = statusValue.getPositiveButtonColor();
                }
                else {
                    accentColor = 0;
                }
        }
        else {
                accentColor = 0;
                selectedTextColor = 0;
                strokeColor = 0;
                dialogBackgroundColor = 0;
                secondaryTextColor = 0;
        }

        long themeDirtyFlags = dirtyFlags & 0x7L;
        int buttonTextColor;
        int buttonStrokeColor;
        if (themeDirtyFlags != 0) {
                // Selected: tint and stroke take the accent, and the text takes the selected text
                // color. Unselected: tint takes the dialog background, text the secondary color,
                // and stroke the default stroke color.
                buttonBackgroundTintColor = optionSelected ? accentColor : dialogBackgroundColor;
                buttonTextColor = optionSelected ? selectedTextColor : secondaryTextColor;
                buttonStrokeColor = optionSelected ? accentColor : strokeColor;
        }
        else {
                buttonStrokeColor = 0;
                buttonTextColor = 0;
        }

        if (themeDirtyFlags != 0) {
                    // View.setBackgroundTintList exists only from API 21, so on older builds the
                    // background tint is not set.
                    if (getBuildSdkInt() >= 21) {
                        this.button.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundTintColor));
                    }
                    this.button.setTextColor(buttonTextColor);
                    // The icon gets the same tint as the text, so both follow the selection state.
                    this.button.setIconTint(Converters.convertColorToColorStateList(buttonTextColor));
                    this.button.setStrokeColor(Converters.convertColorToColorStateList(buttonStrokeColor));
        }
        // Label, icon and enabled state change only on option or full rebinds; a theme-only change
        // leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.button.setEnabled(optionEnabled);
                    TextViewBindingAdapter.setText(this.button, optionLabel);
                    this.button.setIcon(optionIcon);
        }
    }
}
