/*
 * Drives a single button from seven plain values: stroke, text and background colours, icon and
 * label resources, corner radius and an enabled flag. Each setter, reached directly or through
 * setVariable by id, stores its value and sets its own dirty bit from 0x1 up to 0x40, and
 * invalidateAll sets 0x80. executeBindings clears the flags under the lock, then updates the
 * enabled state and the look separately, so changing one group does not redo the other. Nothing is
 * observed, so only setter calls trigger rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FooterButtonParameterBinding extends ButtonStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FooterButtonParameterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected, the button itself at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FooterButtonParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in both masks in executeBindings, so an invalidation applies the
                // enabled state and all the colours.
                mDirtyFlags = 0x80L;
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
        // Each id maps to one setter, and an unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (17 == variableId) {
            setStrokeColor((Integer) variable);
        }
        else if (20 == variableId) {
            setTextColor((Integer) variable);
        }
        else if (38 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (157 == variableId) {
            setIconRes((Integer) variable);
        }
        else if (39 == variableId) {
            setCornerRadius((Integer) variable);
        }
        else if (179 == variableId) {
            setLabelRes((Integer) variable);
        }
        else if (75 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setCornerRadius(int cornerRadius) {
        this.mCornerRadius = cornerRadius;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setLabelRes(int labelRes) {
        this.mLabelRes = labelRes;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int strokeColor = mStrokeColor;
        int textColor = mTextColor;
        int backgroundColor = mBackgroundColor;
        int iconRes = mIconRes;
        int cornerRadius = mCornerRadius;
        int labelRes = mLabelRes;
        java.lang.Boolean enabled = mEnabled;
        boolean enabledBoolean = false;

        // Mask 0xc0 is the enabled flag 0x40 plus the invalidate flag 0x80. safeUnbox turns a null
        // Boolean into false, so a button with no enabled value is disabled.
        if ((dirtyFlags & 0xc0L) != 0) {

                enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            this.button.setEnabled(enabledBoolean);
        }
        // Mask 0xbf is every bit except the enabled flag 0x40. Example: setTextColor sets 0x2.
        // Since 0x2 & 0xbf is non-zero, the colours are reapplied, and since 0x2 & 0xc0 is zero,
        // setEnabled is skipped.
        if ((dirtyFlags & 0xbfL) != 0) {

            // All six values go to the adapter together, so changing any one of them reapplies the
            // whole set.
            app.adapters.BindingAdapters.applyButtonColors(this.button, strokeColor, labelRes, textColor, backgroundColor, cornerRadius, iconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strokeColor
        flag 1 (0x2L): textColor
        flag 2 (0x4L): backgroundColor
        flag 3 (0x8L): iconRes
        flag 4 (0x10L): cornerRadius
        flag 5 (0x20L): labelRes
        flag 6 (0x40L): enabled
        flag 7 (0x80L): null
    flag mapping end*/
}
