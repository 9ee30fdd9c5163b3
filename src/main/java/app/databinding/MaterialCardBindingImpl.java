/*
 * Binding for a layout whose root view is the card itself. It has no variables, so each binding
 * hook does nothing or reports that nothing was bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * MaterialCardBinding for layout item_mock_card: the card is the root view. No variables.
 */
public class MaterialCardBindingImpl extends MaterialCardBinding {

  public MaterialCardBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // The root is cast to MaterialCardView, so binding a root of any other type throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) root);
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
