/*
 * Binds the row_switch layout to the SwitchItemBinding fields and applies two LiveData variables
 * to its views. The constructor finds five views by id, passes them to the base, tags the root and
 * schedules a first binding. Each of the three setters stores its value and calls markDirty, which
 * sets the dirty flag under the lock and requests a rebind. executeBindings then clears the flag
 * and reads the current value of each LiveData; the param variable is stored but executeBindings
 * does not read it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.params.Param;

/**
 * SwitchItemBinding for layout row_switch: the title and divider take the theme's colors and the
 * switch follows the checked state.
 */
public class SwitchItemBindingImpl extends SwitchItemBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public SwitchItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // The ids are passed in the order of the base constructor's parameters; changing that order
    // would put views in the wrong fields.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.divider),
        root.findViewById(R.id.icon),
        root.findViewById(R.id.content),
        root.findViewById(R.id.title),
        root.findViewById(R.id.switchView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setParam(@Nullable Param param) {
    this.mParam = param;
    markDirty();
  }

  @Override
  public void setItemData(@Nullable LiveData<ThemeColors> itemData) {
    this.mItemData = itemData;
    markDirty();
  }

  @Override
  public void setCheckedData(@Nullable LiveData<Boolean> checkedData) {
    this.mCheckedData = checkedData;
    markDirty();
  }

  /**
   * All three setters share this path, so each of them schedules a full pass that reapplies both
   * colours and the checked state.
   */
  private void markDirty() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    // getValue is read once per pass, and nothing here observes the LiveData, so a later change to
    // its value only shows after another setter call or invalidateAll.
    ThemeColors colors = mItemData != null ? mItemData.getValue() : null;
    if (colors != null) {
      title.setTextColor(colors.getTextColor());
      divider.setBackgroundColor(colors.getDividerColor());
    }
    // A null or unset checked value leaves the switch as it is rather than unchecking it.
    Boolean checked = mCheckedData != null ? mCheckedData.getValue() : null;
    if (checked != null) {
      switchView.setChecked(checked);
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
}
