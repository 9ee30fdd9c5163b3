/*
 * Binds the sort_bottom_sheet layout to a class that exposes its one RecyclerView and runs no
 * binding expressions. inflate goes through DataBindingUtil with the layout id, and bind wraps a
 * view that already exists. The constructor looks up the list, tags the root and marks the binding
 * dirty. The dirty flag is the only state: invalidateAll sets it under the object's lock and asks
 * for a rebind, and executeBindings clears it without touching any view.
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
 * The sort sheet: the list of sort orders.
 */
public class SortBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sortTypeList;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public SortBottomSheetBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById returns null when the layout has no view with this id, so the non-null field
    // depends on the layout containing sortTypeList.
    this.sortTypeList = root.findViewById(R.id.sortTypeList);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids are recognised, so every setVariable call returns false and reports the
    // variable as unused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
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
  public static SortBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.sort_bottom_sheet, root, attachToRoot);
  }

  @NonNull
  public static SortBottomSheetBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
