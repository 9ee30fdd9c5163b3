/*
 * Base for a settings screen binding that groups ten views, among them a SwitchCompat named
 * pending and an included ScreenHeaderBinding for the toolbar, with four variables. Three
 * variables are LiveData: the theme colours under the name summary, and the checked and busy
 * flags. The fourth is a consent view model named handler. The constructor forwards the component,
 * root and local field count to ViewDataBinding and stores each view once. Every variable pairs an
 * abstract setter, which leaves storing and rebinding to the subclass, with a concrete getter that
 * returns the protected field.
 */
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
  public final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView lastUpdate;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView offline;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat pending;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout switchLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView textData;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView status;

  /**
   * The toolbar is a nested binding rather than a view, so its own views are reached through the
   * fields of toolbar.
   */
  @NonNull
  public final app.databinding.ScreenHeaderBinding toolbar;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> summary;

  /**
   * checked and busy are separate LiveData objects; nothing in this class ties either of them to
   * the pending switch.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> checked;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> busy;

  /**
   * Null until a subclass's setHandler stores a value; getHandler returns it unchanged.
   */
  @Bindable
  protected app.appsee.consent.AppseeConsentViewModel handler;

  /**
   * Five of the parameters are TextViews and two are ConstraintLayouts, all matched by position,
   * so a swapped pair compiles but binds the wrong views.
   */
  protected SwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView clear,
      android.view.View divider,
      androidx.constraintlayout.widget.ConstraintLayout detailsLayout,
      com.zennetec.sdk.mam.ui.views.TextView lastUpdate,
      com.zennetec.sdk.mam.ui.views.TextView offline,
      androidx.appcompat.widget.SwitchCompat pending,
      androidx.constraintlayout.widget.ConstraintLayout switchLayout,
      com.zennetec.sdk.mam.ui.views.TextView textData,
      com.zennetec.sdk.mam.ui.views.TextView status,
      app.databinding.ScreenHeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.lastUpdate = lastUpdate;
    this.offline = offline;
    this.pending = pending;
    this.switchLayout = switchLayout;
    this.textData = textData;
    this.status = status;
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
