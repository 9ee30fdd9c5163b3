/*
 * Base of an accent header binding that keeps five fixed view references and one bindable
 * ThemeColors. The colours are held directly rather than wrapped in LiveData, so nothing here
 * observes later changes inside them.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Binding base of screen_header_accent (ScreenHeaderBinding6): a screen header with an accent
 * strip, an icon, a title and a subtitle, coloured from the bound theme (the variable "item").
 */
public abstract class ScreenHeaderBinding6Base extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View accentView;

  @NonNull
  public final NowImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ThemeColors item;

  protected ScreenHeaderBinding6Base(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      View accentView,
      NowImageView iconView,
      TextView titleText,
      TextView subtitleText) {
    // Each view argument is kept in a final field, so the binding can never be pointed at other
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.accentView = accentView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * getItem returns the field item directly, so it stays null until a subclass's setItem assigns
   * it.
   */
  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
