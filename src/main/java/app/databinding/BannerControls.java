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
  public final FrameLayout BindingAdapters;

  @NonNull
  public final TextView ViewStateAdapters;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout summaryContent;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected boolean highlighted;

  @Bindable
  protected boolean visible;

  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  @Bindable
  protected String title;

  protected BannerControls(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout BindingAdapters,
      TextView ViewStateAdapters,
      AppCompatImageView iconView,
      FrameLayout container,
      ConstraintLayout summaryContent,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ViewStateAdapters = ViewStateAdapters;
    this.iconView = iconView;
    this.container = container;
    this.summaryContent = summaryContent;
    this.titleView = titleView;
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
