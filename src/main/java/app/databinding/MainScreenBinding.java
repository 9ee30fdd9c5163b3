/*
 * Holds the twenty-seven views of the main map screen and three bindable values: a ThemeColors
 * header state, a CustomMapViewModel2 map state and a CustomMapViewModel venue state. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores each view in a final field of the same name. One of the fields, BottomSheetState, is the
 * binding of an included layout rather than a single view. Each value has an abstract setter for a
 * subclass and a getter that returns its protected field.
 */
package app.databinding;

import android.view.View;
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
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import app.model.ThemeColors;
import com.dalrorix.sdk.MPIMapView;
import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import custommap2.CustomMapViewModel2;
import custommap2.CustomMapViewModel;

/**
 * Base of MapScreenBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
  /**
   * The field named ProgressView is an ImageButton; the ProgressView type itself is used by
   * primaryButton and separator further down.
   */
  @NonNull
  public final ImageButton ProgressView;

  @NonNull
  public final ImageView BindingAdapters;

  @NonNull
  public final BannerMessageView ViewBindings;

  /**
   * BottomSheetState holds a whole CustomMapBinding, so the views of that included layout are
   * reached through it.
   */
  @NonNull
  public final CustomMapBinding BottomSheetState;

  @NonNull
  public final ConstraintLayout LoadState;

  @NonNull
  public final FrameLayout NavigationPhase;

  /**
   * ThemeBindings, divider and mapView are declared as plain View, so a caller gets only View
   * methods unless it casts.
   */
  @NonNull
  public final View ThemeBindings;

  @NonNull
  public final ConstraintLayout custom_map_bottom_sheet;

  @NonNull
  public final CoordinatorLayout offlineBanner;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final View divider;

  /**
   * Go by the declared types: toolbarContent is a DrawerLayout, while drawerLayout below is a
   * ConstraintLayout.
   */
  @NonNull
  public final DrawerLayout toolbarContent;

  @NonNull
  public final TextView bottomPanel;

  @NonNull
  public final MaterialButton mainCoordinator;

  @NonNull
  public final ProgressView primaryButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView overlay;

  @NonNull
  public final ConstraintLayout drawerLayout;

  /**
   * secondaryButton is declared with the map view type imported from the map SDK, not with a
   * button type.
   */
  @NonNull
  public final MPIMapView secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView snackbarCoordinator;

  @NonNull
  public final View mapView;

  @NonNull
  public final ImageView menuImage;

  /**
   * actionBar is a Spinner, so its choices come from whatever adapter a caller sets on it.
   */
  @NonNull
  public final Spinner actionBar;

  @NonNull
  public final ProgressView separator;

  /**
   * iconImage is a ConstraintLayout Barrier, a helper that positions other views from their edges
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier iconImage;

  /**
   * The three bindable fields are protected so a subclass's setters can assign them; they stay
   * null until then.
   */
  @Bindable
  protected ThemeColors mHeaderState;

  @Bindable
  protected CustomMapViewModel2 mMapState;

  @Bindable
  protected CustomMapViewModel mVenueState;

  /**
   * The views arrive in the same order as the fields. Several share a type (five TextViews, three
   * ConstraintLayouts, two MaterialButtons), so swapping two arguments of one type still compiles
   * and silently stores the wrong views.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ProgressView,
      ImageView BindingAdapters,
      BannerMessageView ViewBindings,
      CustomMapBinding BottomSheetState,
      ConstraintLayout LoadState,
      FrameLayout NavigationPhase,
      View ThemeBindings,
      ConstraintLayout custom_map_bottom_sheet,
      CoordinatorLayout offlineBanner,
      MaterialButton backButton,
      View divider,
      DrawerLayout toolbarContent,
      TextView bottomPanel,
      MaterialButton mainCoordinator,
      ProgressView primaryButton,
      CoordinatorLayout rootLayout,
      TextView overlay,
      ConstraintLayout drawerLayout,
      MPIMapView secondaryButton,
      TextView titleText,
      LinearLayout loadingView,
      TextView snackbarCoordinator,
      View mapView,
      ImageView menuImage,
      Spinner actionBar,
      ProgressView separator,
      Barrier iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressView = ProgressView;
    this.BindingAdapters = BindingAdapters;
    this.ViewBindings = ViewBindings;
    this.BottomSheetState = BottomSheetState;
    this.LoadState = LoadState;
    this.NavigationPhase = NavigationPhase;
    this.ThemeBindings = ThemeBindings;
    this.custom_map_bottom_sheet = custom_map_bottom_sheet;
    this.offlineBanner = offlineBanner;
    this.backButton = backButton;
    this.divider = divider;
    this.toolbarContent = toolbarContent;
    this.bottomPanel = bottomPanel;
    this.mainCoordinator = mainCoordinator;
    this.primaryButton = primaryButton;
    this.rootLayout = rootLayout;
    this.overlay = overlay;
    this.drawerLayout = drawerLayout;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.snackbarCoordinator = snackbarCoordinator;
    this.mapView = mapView;
    this.menuImage = menuImage;
    this.actionBar = actionBar;
    this.separator = separator;
    this.iconImage = iconImage;
  }

  /**
   * Abstract, like the other two setters; each getter below returns its field unchanged, so null
   * means it was never assigned or was assigned null.
   */
  public abstract void setHeaderState(@Nullable ThemeColors headerState);

  @Nullable
  public ThemeColors getHeaderState() {
    return mHeaderState;
  }

  public abstract void setMapState(@Nullable CustomMapViewModel2 mapState);

  @Nullable
  public CustomMapViewModel2 getMapState() {
    return mMapState;
  }

  public abstract void setVenueState(@Nullable CustomMapViewModel venueState);

  @Nullable
  public CustomMapViewModel getVenueState() {
    return mVenueState;
  }
}
