/*
 * Binding for a detail screen with no variables of its own. The constructor wraps the included
 * toolbar in its own binding and registers it as contained. Every rebind hook then forwards to
 * that toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * Binding for layout fragment_mock_detail (MockDetailFragment): a toolbar (toolbar_cabrillo
 * included as toolbar_layout) over the container the mock's view goes in. No variables.
 */
public class MockDetailBinding extends ViewDataBinding {
  @NonNull
  public final CabrilloToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout container;

  public MockDetailBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbarLayout = new CabrilloToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar_layout));
    this.container = root.findViewById(R.id.container);
    // Registering the toolbar as contained routes its rebind requests through this binding.
    setContainedBinding(toolbarLayout);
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
    executeBindingsOn(toolbarLayout);
  }

  @Override
  public void invalidateAll() {
    // The toolbar is invalidated first, so its flags are dirty before this binding's pass calls
    // executeBindingsOn.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return toolbarLayout.hasPendingBindings();
  }
}
