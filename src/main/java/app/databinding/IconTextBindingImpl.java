package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * IconTextBinding for layout icon_text: the label and subtitle go to the two texts in the theme's
 * title colour, and a row that is not enabled is dimmed.
 */
public class IconTextBindingImpl extends IconTextBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public IconTextBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.icon_view),
        root.findViewById(R.id.divider),
        root.findViewById(R.id.container),
        root.findViewById(R.id.icon),
        root.findViewById(R.id.primary_text),
        root.findViewById(R.id.secondary_text));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable ThemeColors item) {
    this.mItem = item;
    invalidateAll();
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.mLabel = label;
    invalidateAll();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    invalidateAll();
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.mEnabled = enabled;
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
    primaryText.setText(mLabel);
    secondaryText.setText(mSubtitle);
    if (mItem != null) {
      primaryText.setTextColor(mItem.getTitleTextColor());
      secondaryText.setTextColor(mItem.getTitleTextColor());
    }
    // a row whose action is unavailable offline is shown disabled
    container.setAlpha(Boolean.TRUE.equals(mEnabled) ? 0.5f : 1f);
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
