/*
 * Holds the views of a parameter field row (title, placeholder, icon, required marker, loading
 * spinner and two layouts), handed in once by a subclass constructor. It also holds two bindable
 * variables: a live theme and the Param being shown. Nothing here assigns the variables; getState
 * and getParam return the protected fields, which are null until a subclass sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Base of ParamFieldBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ParamFieldBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView backgroundView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView requiredIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ConstraintLayout paramContentLayout;

  @NonNull
  public final TextView placeholderText;

  @Bindable
  protected LiveData<ThemeColors> state;

  @Bindable
  protected Param param;

  /**
   * Each argument lands in the field of the same name. The two ConstraintLayouts, rootLayout and
   * paramContentLayout, share a type, as do the three TextViews, so the compiler does not catch a
   * swap among them.
   */
  protected ParamFieldBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backgroundView,
      AppCompatImageView iconView,
      ImageView requiredIndicator,
      ConstraintLayout rootLayout,
      TextView titleText,
      ProgressBar loadingIndicator,
      ConstraintLayout paramContentLayout,
      TextView placeholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.requiredIndicator = requiredIndicator;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.loadingIndicator = loadingIndicator;
    this.paramContentLayout = paramContentLayout;
    this.placeholderText = placeholderText;
  }

  /**
   * Setter for the theme variable; its getter counterpart here is getState, which reads field
   * state.
   */
  public abstract void setItemData(@Nullable LiveData<ThemeColors> _state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }

  public abstract void setParam(@Nullable Param _param);

  @Nullable
  public Param getParam() {
    return param;
  }
}
