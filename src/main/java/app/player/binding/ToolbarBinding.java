/*
 * Declares the toolbar binding's three views and its bindable values, and leaves it to a subclass
 * to get the values onto the views. Each view field is final and set only by the constructor. The
 * four value fields are protected so the subclass setters can store into them. No inflate factory
 * is declared on this type.
 */
package app.player.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.nowviews.ThemedToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ThemedToolbar supportToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected int mTintColor;

  @Bindable
  protected LiveData<ThemeColors> mState;

  /**
   * No abstract setter exists for this value on this type.
   */
  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected int mBackgroundColor;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, ThemedToolbar supportToolbar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.supportToolbar = supportToolbar;
    this.rootLayout = rootLayout;
  }

  /**
   * The tint is applied to backButton on API 21 and above only.
   */
  public abstract void setHeaderTextColor(int tintColor);

  /**
   * Accepts null; how the value is used is left to the subclass.
   */
  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  /**
   * The color is turned into a drawable and used as the supportToolbar background.
   */
  public abstract void setHeaderBackgroundColor(int backgroundColor);
}
