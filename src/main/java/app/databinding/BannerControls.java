/*
 * Holds the views of a summary item and four bindable variables: highlighted, visible, a LiveData
 * of theme colours and a title. The variables are set through abstract setters, so each subclass
 * decides how a change rebinds, and read back straight from their fields. The two flags are
 * primitive booleans, so they start as false and can never be null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of SummaryItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BannerControls extends ViewDataBinding {
  @NonNull
  public final FrameLayout summaryFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout summaryContent;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected boolean highlighted;

  @Bindable
  protected boolean visible;

  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  @Bindable
  protected String title;

  protected BannerControls(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout summaryFrame,
      TextView titleView,
      AppCompatImageView iconView,
      FrameLayout container,
      ConstraintLayout summaryContent,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryFrame = summaryFrame;
    this.titleView = titleView;
    this.iconView = iconView;
    this.container = container;
    this.summaryContent = summaryContent;
    this.subtitleView = subtitleView;
  }

  public abstract void setHighlighted(@Nullable boolean highlighted);

  @Nullable
  public boolean getHighlighted() {
    return highlighted;
  }

  public abstract void setVisible(@Nullable boolean visible);

  @Nullable
  public boolean getVisible() {
    return visible;
  }

  /**
   * The theme colours arrive wrapped in a LiveData. getScreenLiveData returns that holder itself,
   * not the value currently inside it.
   */
  public abstract void setScreenLiveData(@Nullable LiveData<ThemeColors> screenLiveData);

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }
}
