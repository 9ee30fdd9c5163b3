/*
 * Binds a search suggestion row, observing the theme colours as LiveData in local field slot 0.
 * setThemeColors registers the LiveData, marks the binding dirty and requests a rebind. Later
 * value changes arrive through onFieldChange. executeBindings tints the text and the fill button
 * with the same title colour taken from the current value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
 * One global search suggestion row: the suggested term and the button that fills it into the
 * search field. The theme colours paint the text and the button.
 */
public class SearchSuggestionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView suggestionText;

    @NonNull
    public final ImageButton fillButton;

    @Nullable
    protected LiveData<ThemeColors> themeColors;

    /**
     * True from construction, so the first executeBindings pass counts as pending. It is reset at
     * the start of each pass.
     */
    private boolean dirty = true;

    public SearchSuggestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is the theme colors LiveData.
        super(bindingComponent, root, 1);
        this.suggestionText = requireView(root, R.id.suggestionText);
        this.fillButton = requireView(root, R.id.fillButton);
        setRootTag(root);
    }

    @NonNull
    public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent for its layout params, but attached by hand, and only when
        // attachToParent is set and parent is non-null.
        final View view = inflater.inflate(R.layout.search_suggestion_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchSuggestionItemBinding bind(@NonNull View view) {
        return new SearchSuggestionItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        // Moves the observation to the new LiveData before storing it. A null argument unregisters
        // the old one and leaves nothing observed.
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
        // Returning true for slot 0 asks for a rebind; no other slot is ever registered.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With a null LiveData or a null value nothing is painted, so the row keeps its earlier
        // colours.
        final ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
        if (colors != null) {
            suggestionText.setTextColor(colors.getTitleTextColor());
            // The colour filter uses the same title colour as the text, so the icon and the term
            // always match.
            fillButton.setColorFilter(colors.getTitleTextColor());
        }
    }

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
