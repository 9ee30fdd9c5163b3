/*
 * Binds a layout that has no data variables and exposes only the container that rows are added to,
 * so each binding hook does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * Binding of cell_checklist: the vertical layout the checklist's item rows are inflated into.
 */
public class BaseLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemsContainer;

  public BaseLinearBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.itemsContainer = root.findViewById(R.id.items_container);
    // Tags the root so that the library can map the view back to this binding.
    setRootTag(root);
  }

  /**
   * There are no variables, so every id is refused.
   */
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
  }

  /**
   * Only requests a rebind. Because executeBindings is empty and nothing is ever pending, this
   * changes no view.
   */
  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
