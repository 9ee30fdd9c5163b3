/*
 * Holds a checklist row's check box and divider plus two bindable variables, the checklist item
 * and the theme colours, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ChecklistItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ChecklistBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.view.View divider;

  /**
   * Null until the subclass setter stores an item.
   */
  @Bindable
  protected com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item item;

  @Bindable
  protected app.model.ThemeColors data;

  protected ChecklistBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox,
      android.view.View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item Item);

  @Nullable
  public com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell.Item getItem() {
    return item;
  }

  /**
   * setTheme and getData share the data field, so an implementation of setTheme must assign data
   * for getData to return it.
   */
  public abstract void setTheme(@Nullable app.model.ThemeColors Data);

  @Nullable
  public app.model.ThemeColors getData() {
    return data;
  }
}
