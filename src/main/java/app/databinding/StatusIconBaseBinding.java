/*
 * Base for a status icon binding: an icon, a container, a title and an indicator, all fixed at
 * construction, plus one ThemeColors variable named item. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding, then stores each view. setItem is
 * abstract, so the subclass decides how item is stored and rebound, while getItem returns the
 * field directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of StatusIconBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusIconBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView indicator;

  /**
   * Null until a setItem implementation stores a value.
   */
  @Bindable
  protected ThemeColors item;

  protected StatusIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      LinearLayout container,
      TextView title,
      ImageView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.indicator = indicator;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
