package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemSwitchBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SwitchBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView clear;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pending;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView lastUpdate;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView offline;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat status;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view8;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView textData;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView view2;

  @NonNull
  public final app.databinding.ScreenHeaderBinding toolbar;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> summary;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> checked;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> busy;

  @Bindable
  protected app.appsee.consent.AppseeConsentViewModel handler;

  protected SwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView clear,
      android.view.View divider,
      androidx.constraintlayout.widget.ConstraintLayout pending,
      com.zennetec.sdk.mam.ui.views.TextView lastUpdate,
      com.zennetec.sdk.mam.ui.views.TextView offline,
      androidx.appcompat.widget.SwitchCompat status,
      androidx.constraintlayout.widget.ConstraintLayout view8,
      com.zennetec.sdk.mam.ui.views.TextView textData,
      com.zennetec.sdk.mam.ui.views.TextView view2,
      app.databinding.ScreenHeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.divider = divider;
    this.pending = pending;
    this.lastUpdate = lastUpdate;
    this.offline = offline;
    this.status = status;
    this.view8 = view8;
    this.textData = textData;
    this.view2 = view2;
    this.toolbar = toolbar;
  }

  public abstract void setSummary(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> summary);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getSummary() {
    return summary;
  }

  public abstract void setChecked(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> checked);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getChecked() {
    return checked;
  }

  public abstract void setBusy(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> busy);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getBusy() {
    return busy;
  }

  public abstract void setHandler(@Nullable app.appsee.consent.AppseeConsentViewModel Handler);

  @Nullable
  public app.appsee.consent.AppseeConsentViewModel getHandler() {
    return handler;
  }
}
