/*
 * Declares a row's root layout, label, progress view and icon, plus one bindable ThemeColors
 * value. A subclass stores that value in setTheme, and getTheme returns it unchanged.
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
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ProgressRowBinding: the row's views, set once by the constructor, and its theme variable.
 */
public abstract class ProgressRowBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Null until setTheme runs, so readers have to handle a missing theme.
   */
  @Bindable
  protected ThemeColors theme;

  protected ProgressRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      TextView labelView,
      ProgressView progressView,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.progressView = progressView;
    this.iconView = iconView;
  }

  public abstract void setTheme(@Nullable ThemeColors theme);

  @Nullable
  public ThemeColors getTheme() {
    return theme;
  }
}
