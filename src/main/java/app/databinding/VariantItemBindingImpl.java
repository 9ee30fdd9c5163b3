package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * VariantItemBinding for layout variant_item: the name takes the theme's text color and the row
 * its background.
 */
public class VariantItemBindingImpl extends VariantItemBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public VariantItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1,
        root.findViewById(R.id.selectButton),
        root.findViewById(R.id.nameText),
        root.findViewById(R.id.checkBox));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    // Observed as local field 0, so a new theme value rebinds the colors.
    updateLiveDataRegistration(0, themeColors);
    this.mThemeColors = themeColors;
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
    if (localFieldId == 0) {
      synchronized (this) {
        dirty = true;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
    if (colors != null) {
      selectButton.setBackgroundColor(colors.getBackgroundColor());
      nameText.setTextColor(colors.getTextColor());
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
