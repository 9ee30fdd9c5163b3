/*
 * Abstract binding that exposes only an icon view and declares three bindable variables (an icon
 * resource, a theme and a title) whose setters a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView iconView;

    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
    public abstract void setIconRes(int IconRes);

    @Bindable
    protected int mIconRes;
    public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

    @Bindable
    protected app.model.ThemeColors mTheme;
    public abstract void setTitle(@Nullable java.lang.String Title);

    @Bindable
    protected java.lang.String mTitle;

  /**
   * mIconRes is a primitive int, so before setIconRes runs this returns 0, which Android treats as
   * no resource.
   */
  public int getIconRes() {
    return mIconRes;
  }

  @Nullable
  public app.model.ThemeColors getTheme() {
    return mTheme;
  }

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }
}
