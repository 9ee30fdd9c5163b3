/*
 * Abstract binding base. The constructor takes seven views already looked up by a subclass and
 * keeps them in final fields. Two variables sit in protected fields that the getters return, and
 * setting them is left to the subclass through setParam and setItemData.
 */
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
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout paramContainer;

  @NonNull
  public final TextView countView;

  @Bindable
  protected Param param;

  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  /**
   * Three of the arguments share the TextView type and two share ConstraintLayout. A subclass that
   * passes them in the wrong order still compiles but binds the wrong views.
   */
  protected MultiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIcon,
      TextView labelView,
      ImageView actionIcon,
      ConstraintLayout rowLayout,
      TextView titleView,
      ConstraintLayout paramContainer,
      TextView countView) {
    // _localFieldCount sizes the base class's table of observed fields that the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.labelView = labelView;
    this.actionIcon = actionIcon;
    this.rowLayout = rowLayout;
    this.titleView = titleView;
    this.paramContainer = paramContainer;
    this.countView = countView;
  }

  public abstract void setParam(@Nullable Param param);

  @Nullable
  public Param getParam() {
    return param;
  }

  /**
   * Paired with getScreenLiveData: the setter's name differs from the field and the getter it
   * serves.
   */
  public abstract void setItemData(@Nullable LiveData<ThemeColors> screenLiveData);

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }
}
