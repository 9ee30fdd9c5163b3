/*
 * Concrete binding for a dialog layout that looks up its four views by id and paints the title and
 * description with an optional theme's text color. setThemeColors stores the theme and calls
 * invalidateAll, which sets the dirty flag and asks the framework for a rebind. executeBindings
 * then clears the flag and recolors the two texts, and hasPendingBindings reports the flag, with
 * every read and write of it under the binding's own lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

/**
 * Binding for layout icon_dialog (IconDialogFragment): an icon with a title, a description and a
 * close button; the title and description take the theme's text color.
 */
public class IconDialogBinding extends ViewDataBinding {
  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageButton closeButton;

  @Nullable
  protected ThemeColors mThemeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public IconDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields, because this binding observes no fields.
    super(bindingComponent, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.title = root.findViewById(R.id.title);
    this.description = root.findViewById(R.id.description);
    this.closeButton = root.findViewById(R.id.close_button);
    // Tagging the root lets DataBindingUtil find this binding again from the view.
    setRootTag(root);
    // Schedules a first pass; with no theme set yet, that pass only clears the dirty flag.
    invalidateAll();
  }

  public void setThemeColors(@Nullable ThemeColors themeColors) {
    this.mThemeColors = themeColors;
    invalidateAll();
  }

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers that no variable id matched, so the theme can only be set
    // through setThemeColors.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the views are touched, so a setter that runs during this pass
      // marks it dirty again and its change still gets a rebind.
      dirty = false;
    }
    // With a null theme the texts keep whatever color the layout gave them.
    if (mThemeColors != null) {
      title.setTextColor(mThemeColors.getTextColor());
      description.setTextColor(mThemeColors.getTextColor());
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
