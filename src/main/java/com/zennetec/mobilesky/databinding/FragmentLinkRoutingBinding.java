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
 * The screen shown while a link is being routed: a status view with its toolbar. The view model
 * variable is typed as the base class; the layout reads nothing from it.
 */
public class FragmentLinkRoutingBinding extends ViewDataBinding {
    @NonNull
    public final app.databinding.AppBarToolbarBinding statusView;

    @Nullable
    protected androidx.lifecycle.ViewModel mViewModel;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStateData;

    public FragmentLinkRoutingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.statusView = app.databinding.AppBarToolbarBinding.bind(requireView(root, R.id.status_view));
        setRootTag(root);
    }

    @NonNull
    public static FragmentLinkRoutingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkRoutingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.fragment_link_routing, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentLinkRoutingBinding bind(@NonNull View view) {
        return new FragmentLinkRoutingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public androidx.lifecycle.ViewModel getViewModel() {
        return mViewModel;
    }

    public void setStateData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> stateData) {
        this.mStateData = stateData;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getStateData() {
        return mStateData;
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
