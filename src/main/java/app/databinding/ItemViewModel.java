/*
 * Themes the fallback image of the video placeholder: setting the theme, or invalidating, raises a
 * dirty flag and requests a rebind, and the next executeBindings clears the flag and tints the
 * image with the theme's icon color. The flag is read and written under the instance lock, so
 * hasPendingBindings reports true from construction until the first binding pass has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * The placeholder shown where a video cannot play (layout video_unavailable_view, included by
 * PlayVideoBinding): its fallback image takes the theme's icon color.
 */
public class ItemViewModel extends ViewDataBinding {
  @NonNull
  public final ImageView fallbackView;

  @Bindable
  protected app.model.ThemeColors theme;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Calls invalidateAll at the end so a first binding pass is scheduled even before any theme is
   * set.
   */
  public ItemViewModel(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.fallbackView = root.findViewById(R.id.fallbackView);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding that DataBindingUtil maps to video_unavailable_view, attached to root
    // only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.video_unavailable_view, root, attachToRoot);
  }

  public void setTheme(@Nullable app.model.ThemeColors theme) {
    this.theme = theme;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getTheme() {
    return theme;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Takes the theme under the same lock that clears the flag, so a theme set during the pass
   * raises the flag again; a null theme leaves the current tint unchanged.
   */
  @Override
  protected void executeBindings() {
    app.model.ThemeColors theme;
    synchronized (this) {
      dirty = false;
      theme = this.theme;
    }
    if (theme != null) {
      fallbackView.setColorFilter(theme.getIconColor());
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
