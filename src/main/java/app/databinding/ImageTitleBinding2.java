/*
 * Abstract binding for a layout made of an icon, a title and their container. It exposes one
 * bindable LiveData of theme colours, which a subclass applies to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ImageTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected LiveData<ThemeColors> stateData;

  protected ImageTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout containerLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
  }

  /**
   * The only accessor for stateData, since there is no getter. Callers that need the LiveData
   * again must keep their own reference.
   */
  public abstract void setState(@Nullable LiveData<ThemeColors> stateData);
}
