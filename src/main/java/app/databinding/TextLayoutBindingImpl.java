/*
 * Binds text_layout to its two views and does nothing at bind time. The constructor passes the
 * message text view and its container to the base by id and tags the root. No dirty state is kept,
 * so hasPendingBindings always reports false and executeBindings has nothing to apply.
 * invalidateAll only requests a rebind, and that rebind finds no work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

/**
 * Binds text_layout. It has no variables: ErrorNotificationAdapter sets the text and its colour itself.
 */
public class TextLayoutBindingImpl extends TextLayoutBinding {
  public TextLayoutBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.messageTextView),
        root.findViewById(R.id.messageContainer));
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is rejected, since this binding declares no variables.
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
