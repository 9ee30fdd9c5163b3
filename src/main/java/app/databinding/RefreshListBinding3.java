/*
 * Wraps a SwipeRefreshLayout that contains a RecyclerView, with no binding variables or
 * expressions. The constructor maps both views and passes them to the superclass. The only state
 * is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.IdResources;

public class RefreshListBinding3 extends RefreshListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The recycler view at index 1 is found by id. The swipe layout at index 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.recycler_view, 1);
  }

  /**
   * All bits set until invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = -1L;

  public RefreshListBinding3(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped, indices 0 and 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RefreshListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[0]
        );
    // The root swipe layout's binding tag is cleared after it has been located.
    this.swipeRefreshLayout.setTag(null);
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

  /**
   * Returns true for every id without storing anything, because no variables are declared.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to bind: clearing the flags is the whole pass, after which hasPendingBindings is
   * false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
