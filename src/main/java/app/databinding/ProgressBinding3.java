/*
 * Holds the views of a progress screen (an icon, a close button, a header, a content area, a
 * spinner, a progress container and a coordinator) and two bindable values: an
 * ImageSearchViewModel named load state and a ThemeColors theme. Only the theme has an accessor
 * pair here: setTheme is abstract and getTheme reads the field.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.vision.ImageSearchViewModel;

public abstract class ProgressBinding3 extends ViewDataBinding {
  public final ImageView icon;

  public final AppCompatImageButton closeButton;

  public final ConstraintLayout root;

  public final RelativeLayout header;

  public final LinearLayout content;

  public final ProgressBar spinner;

  public final View progressContainer;

  public final CoordinatorLayout coordinator;

  /**
   * Declared bindable, but this class offers neither a getter nor a setter for it, so only
   * subclasses can reach it.
   */
  @Bindable
  protected ImageSearchViewModel mLoadState;

  /**
   * Written by the subclass's setTheme and read back by getTheme.
   */
  @Bindable
  protected ThemeColors mTheme;

  /**
   * The eight views are stored in final public fields, so callers can reach them directly without
   * findViewById.
   */
  protected ProgressBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatImageButton closeButton, ConstraintLayout root,
      RelativeLayout header, LinearLayout content, ProgressBar spinner, View progressContainer,
      CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.closeButton = closeButton;
    this.root = root;
    this.header = header;
    this.content = content;
    this.spinner = spinner;
    this.progressContainer = progressContainer;
    this.coordinator = coordinator;
  }

  /**
   * Implementations are expected to store the theme and request a rebind.
   */
  public abstract void setTheme(ThemeColors theme);

  @Nullable
  public ThemeColors getTheme() {
    // Returns null until a theme has been set.
    return mTheme;
  }
}
