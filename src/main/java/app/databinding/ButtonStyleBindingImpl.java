/*
 * Each typed setter stores its value in the inherited field, marks the binding dirty and asks for
 * a rebind. executeBindings then clears the flag and copies the enabled state, label, text colour,
 * background colour and icon onto the button. The dirty flag is what hasPendingBindings reports,
 * so it stays true from any setter until the bindings run.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import com.zennetec.mobilesky.R;

/**
 * A styled button inside its wrapper (the parameter screen's footer buttons): enabled state,
 * label, icon and colours as they are set; a value left at 0 (or null) keeps the button's own.
 */
public class ButtonStyleBindingImpl extends ButtonStyleBinding {

    private boolean dirty = true;

    public ButtonStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view with id button must be an AppCompatButton or the cast throws; invalidateAll
        // then queues a first pass even before any setter runs.
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.button));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        rebind();
    }

    @Override
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        rebind();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        rebind();
    }

    @Override
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        rebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        mEnabled = enabled;
        rebind();
    }

    @Override
    public void setIconRes(int iconRes) {
        mIconRes = iconRes;
        rebind();
    }

    @Override
    public void setLabelRes(int labelRes) {
        mLabelRes = labelRes;
        rebind();
    }

    /**
     * Shared by every setter and invalidateAll: sets the flag first so hasPendingBindings is
     * already true when the rebind is queued.
     */
    private void rebind() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        rebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are touched, so a setter called while this runs marks the
        // binding dirty again.
        dirty = false;
        if (mEnabled != null) {
            // Unboxed only after the null check, so a null value never throws here.
            button.setEnabled(mEnabled);
        }
        if (mLabelRes != 0) {
            button.setText(mLabelRes);
        }
        // A colour is an ARGB int, so fully transparent black (0x00000000) equals the unset value
        // and can never be applied through this path.
        if (mTextColor != 0) {
            button.setTextColor(mTextColor);
        }
        if (mBackgroundColor != 0) {
            button.setBackgroundColor(mBackgroundColor);
        }
        if (mIconRes != 0) {
            // Puts the icon on the start side, which follows layout direction; the zero ids for
            // top, end and bottom clear any drawable there.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
    }
}
