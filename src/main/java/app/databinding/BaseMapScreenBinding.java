package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.zennetec.mobilesky.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of MapScreenBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseMapScreenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mapRecyclerView;

  @NonNull
  public final SelectedPoiBinding selectedPoi;

  @NonNull
  public final FrameLayout mapFooterFrame;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group mapOverlayGroup;

  @NonNull
  public final Group mapContentGroup;

  @NonNull
  public final Guideline mapGuideline;

  @NonNull
  public final ToolbarParameterModalBinding toolbarParameterModal;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final MapLoadFailureBinding mapLoadFailure;

  @NonNull
  public final MoreActionsButtonBinding moreActions;

  @NonNull
  public final NoAvailableSpacesBinding noSpaces;

  @NonNull
  public final NothingMatchedBinding nothingMatched;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final AllPoiHeaderBinding poiHeader;

  @NonNull
  public final ZoomControlsBinding zoomControls;

  @NonNull
  public final Barrier mapBarrier;

  @Bindable
  protected LiveData<ThemeColors> theme;

  /** The progress shown while the map loads; looked up by id. */
  public final View progressView;

  // The indoor map holder's map container and theme (ParameterIndoorMapReservationViewHolder).
  public final android.widget.FrameLayout mapLayoutContainer;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;

  protected BaseMapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mapRecyclerView,
      SelectedPoiBinding selectedPoi,
      FrameLayout mapFooterFrame,
      View headerView,
      TextView titleText,
      Group mapOverlayGroup,
      Group mapContentGroup,
      Guideline mapGuideline,
      ToolbarParameterModalBinding toolbarParameterModal,
      FrameLayout mapFrame,
      MapLoadFailureBinding mapLoadFailure,
      MoreActionsButtonBinding moreActions,
      NoAvailableSpacesBinding noSpaces,
      NothingMatchedBinding nothingMatched,
      ImageView iconView,
      FrameLayout backgroundView,
      AllPoiHeaderBinding poiHeader,
      ZoomControlsBinding zoomControls,
      Barrier mapBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapLayoutContainer = _root.findViewById(com.zennetec.mobilesky.R.id.map_layout_container);
    this.progressView = _root.findViewById(R.id.progressView);
    this.mapRecyclerView = mapRecyclerView;
    this.selectedPoi = selectedPoi;
    this.mapFooterFrame = mapFooterFrame;
    this.headerView = headerView;
    this.titleText = titleText;
    this.mapOverlayGroup = mapOverlayGroup;
    this.mapContentGroup = mapContentGroup;
    this.mapGuideline = mapGuideline;
    this.toolbarParameterModal = toolbarParameterModal;
    this.mapFrame = mapFrame;
    this.mapLoadFailure = mapLoadFailure;
    this.moreActions = moreActions;
    this.noSpaces = noSpaces;
    this.nothingMatched = nothingMatched;
    this.iconView = iconView;
    this.backgroundView = backgroundView;
    this.poiHeader = poiHeader;
    this.zoomControls = zoomControls;
    this.mapBarrier = mapBarrier;
  }

  public abstract void setTheme(@Nullable LiveData<ThemeColors> theme);

  @Nullable
  public LiveData<ThemeColors> getTheme() {
    return theme;
  }

  @NonNull
  public static BaseMapScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseMapScreenBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_indoor_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> status) {
    this.mStatus = status;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }

  // The reservation screen (IndoorMapReservationPseudoFragment) reads the views below under these
  // names: the included screens it shows and hides, and the floor views looked up by id.

  /** The carousel of reservable places. */
  @NonNull
  public RecyclerView getCarouselRecyclerView() {
    return mapRecyclerView;
  }

  @NonNull
  public AllPoiHeaderBinding getAllPoiHeader() {
    return poiHeader;
  }

  @NonNull
  public ZoomControlsBinding getZoomButtons() {
    return zoomControls;
  }

  /** Shown when the picked floor has no available spaces. */
  @NonNull
  public NoAvailableSpacesBinding getEmptyState() {
    return noSpaces;
  }

  /** Shown when a floor is picked but nothing on it matches. */
  @NonNull
  public NothingMatchedBinding getLoadingState() {
    return nothingMatched;
  }

  /** Shown when the map fails to load. */
  @NonNull
  public MapLoadFailureBinding getErrorState() {
    return mapLoadFailure;
  }

  /** The list of the places the user selected, with its header. */
  public ItemListBinding getItemList() {
    return DataBindingUtil.bind(getRoot().findViewById(R.id.item_list));
  }

  /** The floor selector's button bar. */
  public VelnoRiaButtonBinding getVelnoRia() {
    return VelnoRiaButtonBinding.bind(getRoot().findViewById(R.id.velno_ria));
  }

  /** Opens the floor selector. */
  public View getOpenVelnoRiaView() {
    return getRoot().findViewById(R.id.open_velno_ria_view);
  }

  /** Progress shown while another floor loads. */
  public View getFloorChangeProgressView() {
    return getRoot().findViewById(R.id.floor_change_progress_view);
  }

  /** The current floor's name. */
  public android.widget.TextView getFloorDisplayTextView() {
    return getRoot().findViewById(R.id.floor_display_text_view);
  }

  public View getFloorDisplayShadowView() {
    return getRoot().findViewById(R.id.floor_display_shadow_view);
  }

  /** The views of the all-places state. */
  public Group getGroupAllPoi() {
    return getRoot().findViewById(R.id.group_all_poi);
  }

  /** The views of the selected-places state. */
  public Group getGroupSelectedPoi() {
    return getRoot().findViewById(R.id.group_selected_poi);
  }
}
