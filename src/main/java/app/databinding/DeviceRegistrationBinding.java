/*
 * Binds the device_registration layout, wrapping the included toolbar in its own binding and
 * keeping a LiveData of theme colours for other code to read. Setting the colours or calling
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears that
 * flag and hasPendingBindings reports it, so the binding itself updates no view. Instances come
 * from the public constructor or from the static inflate and bind methods through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * The device registration settings screen: its toolbar with the title, coloured from the theme.
 */
public class DeviceRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LogSettingToolbarBinding toolbarLayout;

  /**
   * Stored without being observed. onFieldChange always returns false, so a new value emitted
   * inside the LiveData triggers nothing here.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public DeviceRegistrationBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbarLayout = LogSettingToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
    // setRootTag links the root view to this binding. invalidateAll then queues the first pass, so
    // hasPendingBindings stays true until executeBindings runs.
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so generic setVariable calls are rejected and setThemeColors is
    // the only way to set the colours.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static DeviceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil maps R.layout.device_registration to its binding class, and the result is
    // returned as this type by generic inference.
    return DataBindingUtil.inflate(inflater, R.layout.device_registration, root, attachToRoot);
  }

  @NonNull
  public static DeviceRegistrationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
