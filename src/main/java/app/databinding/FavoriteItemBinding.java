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
 * A favorite row that swipes open to show its open and remove buttons.
 */
public class FavoriteItemBinding extends ViewDataBinding {

    @NonNull
    public final com.daimajia.swipe.SwipeLayout swipeLayout;

    @NonNull
    public final android.widget.TextView openButton;

    @NonNull
    public final android.widget.TextView removeButton;

    @NonNull
    public final FavoriteItemContentBinding favoriteItem;

    @Nullable
    protected java.lang.Boolean mDisabled;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    public FavoriteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.swipeLayout = (com.daimajia.swipe.SwipeLayout) root;
        this.openButton = requireView(root, R.id.openButton);
        this.removeButton = requireView(root, R.id.removeButton);
        this.favoriteItem = FavoriteItemContentBinding.bind(requireView(root, R.id.favoriteItem));
        setRootTag(root);
    }

    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.favorite_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FavoriteItemBinding bind(@NonNull View view) {
        return new FavoriteItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setDisabled(@Nullable java.lang.Boolean disabled) {
        this.mDisabled = disabled;
    }

    @Nullable
    public java.lang.Boolean getDisabled() {
        return mDisabled;
    }

    public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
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
