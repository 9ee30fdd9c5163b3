package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * A selected item of a multi-select reference parameter: its check box and its display value.
 */
public class ParameterMultiSelectReferenceListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout parameterMultiSelectReferenceListItemContainer;

    @NonNull
    public final android.widget.CheckBox parameterMultiSelectReferenceListItemCheckbox;

    @NonNull
    public final android.widget.TextView parameterMultiSelectReferenceListItemText;

    @Nullable
    protected java.lang.Boolean mIsOffline;

    @Nullable
    protected app.model.ThemeColors mThemeColors;

    public ParameterMultiSelectReferenceListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.parameterMultiSelectReferenceListItemContainer = requireView(root, R.id.parameter_multi_select_reference_list_item_container);
        this.parameterMultiSelectReferenceListItemCheckbox = requireView(root, R.id.parameter_multi_select_reference_list_item_checkbox);
        this.parameterMultiSelectReferenceListItemText = requireView(root, R.id.parameter_multi_select_reference_list_item_text);
        setRootTag(root);
    }

    @NonNull
    public static ParameterMultiSelectReferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParameterMultiSelectReferenceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.parameter_multi_select_reference_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParameterMultiSelectReferenceListItemBinding bind(@NonNull View view) {
        return new ParameterMultiSelectReferenceListItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setIsOffline(@Nullable java.lang.Boolean isOffline) {
        this.mIsOffline = isOffline;
    }

    @Nullable
    public java.lang.Boolean getIsOffline() {
        return mIsOffline;
    }

    public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public app.model.ThemeColors getThemeColors() {
        return mThemeColors;
    }

    /**
     * The variables have no fixed binding ids here: they are set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout holds no binding expressions; the screen code reads the variables back and styles
     * the views itself.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Fails fast with the resource name when the layout lacks a bound view, instead of leaving a
     * null field.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
