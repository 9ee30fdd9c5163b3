/*
 * Ties one attribution row's label colour to a LiveData of ThemeColors. Setting the LiveData or
 * calling invalidateAll raises the dirty flag and asks for a rebind. executeBindings then clears
 * the flag and reads the LiveData's current value, so the label takes whatever colour is held at
 * the moment the bindings run. Nothing here subscribes to the LiveData: there are no local fields
 * and onFieldChange returns false.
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
 * One attribution row of the map attribution list: its label, tinted by the theme.
 */
public class DrareVelAttributionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView attributionLabel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * invalidateAll at the end leaves the binding dirty, so the first pending-bindings pass runs
   * executeBindings even if no variable is ever set.
   */
  public DrareVelAttributionItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.attributionLabel = root.findViewById(R.id.attributionLabel);
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    // The flag is written under the binding's own lock, the same monitor hasPendingBindings
    // synchronizes on, so a check from another thread sees the update.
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
    // Returns false for every id: the theme reaches this binding only through setThemeColors.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null LiveData, or one with no value yet, leaves the label's current colour as it was
    // instead of resetting it.
    app.model.ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
    if (colors != null) {
      attributionLabel.setTextColor(colors.getPrimaryColor());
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
  public static DrareVelAttributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrareVelAttributionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through DataBindingUtil rather than the constructor, so the instance comes from the
    // library's layout lookup for drare_vel_attribution_item.
    return DataBindingUtil.inflate(inflater, R.layout.drare_vel_attribution_item, root, attachToRoot);
  }

  @NonNull
  public static DrareVelAttributionItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
