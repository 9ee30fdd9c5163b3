/*
 * Holds the seven views of a map screen: an offline cloud indicator, the map container and
 * overlay, the map view, a FrameLayout and title and subtitle texts. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores each view once. It
 * declares no bindable variables and no setters, so it only gives typed access to the views.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of MapScreenBinding5: the views it binds, set once by the constructor, and its variables.
 */
public abstract class MapScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mapContainer;

  @NonNull
  public final android.view.View mapOverlay;

  /**
   * A library MapView; this class only keeps the reference and calls none of its methods.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  @NonNull
  public final android.widget.FrameLayout view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  /**
   * The views arrive in field order; titleText and subtitleText share a type, so swapping those
   * two arguments still compiles.
   */
  protected MapScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud,
      androidx.constraintlayout.widget.ConstraintLayout mapContainer,
      android.view.View mapOverlay,
      com.google.android.gms.maps.MapView mapView,
      android.widget.FrameLayout view0,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloud = offlineCloud;
    this.mapContainer = mapContainer;
    this.mapOverlay = mapOverlay;
    this.mapView = mapView;
    this.view0 = view0;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
