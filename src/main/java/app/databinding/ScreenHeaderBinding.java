/*
 * Abstract data-binding base for a screen header with title and subtitle views, a themed toolbar
 * and a container layout, plus bindable theme LiveData and a loading flag whose setters a subclass
 * supplies. The static bind methods attach a binding to an already inflated view for the
 * screen_header layout instead of inflating a new one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ScreenHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ThemedToolbar toolbar;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected LiveData<ThemeColors> mData;

  @Bindable
  protected boolean mLoading;

  protected ScreenHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, ThemedToolbar toolbar, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.container = container;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> data);

  public abstract void setLoading(boolean loading);

  @NonNull
  public static ScreenHeaderBinding bind(@NonNull View view) {
    // Short form passes the default binding component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the screen_header layout id and its result is cast to this type.
    return (ScreenHeaderBinding)bind(component, view, ResourceIdsMain.screen_header);
  }

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }

  /**
   * Primitive boolean, so it reads false before any setLoading call.
   */
  public boolean getLoading() {
    return mLoading;
  }
}
