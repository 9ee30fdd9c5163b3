/*
 * Colours a button, an icon, a label and the root layout from one LiveData of ThemeColors.
 * setStatus registers the LiveData in observer slot 0 and sets bit 0x1, and later value changes
 * come back through onFieldChange to set the same bit. executeBindings takes and clears the flags
 * under the lock and reads the current ThemeColors once. It then writes the title text colour to
 * the button and label, the icon colour to the icon tint, and the whole ThemeColors object to the
 * root background adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonStatusBinding extends ActionButtonBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root is held here because the superclass constructor receives only the button, icon and
     * label.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ButtonStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the label and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial bit. It lies inside mask 0x3, so the first pass binds even if
                // status is never set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 184 is accepted; any other id returns false.
        if (184 == variableId) {
            setStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Status) {
        // Observes the new LiveData in slot 0; passing null stops observing and leads to zero
        // colours on the next pass.
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false without a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> StatusLiveData, int fieldId) {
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
            // Clearing under the lock keeps the bits that setters set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        int colorsTitleTextColor = 0;
        int colorsIconColor = 0;
        androidx.lifecycle.LiveData<app.model.ThemeColors> status = mStatus;
        app.model.ThemeColors colors = null;

        // Runs on a status change, a value change or the initial bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (status != null) {
                    // read status.getValue()
                    colors = status.getValue();
                }


                // A null LiveData or a null value leaves both colour ints at 0.
                if (colors != null) {
                    // read colors.getTitleTextColor()
                    colorsTitleTextColor = colors.getTitleTextColor();
                    // read colors.getIconColor()
                    colorsIconColor = colors.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button and the label share the title text colour.
            this.button.setTextColor(colorsTitleTextColor);
            app.ui4.BindingAdapters.setImageTintColor(this.iconImage, colorsIconColor);
            this.labelText.setTextColor(colorsTitleTextColor);
            // Receives the ThemeColors object itself, which is null when no value is present.
            app.theme.BindingAdapters.applyThemeBackground(this.mboundView0, colors);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
