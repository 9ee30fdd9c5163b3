/*
 * Data binding for the global search screen. The constructor finds the toolbar, the search field
 * and its three buttons with requireView, failing at construction if any is missing.
 * setThemeColors registers the LiveData in local field slot 0, so the library reports its value
 * changes through onFieldChange, which marks the binding dirty. executeBindings then paints the
 * toolbar background and the field's text and hint with the current colours.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.EditText;

import app.model.ThemeColors;

/**
 * The global search screen: the toolbar holding the search field with its clear, voice and image
 * buttons; the child fragments' containers below it are found by the fragment manager, not here.
 * The theme colours paint the toolbar and the field's text.
 */
public class FragmentGlobalSearchBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageButton voiceButton;

    @NonNull
    public final ImageButton imageButton;

    @Nullable
    protected LiveData<ThemeColors> themeColors;

    private boolean dirty = true;

    public FragmentGlobalSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is the theme colors LiveData.
        super(bindingComponent, root, 1);
        // requireView throws NullPointerException naming the id if any of these five views is
        // absent, so no half-filled binding is returned.
        this.toolbar = requireView(root, R.id.toolbar);
        this.searchField = requireView(root, R.id.searchField);
        this.clearButton = requireView(root, R.id.clearButton);
        this.voiceButton = requireView(root, R.id.voiceButton);
        this.imageButton = requireView(root, R.id.imageButton);
        // No rebind is requested here; the views keep their layout colours until setThemeColors or
        // invalidateAll schedules one.
        setRootTag(root);
    }

    @NonNull
    public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout params; the view is added
        // afterwards only when asked and a parent exists.
        final View view = inflater.inflate(R.layout.fragment_global_search, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentGlobalSearchBinding bind(@NonNull View view) {
        // Always creates a new binding with the default component; any binding already tagged on
        // the view is not reused.
        return new FragmentGlobalSearchBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Replaces whatever observable slot 0 held with the new LiveData; passing null just drops
        // the old registration.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; returning true tells the library to request a
        // rebind for this change.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Colours are read at bind time, so a null LiveData, or one with no value yet, leaves the
        // views as they are instead of resetting them.
        final ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
        if (colors != null) {
            toolbar.setBackgroundColor(colors.getScreenHeaderBackgroundColor());
            searchField.setTextColor(colors.getScreenHeaderTextColor());
            // The hint uses the same header text colour as the typed text.
            searchField.setHintTextColor(colors.getScreenHeaderTextColor());
        }
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // Searches only rootView's descendants; the generic result is an unchecked cast, so a view
        // of another type fails with ClassCastException where it is assigned.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
