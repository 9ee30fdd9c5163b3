/*
 * Binds one sort_type_item row, whose TextView takes its text colour from the theme colours set on
 * it. Each setter stores its value, marks the binding dirty under the object's lock and calls
 * requestRebind. The colour is therefore applied later, when executeBindings runs, rather than
 * inside the setter. executeBindings clears the flag and copies the primary colour of themeColors
 * onto sortTypeName; isDarkTheme is stored and can be read back, but no code here applies it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * One sort order in the sort sheet: its name, coloured by the theme.
 */
public class SortTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView sortTypeName;

  @Bindable
  protected app.model.ThemeColors themeColors;

  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> isDarkTheme;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public SortTypeItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.sortTypeName = root.findViewById(R.id.sortTypeName);
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    this.themeColors = themeColors;
    // The flag is changed under the lock so that hasPendingBindings, which synchronizes on the
    // same object, reads a consistent value from any thread.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return themeColors;
  }

  public void setIsDarkTheme(@Nullable androidx.lifecycle.LiveData<Boolean> isDarkTheme) {
    this.isDarkTheme = isDarkTheme;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<Boolean> getIsDarkTheme() {
    return isDarkTheme;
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
      // The flag is cleared before the view is updated, so a setter called while the colour is
      // being applied marks the binding dirty again and its change is not lost.
      dirty = false;
    }
    // With no theme colours set, the text keeps whatever colour it last had; setting null later
    // does not reset it.
    if (themeColors != null) {
      sortTypeName.setTextColor(themeColors.getPrimaryColor());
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

  @NonNull
  public static SortTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.sort_type_item, root, attachToRoot);
  }

  @NonNull
  public static SortTypeItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
