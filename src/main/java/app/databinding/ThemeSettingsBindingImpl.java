/*
 * Implements the theme settings binding with one dirty flag. setThemeColors registers the LiveData
 * for observation and marks the binding dirty, and a later change in its value reaches
 * onFieldChange. executeBindings then copies the current ThemeColors onto the root's background,
 * the toolbar's background and the title's text color. The flag is written under the object's
 * lock, and requestRebind is called outside it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * ThemeSettingsBinding for layout theme_settings: the screen takes the theme's background and the
 * toolbar its header colors.
 */
public class ThemeSettingsBindingImpl extends ThemeSettingsBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ThemeSettingsBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // A local field count of 1 reserves slot 0 for the theme LiveData. The toolbar is wrapped
    // through TitledToolbarBinding.bind, which throws if its toolbar or title view is missing.
    super(bindingComponent, root, 1,
        root.findViewById(R.id.snackbarAnchor),
        TitledToolbarBinding.bind(root.findViewById(R.id.toolbarLayout)),
        root.findViewById(R.id.recycler));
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
    // No variable id is accepted, so the theme can only be set through setThemeColors.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered. Returning true for it lets the base class schedule the rebind.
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
    // With no LiveData or no value yet, every view keeps its current color.
    if (colors != null) {
      snackbarAnchor.setBackgroundColor(colors.getBackgroundColor());
      toolbarLayout.toolbar.setBackgroundColor(colors.getHeaderBackgroundColor());
      toolbarLayout.title.setTextColor(colors.getHeaderTextColor());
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
