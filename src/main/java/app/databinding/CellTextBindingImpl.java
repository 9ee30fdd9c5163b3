/*
 * Implements the text cell binding with no variables. The constructor looks up the five views by
 * id and passes them to the base class, and every binding hook does nothing. The views therefore
 * change only through code that writes to them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

/**
 * Binds cell_text. It has no variables: TextCellViewHolder sets the views itself.
 */
public class CellTextBindingImpl extends CellTextBinding {
  public CellTextBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.container),
        root.findViewById(R.id.title_view),
        root.findViewById(R.id.value_view),
        root.findViewById(R.id.icon_view),
        root.findViewById(R.id.anchor_view));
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
    // Always false, since executeBindings has nothing to apply; invalidateAll still requests a
    // rebind, which runs an empty pass.
    return false;
  }
}
