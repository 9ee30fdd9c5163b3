/*
 * Binds the see-all screen's toolbar and its title, observing the theme colours as LiveData in
 * local field slot 0. setThemeColors registers the LiveData and requests a rebind. A later change
 * of its value comes back through onFieldChange, which marks the binding dirty. executeBindings
 * clears that flag and paints the toolbar from the current value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * The global search see-all screen: a toolbar with the group title above the container of the
 * results fragment. The theme colours paint the toolbar and its title.
 */
public class SearchResultGridViewBinding extends ViewDataBinding {

    /** The screen's toolbar and the title text inside it. */
    public static final class ToolbarViews {
        @NonNull
        public final Toolbar toolbar;

        @NonNull
        public final TextView titleText;

        ToolbarViews(@NonNull Toolbar toolbar, @NonNull TextView titleText) {
            this.toolbar = toolbar;
            this.titleText = titleText;
        }
    }

    @NonNull
    public final ToolbarViews toolbarBinding;

    @Nullable
    protected LiveData<ThemeColors> themeColors;

    /**
     * Starts true, so the first pass after construction counts as pending. hasPendingBindings
     * reports the flag and executeBindings resets it.
     */
    private boolean dirty = true;

    public SearchResultGridViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is the theme colors LiveData.
        super(bindingComponent, root, 1);
        this.toolbarBinding = new ToolbarViews(requireView(root, R.id.toolbar), requireView(root, R.id.titleText));
        setRootTag(root);
    }

    @NonNull
    public static SearchResultGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_search_result_grid_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchResultGridViewBinding bind(@NonNull View view) {
        return new SearchResultGridViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Registering before storing moves the observation from the old LiveData to the new one. A
        // null argument just drops the old registration.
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

    /**
     * Only slot 0 exists. Returning true for it tells the base class the change needs a rebind;
     * any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a value change during the pass sets it again and is not lost.
        dirty = false;
        // A null LiveData or a null value both skip painting, leaving the toolbar's previous
        // colours in place.
        final ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
        if (colors != null) {
            toolbarBinding.toolbar.setBackgroundColor(colors.getScreenHeaderBackgroundColor());
            toolbarBinding.titleText.setTextColor(colors.getScreenHeaderTextColor());
        }
    }

    /**
     * Throws with the missing id's resource name, so a layout without the toolbar or titleText
     * fails as soon as it is bound rather than later.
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
