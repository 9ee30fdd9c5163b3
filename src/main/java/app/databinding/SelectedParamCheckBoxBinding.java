/*
 * Shows one list item as a check box whose text is the item's title. When the theme LiveData holds
 * a value, the text colour is that theme's title text colour. Either setter, like invalidateAll,
 * sets the dirty flag under the object's lock and requests a rebind. executeBindings clears the
 * flag first, then writes both values, reading the theme's current value at that moment. The
 * static inflate and bind helpers go through DataBindingUtil with the selected_param_check_box
 * layout.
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
 * One row of the multi-select list picker: a check box labelled with the item's title, in the theme's text colour.
 */
public class SelectedParamCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @Bindable
  protected com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem item;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public SelectedParamCheckBoxBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.checkBox = root.findViewById(R.id.checkBox);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem item) {
    this.item = item;
    // The lock pairs with the synchronized hasPendingBindings, so a flag read there sees this
    // write.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem getItem() {
    return item;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids are not mapped; item and theme are set only through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the views are written, so a setter called during the write marks the
      // binding dirty again and is not lost.
      dirty = false;
    }
    checkBox.setText(item != null ? item.getTitle() : null);
    // Reads the LiveData's value once per bind and does not observe it, so a later theme change
    // shows only after another rebind.
    app.model.ThemeColors theme = themeColors != null ? themeColors.getValue() : null;
    // With no theme value the colour is left as it was, unlike the text, which is written as null
    // for a null item.
    if (theme != null) {
      checkBox.setTextColor(theme.getTitleTextColor());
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
  public static SelectedParamCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedParamCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.selected_param_check_box, root, attachToRoot);
  }

  @NonNull
  public static SelectedParamCheckBoxBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
