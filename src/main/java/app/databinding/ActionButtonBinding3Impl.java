/*
 * Drives one AppCompatButton from six inherited fields. Each typed setter stores its value and
 * calls rebind, which sets dirty and requests a rebind. When the bindings run, executeBindings
 * clears dirty and pushes the set values onto the button. Variables passed by id through
 * setVariable are refused, and onFieldChange observes nothing.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import com.zennetec.mobilesky.R;
import app.model.ThemeColors;

/**
 * An action button inside its wrapper (the parameter screen's retry button): shown, enabled,
 * label, text colour, icon and background as they are set; a value left at 0 (or null) keeps
 * the button's own.
 */
public class ActionButtonBinding3Impl extends ActionButtonBinding3 {

    private boolean dirty = true;

    public ActionButtonBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The button is found by the id button under root. The 0 passed as the field count matches
        // onFieldChange, which tracks no observables.
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.button));
        setRootTag(root);
        // Marks the binding dirty at construction, so the first binding pass applies whatever
        // setters ran before it.
        invalidateAll();
    }

    @Override
    public void setTextRes(int textRes) {
        this.textRes = textRes;
        rebind();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        rebind();
    }

    @Override
    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        rebind();
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        rebind();
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        rebind();
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        rebind();
    }

    @Override
    public void setItemData(@Nullable LiveData<ThemeColors> itemData) {
        this.itemData = itemData;
    }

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
        dirty = false;
        if (visibleFlag != null) {
            // GONE, not INVISIBLE, so a hidden button takes no space in its wrapper.
            button.setVisibility(visibleFlag ? View.VISIBLE : View.GONE);
        }
        if (enabledFlag != null) {
            button.setEnabled(enabledFlag);
        }
        // 0 is never a valid resource id, so it serves as the "not set" value.
        if (textRes != 0) {
            button.setText(textRes);
        }
        // 0 as a colour is transparent black, so that one colour cannot be applied through this
        // binding; any other ARGB value can.
        if (textColor != 0) {
            button.setTextColor(textColor);
        }
        if (iconRes != 0) {
            // The icon goes in the start slot, which is on the left in left-to-right layouts and
            // on the right in right-to-left ones. Passing 0 for the other three slots clears them.
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
    }
}
