package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;
import com.zennetec.nowviews.ThemedToolbar;

import app.model.ThemeColors;

/**
 * Binds toolbar_search, the search header of the parameter list screen (SearchListBinding's
 * headerContent): the toolbar takes the screen header colours of the theme.
 */
public class BaseParamBindingImpl extends BaseParamBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public BaseParamBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1,
        root.findViewById(R.id.container),
        root.findViewById(R.id.backButton),
        root.findViewById(R.id.searchView),
        root.findViewById(R.id.titleView),
        (ThemedToolbar) root,
        root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.clearButton));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setState(@Nullable LiveData<ThemeColors> state) {
    updateLiveDataRegistration(0, state);
    this.mState = state;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /** A new value of the theme LiveData rebinds the views. */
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
    ThemeColors colors = mState != null ? mState.getValue() : null;
    if (colors != null) {
      toolbar.setBackgroundColor(colors.getScreenHeaderBackgroundColor());
      titleView.setTextColor(colors.getScreenHeaderTextColor());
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
