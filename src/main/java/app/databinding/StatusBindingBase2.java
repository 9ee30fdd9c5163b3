package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import custommap2.FloorSwitcherItem;

/**
 * Base of ReportStatusBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusBindingBase2 extends ViewDataBinding {
  @NonNull
  public final ImageView BindingAdapters;

  @NonNull
  public final View ViewAdapters;

  @NonNull
  public final ConstraintLayout statusIcon;

  @NonNull
  public final TextView indicatorView;

  @Bindable
  protected ThemeColors mItem;

  @Bindable
  protected FloorSwitcherItem mStatus;

  protected StatusBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView BindingAdapters,
      View ViewAdapters,
      ConstraintLayout statusIcon,
      TextView indicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ViewAdapters = ViewAdapters;
    this.statusIcon = statusIcon;
    this.indicatorView = indicatorView;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  public abstract void setStatus(@Nullable FloorSwitcherItem status);

  @Nullable
  public FloorSwitcherItem getStatus() {
    return mStatus;
  }
}
