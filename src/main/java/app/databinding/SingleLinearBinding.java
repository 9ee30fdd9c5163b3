/*
 * Binds a layout made of one linear layout, with no variables or observed fields, so its only work
 * is the dirty-state cycle. invalidateAll sets bit 0x1 and requests a rebind, hasPendingBindings
 * reports whether any bit is set, and executeBindings clears the flags without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SingleLinearBinding extends LiveDataObserver {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no ids to look up, mapBindings fills the single slot, the root, from its binding tag.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  /**
   * Starting at -1 keeps the binding pending until the first executeBindings pass; the
   * constructor's invalidateAll then leaves only 0x1.
   */
  private long mDirtyFlags = -1L;

  public SingleLinearBinding(
    @NonNull
    androidx.databinding.DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    this(
      bindingComponent,
      root,
      mapBindings(
        bindingComponent,
        root,
        1,
        includes,
        viewIdMap
      )
    );
  }

  private SingleLinearBinding(
    androidx.databinding.DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(
      bindingComponent,
      root,
      0,
      (LinearLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
