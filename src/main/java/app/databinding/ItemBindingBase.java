/*
 * Abstract data-binding base holding five views handed in by a subclass: a root layout, a title
 * text, an icon, a background view and an image. It declares three bindable variables: an enabled
 * flag, a TermAutoCompleteItem and a LiveData of theme colors. Unlike the sibling bases, these
 * fields have no m prefix. Each setter is abstract, and each getter returns its field unchanged.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import app.search.suggestions.TermAutoCompleteItem;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ReportItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Boxed Boolean, so null means never set rather than false.
   */
  @Bindable
  protected Boolean enabled;

  /**
   * Holds the bound TermAutoCompleteItem under the name screen; getScreen returns it as stored.
   */
  @Bindable
  protected TermAutoCompleteItem screen;

  /**
   * The theme comes wrapped in LiveData, so a reader must call getValue(), which may give null.
   */
  @Bindable
  protected LiveData<ThemeColors> screenLiveData;

  /**
   * The subclass finds the views and passes them in order; the constructor assigns each to its
   * final field after the superclass is built.
   */
  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      TextView titleText,
      AppCompatImageView iconView,
      View backgroundView,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.backgroundView = backgroundView;
    this.imageView = imageView;
  }

  public abstract void setEnabled(@Nullable Boolean Enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public abstract void setScreen(@Nullable TermAutoCompleteItem Screen);

  @Nullable
  public TermAutoCompleteItem getScreen() {
    return screen;
  }

  public abstract void setScreenLiveData(@Nullable LiveData<ThemeColors> ScreenLiveData);

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }
}
