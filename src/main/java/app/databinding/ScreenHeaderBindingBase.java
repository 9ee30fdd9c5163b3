/*
 * Base of a screen header binding with a layout, a themed toolbar and a title view, plus one
 * ThemeColors variable. The constructor fixes the three references. setScreenHeader is left to the
 * subclass, and getScreenHeader returns mScreenHeader, which is null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ScreenHeaderBinding4: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ScreenHeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout BindingAdapters;

  @NonNull
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @Bindable
  protected ThemeColors mScreenHeader;

  protected ScreenHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout BindingAdapters,
      com.zennetec.nowviews.ThemedToolbar toolbar,
      com.zennetec.sdk.mam.ui.views.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  /**
   * Takes the colours directly rather than as LiveData, unlike the detail and summary bases, so
   * nothing here observes later changes to them.
   */
  public abstract void setScreenHeader(@Nullable ThemeColors ScreenHeader);

  @Nullable
  public ThemeColors getScreenHeader() {
    return mScreenHeader;
  }
}
