/*
 * Shows the selected input value in one text view and colours it from a theme LiveData. Both
 * setters store their value and call rebind, which raises the dirty flag and asks the framework
 * for a rebind; executeBindings then clears the flag and pushes the text and colour. The LiveData
 * is not registered as a local field, so a later value it emits shows up only after another setter
 * call or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

/**
 * The reference list's empty state (params_input_layout's empty_include): the value selected for
 * the input, in the theme's subtitle colour.
 */
public class ReferenceListEmptyBindingImpl extends ReferenceListEmptyBinding {

    private final TextView selectedValueView;
    /**
     * Starts true so the first executeBindings after construction fills the view;
     * hasPendingBindings reports this flag directly.
     */
    private boolean dirty = true;

    public ReferenceListEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        selectedValueView = root.findViewById(R.id.empty_selected_value);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        mThemeColors = themeColors;
        rebind();
    }

    @Override
    public void setSelectedValue(@Nullable String selectedValue) {
        mSelectedValue = selectedValue;
        rebind();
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
        // Skips the work when nothing changed since the last pass, for example a second
        // executePendingBindings with no setter call in between.
        if (!dirty) return;
        dirty = false;
        selectedValueView.setText(mSelectedValue);
        // A null LiveData, or one with no value yet, leaves the text colour as it was, while the
        // text is still set; a null value shows an empty view.
        ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
        if (colors != null) {
            selectedValueView.setTextColor(colors.getSubtitleTextColor());
        }
    }
}
