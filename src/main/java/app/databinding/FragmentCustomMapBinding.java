/*
 * Abstract binding for a map fragment layout: it exposes twenty-seven view references, among them
 * a drawer, coordinators, a map view, a floor spinner, two progress views and two barriers, plus
 * one included toolbar binding, and three bindable inputs for header colors, venue state and map
 * state. inflate builds the fragmentCustomMap layout and returns the concrete subclass, which
 * implements the three setters. The getters only read the protected fields and compute nothing,
 * and all view fields are final, so they are fixed once construction finishes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;

public abstract class FragmentCustomMapBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final BannerMessageView offlineBanner;

    /**
     * Holds the binding object of an included layout, not a view, so that layout's views are
     * reached through its own fields.
     */
    @NonNull
    public final CustomMapBinding toolbarContent;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final CoordinatorLayout mainCoordinator;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final View overlay;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ProgressView loadingView;

    /**
     * A Barrier only positions other views inside its ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Barrier contentBarrier;

    /**
     * Kept apart from mainCoordinator so each coordinator can be targeted on its own, for example
     * as the parent of a snackbar.
     */
    @NonNull
    public final CoordinatorLayout snackbarCoordinator;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout infoPanel;

    @NonNull
    public final MPIMapView mapView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Spinner floorSpinner;

    @NonNull
    public final ProgressView spinnerView;

    @NonNull
    public final Barrier footerBarrier;

    @Bindable
    protected ThemeColors mHeaderState;

    @Bindable
    protected CustomMapViewModel mVenueState;

    @Bindable
    protected CustomMapViewModel2 mMapState;

    /**
     * The subclass must pass the views in exactly this parameter order; because several parameters
     * share a type (ConstraintLayout, TextView, MaterialButton, View, ProgressView, Barrier),
     * swapping two of them would compile and then bind the wrong view.
     */
    protected FragmentCustomMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, ImageView menuImage, BannerMessageView offlineBanner,
        CustomMapBinding toolbarContent, ConstraintLayout rootLayout, FrameLayout contentFrame,
        View divider, ConstraintLayout bottomPanel, CoordinatorLayout mainCoordinator,
        MaterialButton primaryButton, View overlay, DrawerLayout drawerLayout, TextView titleText,
        MaterialButton secondaryButton, ProgressView loadingView, Barrier contentBarrier,
        CoordinatorLayout snackbarCoordinator, TextView subtitleText, ConstraintLayout infoPanel,
        MPIMapView mapView, TextView addressText, LinearLayout actionBar, TextView statusText,
        View separator, ImageView iconImage, Spinner floorSpinner, ProgressView spinnerView,
        Barrier footerBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.menuImage = menuImage;
        this.offlineBanner = offlineBanner;
        this.toolbarContent = toolbarContent;
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.divider = divider;
        this.bottomPanel = bottomPanel;
        this.mainCoordinator = mainCoordinator;
        this.primaryButton = primaryButton;
        this.overlay = overlay;
        this.drawerLayout = drawerLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.loadingView = loadingView;
        this.contentBarrier = contentBarrier;
        this.snackbarCoordinator = snackbarCoordinator;
        this.subtitleText = subtitleText;
        this.infoPanel = infoPanel;
        this.mapView = mapView;
        this.addressText = addressText;
        this.actionBar = actionBar;
        this.statusText = statusText;
        this.separator = separator;
        this.iconImage = iconImage;
        this.floorSpinner = floorSpinner;
        this.spinnerView = spinnerView;
        this.footerBarrier = footerBarrier;
    }

    /**
     * Implemented by the subclass; the three setters can be called in any order and each may
     * receive null.
     */
    public abstract void setHeaderState(@Nullable ThemeColors HeaderState);

    public abstract void setVenueState(@Nullable CustomMapViewModel VenueState);

    public abstract void setMapState(@Nullable CustomMapViewModel2 MapState);

    @NonNull
    public static FragmentCustomMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default binding component,
        // which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCustomMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only because fragmentCustomMap is bound to a subclass of this type;
        // another layout id would throw ClassCastException.
        return (FragmentCustomMapBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragmentCustomMap, root, attachToRoot, _bindingComponent);
    }

  @Nullable
  public ThemeColors getHeaderState() {
    return mHeaderState;
  }

  @Nullable
  public CustomMapViewModel getVenueState() {
    return mVenueState;
  }

  @Nullable
  public CustomMapViewModel2 getMapState() {
    return mMapState;
  }
}
