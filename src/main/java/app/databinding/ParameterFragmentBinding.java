/*
 * Binds the parameter_fragment layout and paints its root with the theme's background color.
 * inflate or bind looks up the required container by id and fails with the resource name if it is
 * missing. Setting the theme colors LiveData observes it in slot 0, marks the binding dirty and
 * requests a rebind. Each later emission reaches onFieldChange, which marks the binding dirty
 * again so the next executeBindings repaints the background from the current value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * The parameter screen's host: the container its child fragments are switched in, on the theme's
 * background.
 */
public class ParameterFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout parameterTemplateContainer;

    @Nullable
    protected LiveData<ThemeColors> themeColors;

    /**
     * Starts true so the first executeBindings applies the colors. Each executeBindings clears it,
     * and the setter, invalidateAll or a slot-0 change sets it again.
     */
    private boolean dirty = true;

    public ParameterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is the theme colors LiveData.
        super(bindingComponent, root, 1);
        this.parameterTemplateContainer = requireView(root, R.id.parameterTemplateContainer);
        setRootTag(root);
    }

    @NonNull
    public static ParameterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached so the parent still supplies layout params. It is added
        // only when attachToParent is true and a parent exists.
        final View view = inflater.inflate(R.layout.parameter_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParameterFragmentBinding bind(@NonNull View view) {
        return new ParameterFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Registering before storing makes the binding observe the new LiveData and drop the old
        // one. A null argument only stops observing slot 0.
        updateLiveDataRegistration(0, themeColors);
        this.themeColors = themeColors;
        dirty = true;
        requestRebind();
    }

    @Nullable
    public LiveData<ThemeColors> getThemeColors() {
        return themeColors;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled here, so callers must use the typed setter.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and returning true tells the base class that a rebind
        // is needed.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null LiveData or an unset value leaves the background as the layout had it.
        final ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
        if (colors != null) {
            getRoot().setBackgroundColor(colors.getBackgroundColor());
        }
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        // The exception names the view's resource, so a layout without the container fails at bind
        // time instead of leaving a null field.
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
