/*
 * Declares the abstract binding base that keeps four views, a card, a content layout and two
 * frames, in final fields passed in by a subclass constructor, plus one bindable LiveData of theme
 * colours whose setter the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;

/**
 * Base of CardLayoutBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout view0;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Holds the LiveData itself, not its current value, and only a subclass can assign it through
   * setStatus.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container,
      ConstraintLayout contentLayout,
      FrameLayout view0,
      FrameLayout overlayFrame) {
    // Stores the views as received; the @NonNull marks state what the caller must supply, and
    // nothing here enforces them.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.view0 = view0;
    this.overlayFrame = overlayFrame;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
