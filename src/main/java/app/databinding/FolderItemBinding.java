/*
 * Holds the folder name view for a data-binding layout that has no variables or expressions.
 * setVariable rejects every id, executeBindings does nothing and hasPendingBindings always returns
 * false, so the rebind that invalidateAll requests has no visible effect. The name view is found
 * once with findViewById at construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for layout folder_item: the folder header row of the folders grid, whose name the
 * adapter sets.
 */
public class FolderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView folderName;

  public FolderItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.folderName = root.findViewById(R.id.folder_name);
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
