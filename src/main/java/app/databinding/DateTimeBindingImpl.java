/*
 * Binds the date/time row by hand. Setting the input or the theme colors marks the binding dirty
 * and requests a rebind; executeBindings then writes the label text, the enabled state and the
 * label color. The setters for the form helper, dark flag, input-actions flag and handler only
 * store their value and schedule nothing. A tap on the row or on its value view goes through
 * onRowClicked to the handler, which receives the current input.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binds parameter_date_time: the input's label over its formatted value (set by the holder); a
 * tap on the row hands the input to the screen, which opens the date (or date and time) picker.
 */
public class DateTimeBindingImpl extends DateTimeBinding {

    private final TextView labelView;
    /**
     * Starts true, so the first executeBindings pass writes the views even before any setter runs.
     */
    private boolean dirty = true;

    public DateTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.value_text_view),
                root.findViewById(R.id.shimmer_view),
                (InputFieldBinding) DataBindingUtil.bind(root.findViewById(R.id.input_form_container), bindingComponent));
        labelView = root.findViewById(R.id.tv_param_label);
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        root.setOnClickListener(v -> onRowClicked());
        // The value view gets its own listener too, so tapping the value also hands the input to
        // the handler.
        valueTextView.setOnClickListener(v -> onRowClicked());
        invalidateAll();
    }

    private void onRowClicked() {
        ParameterEventHandler handler = mHandler;
        Input input = mInput;
        // Both fields are read into locals first. A tap that comes before both setHandler and
        // setInput have run does nothing.
        if (handler != null && input != null) {
            handler.onInputClicked(input);
        }
    }

    @Override
    public void setInput(@Nullable Input input) {
        mInput = input;
        rebind();
    }

    @Override
    public void setInputFormHelper(@Nullable AffectedInputViewHolder inputFormHelper) {
        mInputFormHelper = inputFormHelper;
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        mThemeColors = themeColors;
        rebind();
    }

    @Override
    public void setIsDark(@Nullable LiveData<Boolean> isDark) {
        mIsDark = isDark;
    }

    @Override
    public void setHasInputActions(@Nullable Boolean hasInputActions) {
        mHasInputActions = hasInputActions;
    }

    @Override
    public void setHandler(@Nullable ParameterEventHandler handler) {
        mHandler = handler;
    }

    private void rebind() {
        dirty = true;
        requestRebind();
    }

    /**
     * Returns false for every id, so variables cannot be set through the generic setVariable path,
     * only through the typed setters.
     */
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

    /**
     * Returns false, so no observed field triggers a rebind. A later change to the theme
     * LiveData's value shows only after another rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (!dirty) return;
        dirty = false;
        Input input = mInput;
        labelView.setText(input != null ? input.getLabel() : null);
        // The row is enabled unless the input is marked read-only; with no input it stays enabled.
        getRoot().setEnabled(input == null || !input.getReadOnly());
        ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
        // The color is applied only when the LiveData holds a value; otherwise the label keeps its
        // previous color.
        if (colors != null) {
            labelView.setTextColor(colors.getTitleTextColor());
        }
    }
}
