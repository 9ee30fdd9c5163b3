/*
 * Abstract data-binding base for a text item with title, subtitle, count and a ThemeColors item as
 * bindable variables. It holds no view references itself; a subclass stores the values through the
 * abstract setters and applies them to its own views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

public abstract class ItemTextBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected int count;
    @Bindable
    protected ThemeColors item;
    @Bindable
    protected String subtitle;

    /**
     * No views are passed here, so every bound view must be reached by the subclass.
     */
    protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setCount(int count);
    public abstract void setItem(@Nullable ThemeColors item);
    public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * count is a primitive int, so it reads 0 until a value is set, unlike the nullable fields.
   */
  public int getCount() {
    return count;
  }

  @Nullable
  public ThemeColors getItem() {
    return item;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }
}
