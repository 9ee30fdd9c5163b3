/*
 * Abstract data-binding base holding five views that a subclass finds and passes in: a status
 * image, two texts, the root layout and an icon. It also declares one bindable theme variable.
 * setTheme is abstract, and getTheme only reads back the protected field, which stays null until a
 * subclass stores a theme.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

/**
 * Base of IconStatusBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class IconImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final TextView primaryText;

  /**
   * Plain ThemeColors, not LiveData, so a new theme reaches the views only through another
   * setTheme call.
   */
  @Bindable
  protected ThemeColors mTheme;

  /**
   * The views arrive already found, so this constructor does no lookups; each field is final and
   * keeps the view it is given.
   */
  protected IconImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusImage,
      TextView secondaryText,
      ConstraintLayout rootLayout,
      IconView iconView,
      TextView primaryText) {
    // The superclass must be built first; the view fields are assigned only afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusImage = statusImage;
    this.secondaryText = secondaryText;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.primaryText = primaryText;
  }

  public abstract void setTheme(@Nullable ThemeColors Theme);

  @Nullable
  public ThemeColors getTheme() {
    return mTheme;
  }
}
