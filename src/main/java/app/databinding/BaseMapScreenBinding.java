package app.databinding;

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
  public final RecyclerView ThemeAdapters;

  @NonNull
  public final SelectedPoiBinding ViewAdapters;

  @NonNull
  public final FrameLayout selectedPoi;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group toolbarParameterModal;

  @NonNull
  public final Group mapLoadFailure;

  @NonNull
  public final Guideline moreActions;

  @NonNull
  public final ToolbarParameterModalBinding noSpaces;

  @NonNull
  public final FrameLayout nothingMatched;

  @NonNull
  public final MapLoadFailureBinding iconView;

  @NonNull
  public final MoreActionsButtonBinding backgroundView;

  @NonNull
  public final NoAvailableSpacesBinding zoomControls;

  @NonNull
  public final NothingMatchedBinding view7;

  @NonNull
  public final ImageView view3;

  @NonNull
  public final FrameLayout poiHeader;

  @NonNull
  public final AllPoiHeaderBinding view8;

  @NonNull
  public final ZoomControlsBinding view10;

  @NonNull
  public final Barrier mapBarrier;

  @Bindable
  protected LiveData<ThemeColors> theme;

  protected BaseMapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ThemeAdapters,
      SelectedPoiBinding ViewAdapters,
      FrameLayout selectedPoi,
      View headerView,
      TextView titleText,
      Group toolbarParameterModal,
      Group mapLoadFailure,
      Guideline moreActions,
      ToolbarParameterModalBinding noSpaces,
      FrameLayout nothingMatched,
      MapLoadFailureBinding iconView,
      MoreActionsButtonBinding backgroundView,
      NoAvailableSpacesBinding zoomControls,
      NothingMatchedBinding view7,
      ImageView view3,
      FrameLayout poiHeader,
      AllPoiHeaderBinding view8,
      ZoomControlsBinding view10,
      Barrier mapBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ThemeAdapters = ThemeAdapters;
    this.ViewAdapters = ViewAdapters;
    this.selectedPoi = selectedPoi;
    this.headerView = headerView;
    this.titleText = titleText;
    this.toolbarParameterModal = toolbarParameterModal;
    this.mapLoadFailure = mapLoadFailure;
    this.moreActions = moreActions;
    this.noSpaces = noSpaces;
    this.nothingMatched = nothingMatched;
    this.iconView = iconView;
    this.backgroundView = backgroundView;
    this.zoomControls = zoomControls;
    this.view7 = view7;
    this.view3 = view3;
    this.poiHeader = poiHeader;
    this.view8 = view8;
    this.view10 = view10;
    this.mapBarrier = mapBarrier;
  }

  public abstract void setTheme(@Nullable LiveData<ThemeColors> theme);

  @Nullable
  public LiveData<ThemeColors> getTheme() {
    return theme;
  }
}
