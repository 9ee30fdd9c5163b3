/*
 * Binds a suggestion header row. setModel and setLiveModel store their value, set the dirty flag
 * and request a rebind. executeBindings later copies the model's title and the theme's secondary
 * text colour into the title view. The constructor invalidates once, so a first pass runs even
 * before any variable is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.search.suggestions.HeaderAutoCompleteItem;

import com.zennetec.mobilesky.R;

/**
 * ModelCardBinding for layout model_card_layout (a suggestion group header): the header's title
 * in the theme's secondary text colour.
 */
public class ModelCardBindingImpl extends ModelCardBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ModelCardBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.title));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setModel(@Nullable HeaderAutoCompleteItem model) {
    this.model = model;
    markDirty();
  }

  @Override
  public void setLiveModel(@Nullable LiveData<ThemeColors> liveModel) {
    this.liveModel = liveModel;
    markDirty();
  }

  private void markDirty() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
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
      // The flag is cleared before the variables are read. A setter called during the pass
      // therefore marks it dirty again and requests another pass.
      dirty = false;
    }
    // A null model sets null text, which the TextView shows as empty.
    title.setText(model != null ? model.getTitle() : null);
    ThemeColors colors = liveModel != null ? liveModel.getValue() : null;
    // Without a theme value, the colour already on the view stays unchanged.
    if (colors != null) {
      title.setTextColor(colors.getSecondaryTextColor());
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
}
