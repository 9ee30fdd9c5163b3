/*
 * Binds a toggle row that has no bound variables. It only hands five views from the layout to the
 * base class and keeps the usual dirty-flag bookkeeping. setVariable ignores its arguments and no
 * LiveData is observed. executeBindings just clears the flags, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

public class ToggleRowBinding extends ToggleBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    // Slots 1 to 4 come from these view ids, and slot 0 is the root, which makes the five slots
    // that mapBindings is asked for.
    viewIds = new SparseIntArray();
    viewIds.put(IdResources.J, 1);
    viewIds.put(IdResources.g4, 2);
    viewIds.put(IdResources.k6, 3);
    viewIds.put(IdResources.K2, 4);
  }

  private long dirtyFlags = -1L;

  public ToggleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
  }

  private ToggleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Zero local fields are declared, and onFieldChange matches this by reporting no change for
    // any input.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (ToggleButton) bindings[4], (IconView) bindings[2], (TextView) bindings[3]);
    this.toggleRow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and never reads the variable, since this binding stores none.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        this.dirtyFlags = 0;
    }
  }
}
