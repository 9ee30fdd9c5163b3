/*
 * Binds only the container of the header cell and has no variables. executeBindings does nothing
 * and hasPendingBindings always reports false, so the framework never needs a pass for it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * Binding of sgv_root, the header cell: the container the header's root view is added to.
 */
public class SgvRootBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  public SgvRootBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.containerLayout = root.findViewById(R.id.container_layout);
    setRootTag(root);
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
  }

  @Override
  public void invalidateAll() {
    // Requests a rebind even though executeBindings has nothing to write.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
