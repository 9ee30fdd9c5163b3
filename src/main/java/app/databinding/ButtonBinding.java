/*
 * Binds a ThemeColors item to a single button inside a ConstraintLayout root. Setting the item or
 * invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and, if any are set, passes the button and item to
 * BindingAdapters.applyButtonTheme.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

public class ButtonBinding extends ButtonBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout mboundView0;

  /**
   * Bit 1 means the item changed and bit 2 means a full refresh; starting at -1 keeps
   * hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ButtonBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills two slots: the root layout at index 0 and the button at index 1, matching
    // the casts in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]);
    this.button.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag links this binding to the root view, so the binding can be looked up from the
    // view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment is enough because the mask in executeBindings treats bit 2 as a full
      // refresh on its own.
      mDirtyFlags = 2;
    }

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(ThemeColors Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (184 == variableId) {
      setItem((ThemeColors) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeColors item = this.item;

    // 0x3 is the item bit 1 plus the full-refresh bit 2, so dirtyFlags of 1, 2 or 3 all reapply
    // the theme, even when item is null.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.applyButtonTheme(this.button, item);
    }
  }
}
