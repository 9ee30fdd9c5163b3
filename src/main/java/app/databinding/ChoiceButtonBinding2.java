/*
 * Binds one choice option to a MaterialButton: its label, whether it is enabled, and colours that
 * differ between selected and unselected. The choice state is a plain field and the theme colours
 * a LiveData observed in slot 0; each setter marks a dirty bit and requests a rebind.
 * executeBindings widens the snapshot with colour bits picked by the selection, reads only those
 * colours, then applies them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.choice.ChoiceModels;
import app.model.ThemeColors;

import com.google.android.material.button.MaterialButton;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;

public class ChoiceButtonBinding2 extends MaterialButtonBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bit 0 theme LiveData, bit 1 choice state, bit 2 full invalidation; bits 3 to 8 are only
     * added inside executeBindings to choose which colours to read.
     */
    private long mDirtyFlags = -1L;

    public ChoiceButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChoiceButtonBinding2(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (MaterialButton)bindings[0]);
        this.button.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Reacts only to fieldId 0, a whole-value change of the theme LiveData, by marking bit 0.
     */
    private boolean onChangeItem(LiveData<ThemeColors> item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData  = this.liveModel;
        ChoiceModels.SingleChoiceState choiceState = this.model;
        boolean selectedValue           = false;
        String choiceLabel                 = null;
        ThemeColors localItem = null;
        Choice choice = null;
        int textColor                 = 0;
        int buttonBackgroundColor                 = 0;
        boolean isValueSelectedAndNotLocked = false;
        int btnStrokeColor           = 0;
        int unpressedBtnStrokeColor               = 0;
        int primaryColor              = 0;
        int buttonTextColor         = 0;
        // Any input bit recomputes the colours, since they depend on both theme and selection; a
        // null state counts as unselected.
        if ((dirtyFlags & 7)!= 0) {
            if(choiceState !=null)selectedValue = choiceState.isSelected();
            if ((dirtyFlags & 7) != 0) {
                // the selection state decides which colours are read below
                dirtyFlags |= selectedValue ? (long)320 | (long)16 : (long)160 | (long)8;
            }
            // Mask 6 leaves out bit 0, so a theme-only change keeps label and enabled state; a
            // null state gives an enabled button with no label.
            if ((dirtyFlags & 6) != 0) {
                boolean locked = false;
                if(choiceState !=null) {
                     locked = choiceState.getReadOnly();
                     choice = choiceState.getOption();
                }
                isValueSelectedAndNotLocked = locked == false;

                if (choice != null)choiceLabel = choice.getLabel();
            }
        }
        // 504 covers bits 3 to 8. Selected adds 336, reading onPrimary (256) and primary (16, 64);
        // unselected adds 168, reading surface (8), border (32) and text (128). A null LiveData or
        // value leaves every colour 0.
        if ((dirtyFlags & 504/* Color value bitmask */) != 0) {
            if(liveData !=null)localItem = liveData.getValue();
            if (localItem != null) {
                if ((dirtyFlags & 256) != 0) {
                    textColor = localItem.getOnPrimaryColor();
                }
                if ((dirtyFlags & 8) != 0) {
                    buttonBackgroundColor = localItem.getSurfaceColor();
                }
                if ((dirtyFlags & 32) != 0) {
                    unpressedBtnStrokeColor = localItem.getBorderColor();
                }
                if ((dirtyFlags & 128) != 0) {
                    buttonTextColor            = localItem.getTextColor();
                }
                if ((dirtyFlags & 80) != 0) {
                    primaryColor            = localItem.getPrimaryColor();
                }
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Selected: background tint and stroke are primary and text is onPrimary. Unselected:
            // background surface, stroke border, text colour.
            btnStrokeColor = selectedValue ? primaryColor : buttonBackgroundColor;


            unpressedBtnStrokeColor = selectedValue ? primaryColor : unpressedBtnStrokeColor;
 
            textColor = selectedValue ? textColor : buttonTextColor;
        }

        if ((dirtyFlags & 7) != 0) {
            // The background tint list is only set from API 21; below that only text and stroke
            // colours change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(Converters.convertColorToColorStateList(btnStrokeColor));
            }
            this.button.setTextColor( textColor);

            this.button.setStrokeColor(Converters.convertColorToColorStateList(unpressedBtnStrokeColor));
        }

        if ((dirtyFlags & 6) != 0) {
            // Enabled exactly when the state is not read-only, whatever the selection.
            this.button.setEnabled(isValueSelectedAndNotLocked);
            TextViewBindingAdapter.setText(this.button, choiceLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags  != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(ChoiceModels.SingleChoiceState ms) {
        this.model = ms;
        synchronized (this) {
            mDirtyFlags |= (1L << 1);
        }
        // Notifies with the id setVariable maps to setModel; the state itself is not observed.
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2, which masks 7 and 6 both contain, so the first pass applies everything.
            mDirtyFlags      = (long)4;
        }
        requestRebind();
    }

    @Override
    public void setLiveModel(LiveData<ThemeColors> item ) {
        // Slot 0 is routed by onFieldChange to onChangeItem.
        updateLiveDataRegistration(0, item);
        this.liveModel = item;
        synchronized (this) {
            mDirtyFlags |= (1L << 0);
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object availableData, int fieldValue) {
        switch (fieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) availableData, fieldValue);
        }
        return false;
    }

    /**
     * Returns false for any id other than the two handled, leaving state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setLiveModel((LiveData<ThemeColors>) variable);
        }else if (172 == variableId) {
            setModel((ChoiceModels.SingleChoiceState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
