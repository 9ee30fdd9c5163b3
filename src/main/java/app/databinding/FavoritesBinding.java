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
 * The favorites screen: its toolbar, the sort order, the pull-to-refresh list of favorites and the empty state.
 */
public class FavoritesBinding extends ViewDataBinding {

    @NonNull
    public final AppBarToolbarBinding toolbarLayout;

    @NonNull
    public final android.widget.TextView tvSortType;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favoritesRecycler;

    @NonNull
    public final android.widget.TextView emptyState;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColorsLiveData;

    /** The screen's view model, typed as the base class; the layout reads nothing from it. */
    @Nullable
    protected androidx.lifecycle.ViewModel mVm;

    public FavoritesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = AppBarToolbarBinding.bind(requireView(root, R.id.toolbarLayout));
        this.tvSortType = requireView(root, R.id.tvSortType);
        this.swipeContainer = requireView(root, R.id.swipeContainer);
        this.favoritesRecycler = requireView(root, R.id.favoritesRecycler);
        this.emptyState = requireView(root, R.id.emptyState);
        setRootTag(root);
    }

    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.favorites, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FavoritesBinding bind(@NonNull View view) {
        return new FavoritesBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColorsLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColorsLiveData) {
        this.mThemeColorsLiveData = themeColorsLiveData;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColorsLiveData() {
        return mThemeColorsLiveData;
    }

    public void setVm(@Nullable androidx.lifecycle.ViewModel vm) {
        this.mVm = vm;
    }

    @Nullable
    public androidx.lifecycle.ViewModel getVm() {
        return mVm;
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
