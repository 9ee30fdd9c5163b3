/*
 * Fills an instance row from five variables: the ThemeColors status, an AuthEnvironmentType, and
 * the enabled, visible and selected flags. Each setter stores its value and calls markDirty, which
 * raises the dirty flag under the lock and requests a rebind. executeBindings clears the flag,
 * colours the three labels when a theme is present, and sets iconLabel's visibility and enabled
 * state. The environment and selected values are stored but not read in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;
import com.zennetec.sdk.auth.environments.AuthEnvironmentType;

/**
 * EnvironmentSettingsBinding for layout item_environment (an instance row): the labels in the
 * theme's text colours, and the logged-in mark (iconLabel) shown when the row is visible and
 * enabled only for the active instance.
 */
public class EnvironmentSettingsBindingImpl extends EnvironmentSettingsBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public EnvironmentSettingsBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // Sixteen views are looked up by id in the order the base constructor expects; findViewById
    // gives null for an absent id, which would leave that field null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.dividerLine), root.findViewById(R.id.headerRow),
        root.findViewById(R.id.mainContentArea), root.findViewById(R.id.actionsFrame),
        root.findViewById(R.id.badgesFrame), root.findViewById(R.id.bottomRow),
        root.findViewById(R.id.detailsFrame), root.findViewById(R.id.dropdownSeparator),
        root.findViewById(R.id.iconImage), root.findViewById(R.id.iconLabel),
        root.findViewById(R.id.leadingIcon), root.findViewById(R.id.loadingProgressBar),
        root.findViewById(R.id.primaryLabel), root.findViewById(R.id.secondaryLabel),
        root.findViewById(R.id.statusLabel), root.findViewById(R.id.tertiaryLabel));
    setRootTag(root);
    // Starts dirty, so the first pass hides and disables iconLabel even if no setter is called,
    // because null flags count as false.
    invalidateAll();
  }

  @Override
  public void setStatus(@Nullable ThemeColors status) {
    this.mStatus = status;
    markDirty();
  }

  @Override
  public void setEnvironment(@Nullable AuthEnvironmentType environment) {
    this.mEnvironment = environment;
    markDirty();
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.mEnabled = enabled;
    markDirty();
  }

  @Override
  public void setVisible(@Nullable Boolean visible) {
    this.mVisible = visible;
    markDirty();
  }

  @Override
  public void setSelected(@Nullable Boolean selected) {
    this.mSelected = selected;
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
    // No observable fields are registered (0 local fields), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // Without a theme the labels keep their existing colours. The secondary and tertiary labels
    // share the theme's secondary text colour.
    if (mStatus != null) {
      primaryLabel.setTextColor(mStatus.getTitleTextColor());
      secondaryLabel.setTextColor(mStatus.getSecondaryTextColor());
      tertiaryLabel.setTextColor(mStatus.getSecondaryTextColor());
    }
    // Boolean.TRUE.equals treats null as false: setVisible(null), or never calling it, gives GONE,
    // and only Boolean.TRUE gives VISIBLE.
    iconLabel.setVisibility(Boolean.TRUE.equals(mVisible) ? View.VISIBLE : View.GONE);
    // mEnabled that is null or false likewise disables the label. Visibility and enabled state are
    // set separately, so a visible label can still be disabled.
    iconLabel.setEnabled(Boolean.TRUE.equals(mEnabled));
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
