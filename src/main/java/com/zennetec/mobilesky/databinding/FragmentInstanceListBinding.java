package com.zennetec.mobilesky.databinding;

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
 * The instance list: its toolbar, and the list of instances inside the container that hosts its
 * snackbars.
 */
public class FragmentInstanceListBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.nowviews.ThemedToolbar toolbar;

    @NonNull
    public final android.widget.FrameLayout snackbarContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    @Nullable
    protected androidx.lifecycle.LiveData<app.environments.EnvironmentModelList> mEnvironments;

    public FragmentInstanceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = requireView(root, R.id.toolbar);
        this.snackbarContainer = requireView(root, R.id.snackbar_container);
        this.recyclerView = requireView(root, R.id.recycler_view);
        setRootTag(root);
    }

    @NonNull
    public static FragmentInstanceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstanceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.fragment_instance_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentInstanceListBinding bind(@NonNull View view) {
        return new FragmentInstanceListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
        return mThemeColors;
    }

    public void setEnvironments(@Nullable androidx.lifecycle.LiveData<app.environments.EnvironmentModelList> environments) {
        this.mEnvironments = environments;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.environments.EnvironmentModelList> getEnvironments() {
        return mEnvironments;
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
