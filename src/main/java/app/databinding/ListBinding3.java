/*
 * Holds the zoom button and the nested binding of the included zoom controls, both passed in by
 * the subclass constructor, plus the status LiveData whose setter the subclass implements.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;

/**
 * Base of MapZoomBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ListBinding3 extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton zoomButton;

  /**
   * A binding of its own for the included layout, so its views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final ZoomControlsBinding zoomControls;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected ListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageButton zoomButton,
      ZoomControlsBinding zoomControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomButton = zoomButton;
    this.zoomControls = zoomControls;
  }

  /**
   * Implemented by the subclass, which stores the value in mStatus for getStatus to return.
   */
  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
