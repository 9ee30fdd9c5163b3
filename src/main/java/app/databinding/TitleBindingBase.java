/*
 * Declares the data-binding base of the item title layout: the indicator view and two text views
 * are stored once by the constructor, and one bindable LiveData of theme colors is read back by
 * getData and set by a subclass's setData.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemTitleBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View indicator;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleHeader;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titlePlaceholder;

  /**
   * Held as LiveData so an implementation can observe the theme rather than copy one value.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> data;

  protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View indicator,
      com.zennetec.sdk.mam.ui.views.TextView titleHeader,
      com.zennetec.sdk.mam.ui.views.TextView titlePlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.titleHeader = titleHeader;
    this.titlePlaceholder = titlePlaceholder;
  }

  public abstract void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> data);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getData() {
    // Returns the LiveData itself; its current value may still be null.
    return data;
  }
}
