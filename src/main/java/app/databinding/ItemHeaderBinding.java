/*
 * Abstract data-binding base with three bindable values, a title, a subtitle and a ThemeColors
 * item, and no view fields of its own. Subclasses implement the setters; the getters return the
 * protected fields, which are null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected ThemeColors mItem;

  @Bindable
  protected String mSubtitle;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setItem(@Nullable ThemeColors item);

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }
}
