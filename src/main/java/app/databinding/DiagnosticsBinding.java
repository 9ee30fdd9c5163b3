/*
 * Binds fragment_diagnostics by looking up each required view under the root with requireView,
 * which throws if one is missing. The included toolbar is wrapped in its own binding. The theme
 * colours variable is only stored and read back: executeBindings is empty and hasPendingBindings
 * is always false, so the views must be filled and styled from outside. inflate attaches to the
 * parent only when asked, and bind uses the default binding component.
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
 * The diagnostics screen: its toolbar, the version, the auth version section, the build info and
 * the reset-configuration button.
 */
public class DiagnosticsBinding extends ViewDataBinding {

    @NonNull
    public final LogSettingToolbarBinding toolbarLayout;

    @NonNull
    public final android.widget.TextView versionText;

    @NonNull
    public final View authVersionContainer;

    @NonNull
    public final android.widget.TextView buildInfoText;

    @NonNull
    public final android.widget.Button resetConfigButton;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    public DiagnosticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Lookups run in field order, so the first missing id aborts construction with its
        // resource name and later fields are never reached. The toolbar include is found like any
        // other view and then bound.
        this.toolbarLayout = LogSettingToolbarBinding.bind(requireView(root, R.id.toolbarLayout));
        this.versionText = requireView(root, R.id.versionText);
        this.authVersionContainer = requireView(root, R.id.authVersionContainer);
        this.buildInfoText = requireView(root, R.id.buildInfoText);
        this.resetConfigButton = requireView(root, R.id.resetConfigButton);
        // Ties the root view to this binding. No first rebind is queued, since executeBindings has
        // nothing to do.
        setRootTag(root);
    }

    @NonNull
    public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies layout params. The view is
        // added afterwards only if attachToParent is true and parent is non-null, so a null parent
        // with true yields a detached view.
        final View view = inflater.inflate(R.layout.fragment_diagnostics, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DiagnosticsBinding bind(@NonNull View view) {
        return new DiagnosticsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
        // Only stored: no rebind is requested, and nothing in this class reads the field apart
        // from the getter.
        this.mThemeColors = themeColors;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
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
        // Requests a rebind even though executeBindings does nothing. hasPendingBindings stays
        // false regardless.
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
     * The layout holds no binding expressions; the screen code drives the views itself.
     */
    @Override
    protected void executeBindings() {
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // findChildViewById searches the root's descendants for the id. The cast to T is
        // unchecked, so a view of the wrong type fails only at the field assignment in the
        // constructor, with a ClassCastException.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
