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
 * The full-screen custom map of a parameter: the map, its floor and item lists, the carousel of picked spaces and the confirm and cancel buttons.
 */
public class ParameterMapBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @NonNull
    public final MapToolbarBinding toolbar;

    @NonNull
    public final com.dalrorix.sdk.MPIMapView mapView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.view.View overlay;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView floorList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView carouselList;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.LinearLayout footer;

    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;

    @Nullable
    protected custommap.CustomMapViewModel mViewModel;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    public ParameterMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.layout = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.toolbar = MapToolbarBinding.bind(requireView(root, R.id.toolbar));
        this.mapView = requireView(root, R.id.mapView);
        this.imageView = requireView(root, R.id.imageView);
        this.overlay = requireView(root, R.id.overlay);
        this.floorList = requireView(root, R.id.floorList);
        this.itemList = requireView(root, R.id.itemList);
        this.carouselList = requireView(root, R.id.carouselList);
        this.titleText = requireView(root, R.id.titleText);
        this.footer = requireView(root, R.id.footer);
        this.confirmButton = requireView(root, R.id.confirmButton);
        this.cancelButton = requireView(root, R.id.cancelButton);
        setRootTag(root);
    }

    @NonNull
    public static ParameterMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParameterMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.parameter_map, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParameterMapBinding bind(@NonNull View view) {
        return new ParameterMapBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable custommap.CustomMapViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public custommap.CustomMapViewModel getViewModel() {
        return mViewModel;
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
