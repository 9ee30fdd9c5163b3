/*
 * Abstract data-binding base for one subtitle text view with three bindable variables: a title,
 * theme colours held as valueModel, and a subtitle. Setters are abstract, and getters return the
 * fields as stored, each null until set. BaseScreenBinding holds three instances of this class as
 * nested bindings.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of TextPairBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseTextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  /**
   * Only the subtitle has a bound view here, so this title has no view field of its own.
   */
  @Bindable
  protected String title;

  @Bindable
  protected ThemeColors valueModel;

  @Bindable
  protected String subtitle;

  protected BaseTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setValueModel(@Nullable ThemeColors valueModel);

  @Nullable
  public ThemeColors getValueModel() {
    return valueModel;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }
}
