package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

import app.report.list.StringParamDialogFragment;

/**
 * ActionEditBinding for layout action_edit: the form's title over the text field, which starts
 * with the default value and shows the hint; a field that is not single-line wraps its text.
 */
public class ActionEditBindingImpl extends ActionEditBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ActionEditBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.container),
        root.findViewById(R.id.search_input),
        root.findViewById(R.id.title));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setModel(@Nullable StringParamDialogFragment.ParamFormState model) {
    this.mModel = model;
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
    synchronized (this) {
      dirty = false;
    }
    if (mModel == null) {
      return;
    }
    title.setText(mModel.title);
    searchInput.setHint(mModel.hint);
    searchInput.setText(mModel.defaultValue);
    // the field keeps its Done key either way; only the wrapping differs
    searchInput.setHorizontallyScrolling(mModel.singleLine);
    searchInput.setMaxLines(mModel.singleLine ? 1 : Integer.MAX_VALUE);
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
}
