/*
 * Abstract data-binding base for a single text view with two bindable variables, theme colours and
 * a text string. It also has a static inflate that builds an instance from the section_title
 * layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of TextItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView textView;

  @Bindable
  protected app.model.ThemeColors mItem;

  @Bindable
  protected java.lang.String mText;

  protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /** Inflates a section title row (layout section_title). */
  @NonNull
  public static BaseTextBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil creates whichever binding class is registered for section_title, and the
    // result is cast to BaseTextBinding. If that layout is bound to another class, the cast fails
    // at runtime. The root and attachToRoot arguments are passed through unchanged.
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.zennetec.mobilesky.R.layout.section_title, root, attachToRoot);
  }

  public abstract void setThemeColors(@Nullable app.model.ThemeColors Item);

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return mItem;
  }

  public abstract void setContent(@Nullable java.lang.String Text);

  @Nullable
  public java.lang.String getContent() {
    return mText;
  }
}
