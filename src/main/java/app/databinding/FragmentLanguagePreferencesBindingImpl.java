/*
 * Styles the language preferences screen from a LiveData of theme colours. The setter registers
 * that LiveData as observed local field 0 and marks the binding dirty, and each change to its
 * value arrives through onFieldChange. executeBindings then reads the current value and colours
 * the root, the toolbar and the three texts. A single dirty flag, guarded by the object lock,
 * records whether a pass is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * FragmentLanguagePreferencesBinding for layout fragment_language_preferences: the screen takes
 * the theme's background, the texts its text colors, and the toolbar its header colors.
 */
public class FragmentLanguagePreferencesBindingImpl extends FragmentLanguagePreferencesBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentLanguagePreferencesBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // Views are looked up by id in the inflated root, and local field count 1 reserves the slot
    // where the theme LiveData is registered.
    super(bindingComponent, root, 1,
        TitleTextToolbarBinding.bind(root.findViewById(R.id.toolbarLayout)),
        root.findViewById(R.id.headerText),
        root.findViewById(R.id.language),
        root.findViewById(R.id.languageText),
        root.findViewById(R.id.instanceLanguage),
        root.findViewById(R.id.instanceLanguageText));
    setRootTag(root);
    // Marks the first pass pending, so the colours are applied once a value is present.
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
    // Only field 0 is ever registered, so any other id does not belong to this binding; returning
    // true tells the base class to schedule a rebind.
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
    // A null LiveData and a LiveData with no value both leave every view as it was, because there
    // is no fallback colour.
    ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
    if (colors != null) {
      getRoot().setBackgroundColor(colors.getBackgroundColor());
      toolbarLayout.toolbar.setBackgroundColor(colors.getHeaderBackgroundColor());
      toolbarLayout.titleText.setTextColor(colors.getHeaderTextColor());
      headerText.setTextColor(colors.getSecondaryTextColor());
      languageText.setTextColor(colors.getTextColor());
      instanceLanguageText.setTextColor(colors.getTextColor());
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
