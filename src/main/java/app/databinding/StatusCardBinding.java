/*
 * Declares the views of a status card (an image, a divider, a title and its root layout) and the
 * theme colours LiveData that a subclass binds to them through setStatus. getStatus returns the
 * stored LiveData as is.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class StatusCardBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final View divider;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected StatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View divider, ConstraintLayout rootLayout, TextView titleText) {
    // The views are stored as passed, in this signature's order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setStatus(LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
