/*
 * Binding for a filter row: it finds a title and a radio group with three buttons, failing fast
 * with a named error if any is missing. It stores theme colours but never applies them.
 * executeBindings is empty and hasPendingBindings always returns false, so nothing here updates a
 * view; callers set texts and checks through the public view fields. Instances come from inflate,
 * which inflates boolean_filter and passes the view to bind, or from bind on an existing view.
 */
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
 * A yes/no filter row: the title and a group of three radio buttons, in the order no selection,
 * yes, no (the adapter reads the saved value from the child's position).
 */
public class BooleanFilterBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @NonNull
    public final android.widget.RadioGroup radioGroup1;

    @NonNull
    public final android.widget.RadioButton radio0;

    @NonNull
    public final android.widget.RadioButton radio1;

    @NonNull
    public final android.widget.RadioButton radio2;

    @Nullable
    protected app.model.ThemeColors mItem;

    public BooleanFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // requireView throws instead of returning null, so every final view field is non-null once
        // the constructor returns.
        this.title = requireView(root, R.id.title);
        this.radioGroup1 = requireView(root, R.id.radio_group_1);
        this.radio0 = requireView(root, R.id.radio_0);
        this.radio1 = requireView(root, R.id.radio_1);
        this.radio2 = requireView(root, R.id.radio_2);
        setRootTag(root);
    }

    @NonNull
    public static BooleanFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooleanFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so that the row's own root is returned rather than the
        // parent, which is what bind needs. The view is added to the parent afterwards only when
        // attachToParent is true and a parent was given. With a null parent, the root's layout
        // params from the XML are not applied.
        final View view = inflater.inflate(R.layout.boolean_filter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BooleanFilterBinding bind(@NonNull View view) {
        return new BooleanFilterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setItem(@Nullable app.model.ThemeColors item) {
        // Stored only; no rebind is requested, since executeBindings reads nothing.
        this.mItem = item;
    }

    @Nullable
    public app.model.ThemeColors getItem() {
        return mItem;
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
        // Requests a rebind, but because executeBindings is empty the pass changes no view.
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
     * The layout holds no binding expressions; the adapter sets the texts and colours itself.
     */
    @Override
    protected void executeBindings() {
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // Searches the root's descendants for the id; a null result means the inflated layout
        // lacks that view.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The resource name has the form package:id/radio_0, so the error names exactly which
            // view is absent.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
