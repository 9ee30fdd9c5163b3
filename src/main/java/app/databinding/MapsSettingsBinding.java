/*
 * Binds the maps settings layout by finding its views under the root with requireView, which
 * throws if any is missing, and wraps the included toolbar with LogSettingToolbarBinding.bind.
 * inflate always inflates without attaching, adds the view to the parent only when asked, and then
 * binds it. The two LiveData variables are plain fields whose setters just store them.
 * executeBindings is empty and hasPendingBindings always returns false, so the screen code reads
 * the values back and drives the views itself.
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
 * The maps settings screen: its toolbar, the cache size with the clear-cache action and its
 * helper text, and the zoom buttons and map patterns switches.
 */
public class MapsSettingsBinding extends ViewDataBinding {

    /**
     * A nested binding over the included toolbar's root, with its own dirty flag and rebind cycle
     * separate from this binding's.
     */
    @NonNull
    public final LogSettingToolbarBinding toolbarLayout;

    @NonNull
    public final android.widget.TextView cacheSizeTextView;

    @NonNull
    public final android.widget.TextView helperTextView;

    @NonNull
    public final android.widget.TextView clearCacheTextView;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat zoomSwitch;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mapPatternsSwitch;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    @Nullable
    protected androidx.lifecycle.LiveData<Boolean> mIsDark;

    public MapsSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // requireView returns the include's root view, and LogSettingToolbarBinding.bind then
        // builds the toolbar binding over it through DataBindingUtil.
        this.toolbarLayout = LogSettingToolbarBinding.bind(requireView(root, R.id.toolbarLayout));
        this.cacheSizeTextView = requireView(root, R.id.cacheSizeTextView);
        this.helperTextView = requireView(root, R.id.helperTextView);
        this.clearCacheTextView = requireView(root, R.id.clearCacheTextView);
        this.zoomSwitch = requireView(root, R.id.zoomSwitch);
        this.mapPatternsSwitch = requireView(root, R.id.mapPatternsSwitch);
        // Runs after every lookup, so if any requireView throws, the root is never tagged and no
        // binding exists.
        setRootTag(root);
    }

    @NonNull
    public static MapsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attach false. For example, inflate(inflater, container, true) adds
        // the view to container, while inflate(inflater) leaves it without a parent.
        final View view = inflater.inflate(R.layout.maps_settings, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MapsSettingsBinding bind(@NonNull View view) {
        return new MapsSettingsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores the LiveData and requests no rebind, so assigning a new one updates nothing on screen
     * by itself.
     */
    public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
        return mThemeColors;
    }

    /**
     * Like setThemeColors, this only stores the reference; null is accepted and getIsDark returns
     * it as is.
     */
    public void setIsDark(@Nullable androidx.lifecycle.LiveData<Boolean> isDark) {
        this.mIsDark = isDark;
    }

    @Nullable
    public androidx.lifecycle.LiveData<Boolean> getIsDark() {
        return mIsDark;
    }

    /**
     * The variables have no fixed binding ids here: they are set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so only the typed setters assign these variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The rebind it requests only reaches the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so callers that check for pending bindings never find any here.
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
        // findChildViewById searches the root's descendants, not the root itself. A missing id
        // throws a NullPointerException carrying its full resource name.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
