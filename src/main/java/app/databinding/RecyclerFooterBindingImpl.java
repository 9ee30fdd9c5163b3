/*
 * Binds a layout whose only dynamic part is a nested ToolbarSimpleBinding built over the footer
 * view. The outer binding has no variables of its own, so dirty state, pending checks and
 * rebinding are all handed to that child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennetec.mobilesky.R;

/**
 * RecyclerFooterBinding for layout fragment_mock_list: the list and its header (screen_header
 * included as footer). No variables.
 */
public class RecyclerFooterBindingImpl extends RecyclerFooterBinding {

  public RecyclerFooterBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.item_list),
        new ToolbarSimpleBinding((DataBindingComponent) bindingComponent, root.findViewById(R.id.footer)));
    // Makes this binding the footer's container, so the footer's rebind requests are routed
    // through this binding instead of being scheduled on their own.
    setContainedBinding(footer);
    setRootTag(root);
    invalidateAll();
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
    executeBindingsOn(footer);
  }

  @Override
  public void invalidateAll() {
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return footer.hasPendingBindings();
  }
}
