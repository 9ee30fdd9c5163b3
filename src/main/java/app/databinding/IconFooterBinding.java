/*
 * Binds a footer layout that has no variables. It only wires up its views and keeps the dirty-flag
 * bookkeeping the base class expects, so every rebind just clears the single refresh bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;

import com.zennetec.sdk.ui.views.IconView;

public class IconFooterBinding extends IconViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The two ids map to slots 1 and 2 of the bindings array; slot 0 is the root container.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.fillerFooter, 1);
    sViewsWithIds.put(IdResources.centerFooter, 2);
  }

  // views
  @NonNull
  private final FrameLayout container;

  private long mDirtyFlags = -1L;

  public IconFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IconFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed on as the plain View and slot 1 as the IconView.
    super(bindingComponent, root, 0, (View) bindings[2], (IconView) bindings[1]
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to apply. Clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        mDirtyFlags = 0L;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so nothing here can change.
    return false;
  }

}
