package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ParamItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class MultiEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView BindingAdapters;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ConstraintLayout actionIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView countView;

  @Bindable
  protected Param param;

  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  protected MultiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView BindingAdapters,
      TextView labelView,
      ImageView leadingIcon,
      ConstraintLayout actionIcon,
      TextView titleView,
      ConstraintLayout rowLayout,
      TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.labelView = labelView;
    this.leadingIcon = leadingIcon;
    this.actionIcon = actionIcon;
    this.titleView = titleView;
    this.rowLayout = rowLayout;
    this.countView = countView;
  }

  public abstract void setParam(@Nullable Param param);

  @Nullable
  public Param getParam() {
    return param;
  }

  public abstract void setItemData(@Nullable LiveData<ThemeColors> screenLiveData);

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }
}
