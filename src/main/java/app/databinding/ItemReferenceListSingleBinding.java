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
 * A row of a single-select reference list: the radio button, the item's card and the notice shown
 * instead of both for a record the user may not see.
 */
public class ItemReferenceListSingleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout itemLayout;

    @NonNull
    public final android.widget.RadioButton parameterSingleSelectReferenceListRadioButton;

    @NonNull
    public final android.widget.FrameLayout sgvContainer;

    @NonNull
    public final android.widget.TextView restrictedAccessControlView;

    @Nullable
    protected app.model.ThemeColors mThemeColors;

    public ItemReferenceListSingleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.itemLayout = requireView(root, R.id.item_layout);
        this.parameterSingleSelectReferenceListRadioButton = requireView(root, R.id.parameter_single_select_reference_list_radio_button);
        this.sgvContainer = requireView(root, R.id.sgv_container);
        this.restrictedAccessControlView = requireView(root, R.id.restricted_access_control_view);
        setRootTag(root);
    }

    @NonNull
    public static ItemReferenceListSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferenceListSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.item_reference_list_single, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemReferenceListSingleBinding bind(@NonNull View view) {
        return new ItemReferenceListSingleBinding(DataBindingUtil.getDefaultComponent(), view);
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
