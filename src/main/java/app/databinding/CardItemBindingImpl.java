package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.search.suggestions.TermAutoCompleteItem;

import com.zennetec.mobilesky.R;

/**
 * CardItemBinding for layout card_item (a search suggestion row): the text, icons and divider take
 * the theme's colours and the row follows the enabled flag. The term text itself is set by the
 * adapter (it highlights the typed part).
 */
public class CardItemBindingImpl extends CardItemBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public CardItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.rootLayout),
        root.findViewById(R.id.termText),
        root.findViewById(R.id.iconView),
        root.findViewById(R.id.divider),
        root.findViewById(R.id.removeButton));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setScreen(TermAutoCompleteItem screen) {
    this.screen = screen;
    markDirty();
  }

  @Override
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    markDirty();
  }

  @Override
  public void setScreenLiveData(LiveData<ThemeColors> liveDataValue) {
    this.screenLiveData = liveDataValue;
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
      dirty = false;
    }
    ThemeColors colors = screenLiveData != null ? screenLiveData.getValue() : null;
    if (colors != null) {
      termText.setTextColor(colors.getTextColor());
      ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(colors.getIconColor()));
      ImageViewCompat.setImageTintList(removeButton, ColorStateList.valueOf(colors.getIconColor()));
      divider.setBackgroundColor(colors.getDividerColor());
    }
    boolean isEnabled = enabled == null || enabled;
    rootLayout.setEnabled(isEnabled);
    removeButton.setEnabled(isEnabled);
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
