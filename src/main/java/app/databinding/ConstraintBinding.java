/*
 * Binds a layout whose only mapped view is the root ConstraintLayout, with no variables and no
 * observed fields. The constructor maps the root, clears its tag, marks it with this binding and
 * flags everything dirty. A rebind pass then only resets the dirty flags, because nothing here
 * writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ConstraintBinding extends BaseLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to the single
   * invalidate-all bit.
   */
  private long mDirtyFlags = -1L;

  public ConstraintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has one slot, and slot 0 is the root, which is passed up as the ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on any flag, so a pass only resets the bits, and hasPendingBindings then
    // reports false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
       flag 0 (0x1L): invalidate all
      flag mapping end*/
}
