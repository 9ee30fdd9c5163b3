/*
 * Abstract data binding for a row made of a background view, a switch and a title text view. The
 * constructor hands the component, root and observable field count to ViewDataBinding, then stores
 * the three views in final fields. There are two bindable variables, an enabled flag held as
 * LiveData and a ThemeColors value. Each is read through a plain getter that returns its protected
 * field. Their setters are abstract, so storing into those fields is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SwitchRowBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class NotificationPreferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View rowBackground;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData;

  @Bindable
  protected app.model.ThemeColors theme;

  protected NotificationPreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View rowBackground,
      androidx.appcompat.widget.SwitchCompat switchView,
      com.zennetec.sdk.mam.ui.views.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowBackground = rowBackground;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  public abstract void setEnabledLiveData(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> EnabledLiveData);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getEnabledLiveData() {
    return enabledLiveData;
  }

  public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

  @Nullable
  public app.model.ThemeColors getTheme() {
    return theme;
  }
}
