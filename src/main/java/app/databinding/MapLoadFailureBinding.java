/*
 * Shown when the map fails to load: a message TextView, a retry button and a bindable theme
 * LiveData. The constructor looks up both views by id, tags the root, then calls invalidateAll to
 * mark a rebind pending. setTheme stores the LiveData, sets the dirty flag and requests a rebind,
 * but executeBindings only clears that flag. Callers therefore read getTheme back and style the
 * views themselves.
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
 * Shown over the reservation map when it could not be loaded: the reason and a retry button.
 */
public class MapLoadFailureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final com.google.android.material.button.MaterialButton retryButton;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> theme;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Passes zero local fields, so the superclass observes nothing here and onFieldChange is never
   * needed.
   */
  public MapLoadFailureBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.messageView = root.findViewById(R.id.messageView);
    this.retryButton = root.findViewById(R.id.retryButton);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The field is assigned before the lock is taken; only the flag is guarded, as in
   * executeBindings and hasPendingBindings.
   */
  public void setTheme(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> theme) {
    this.theme = theme;
    synchronized (this) {
      dirty = true;
    }
    // The rebind this schedules reaches executeBindings, which only clears the flag, so a new
    // theme changes no view by itself.
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getTheme() {
    return theme;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setting the theme through the generic variable API has no
    // effect; setTheme is the only way to assign it.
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

  /**
   * True from construction until the first executeBindings, and again after each setTheme or
   * invalidateAll.
   */
  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static MapLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the include_map_load_failure_screen layout; with attachToRoot true and a non-null
    // root, the view is added to root as well.
    return DataBindingUtil.inflate(inflater, R.layout.include_map_load_failure_screen, root, attachToRoot);
  }

  @NonNull
  public static MapLoadFailureBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
