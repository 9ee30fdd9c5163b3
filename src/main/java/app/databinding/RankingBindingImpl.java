/*
 * Implements the reference row. setInput, setIsEnabled and setThemeColors mark the binding dirty
 * and request a rebind, while the other setters only store their value. executeBindings copies the
 * input's label into tv_param_label, enables or disables the row and its value container, and
 * tints the label from the current theme colors. Taps on the root and on the value container both
 * go to onRowClicked, which reads the handler, input and enabled flag at the moment of the tap.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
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
 * Binds parameter_reference: the input's label over its selected value; a tap on the row, while
 * the input is enabled, hands the input to the screen, which opens its list.
 */
public class RankingBindingImpl extends RankingBinding {

    /**
     * Not one of the base's views, so the constructor finds it itself; executeBindings uses it
     * without a null check, so the layout has to contain tv_param_label.
     */
    private final TextView labelView;
    /**
     * Starts true so that the first executeBindings pass sets the label and the enabled state.
     */
    private boolean dirty = true;

    public RankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // DataBindingUtil.bind returns the binding for the include's root view, which is cast here
        // to InputFieldBinding.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.value_container),
                (LinearLayout) root.findViewById(R.id.value_layout),
                (TextView) root.findViewById(R.id.value_text),
                (TextView) root.findViewById(R.id.selected_values_text),
                (TextView) root.findViewById(R.id.empty_values_text),
                root.findViewById(R.id.shimmer_view),
                (InputFieldBinding) DataBindingUtil.bind(root.findViewById(R.id.input_form_container), bindingComponent));
        labelView = root.findViewById(R.id.tv_param_label);
        // The layout tag is cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // setOnClickListener makes the value container clickable, so taps on it stop there; it
        // therefore needs its own listener to reach onRowClicked as the root does.
        root.setOnClickListener(v -> onRowClicked());
        valueContainer.setOnClickListener(v -> onRowClicked());
        // Queues the first pass, with dirty already true.
        invalidateAll();
    }

    /**
     * Copies the fields into locals, then drops the tap unless the handler and input are both set
     * and mIsEnabled is not FALSE. For example, with a handler, an input and mIsEnabled null,
     * onInputClicked runs; with mIsEnabled FALSE, nothing happens.
     */
    private void onRowClicked() {
        ParameterEventHandler handler = mHandler;
        Input input = mInput;
        if (handler != null && input != null && !Boolean.FALSE.equals(mIsEnabled)) {
            handler.onInputClicked(input);
        }
    }

    @Override
    public void setInput(@Nullable Input input) {
        mInput = input;
        rebind();
    }

    /**
     * Only stores the value, because executeBindings never reads the form item.
     */
    @Override
    public void setFormItem(@Nullable AffectedInputViewHolder formItem) {
        mFormItem = formItem;
    }

    @Override
    public void setIsEnabled(@Nullable Boolean isEnabled) {
        mIsEnabled = isEnabled;
        rebind();
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        mThemeColors = themeColors;
        rebind();
    }

    /**
     * This setter and the next three only store their values, so the row does not rebind when they
     * change.
     */
    @Override
    public void setIsDark(@Nullable LiveData<Boolean> isDark) {
        mIsDark = isDark;
    }

    @Override
    public void setHasActions(@Nullable Boolean hasActions) {
        mHasActions = hasActions;
    }

    @Override
    public void setInfoButtonVisible(@Nullable Boolean infoButtonVisible) {
        mInfoButtonVisible = infoButtonVisible;
    }

    @Override
    public void setHandler(@Nullable ParameterEventHandler handler) {
        mHandler = handler;
    }

    /**
     * Shared by the three rebinding setters and by invalidateAll; several calls before a frame
     * lead to one executeBindings pass.
     */
    private void rebind() {
        dirty = true;
        requestRebind();
    }

    /**
     * No variable is reachable by id, so this returns false for any id and callers have to use the
     * typed setters.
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
     * No local fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Skips the whole pass when no rebinding setter has run since the last one.
        if (!dirty) return;
        dirty = false;
        Input input = mInput;
        // A null input clears the label text instead of keeping the old one.
        labelView.setText(input != null ? input.getLabel() : null);
        // Null counts as enabled: null or TRUE enables both views, and only FALSE disables them.
        boolean enabled = !Boolean.FALSE.equals(mIsEnabled);
        getRoot().setEnabled(enabled);
        valueContainer.setEnabled(enabled);
        // The theme LiveData is read once here and not observed, so a new value recolors the label
        // only after another rebind; a null value keeps the previous text color.
        ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
        if (colors != null) {
            labelView.setTextColor(colors.getTitleTextColor());
        }
    }
}
