/*
 * Abstract binding base for a swipeable row. The constructor keeps nine views a subclass has
 * looked up, including a swipe layout and its frame, a nested RecyclerView and two buttons. One
 * theme LiveData variable is kept in a protected field. The subclass decides how setThemeColors
 * stores and applies it, and getThemeColors only returns the field.
 */
package app.databinding;

import android.widget.Button;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of SwipeItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class MultiEntryItemBinding extends ViewDataBinding {
  /**
   * Typed only as View, so code using it gets no subclass methods without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout swipeFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final View detailArrow;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

  /**
   * backgroundView and detailArrow share the View type and the two buttons share Button. Arguments
   * passed in the wrong order therefore compile but bind the wrong views.
   */
  protected MultiEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView,
      RecyclerView recyclerView,
      SwipeLayout swipeLayout,
      FrameLayout swipeFrame,
      TextView title,
      View detailArrow,
      AppCompatImageView itemIcon,
      Button primaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.swipeFrame = swipeFrame;
    this.title = title;
    this.detailArrow = detailArrow;
    this.itemIcon = itemIcon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return themeColors;
  }
}
