/*
 * Declares the views and variables of the swipeable favorite row but leaves the variable setters
 * abstract, so a concrete subclass decides how a change to data or selected schedules a rebind.
 * The constructor passes the component, root and local field count to ViewDataBinding and then
 * only stores the view references it is given; it looks nothing up itself. The getters return the
 * protected fields as they stand, so they show a setter's value only if the subclass assigns the
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of FavoriteSwipeBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class FavoriteSwipeBaseBinding extends ViewDataBinding {
  @NonNull
  public final RowFavoriteContentBinding favoriteContent;

  /** A view FavoriteSwipeBinding's layout does not have (it passes null). */
  @Nullable
  public final View view1;

  @NonNull
  public final View divider;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout swipeActions;

  @NonNull
  public final ConstraintLayout swipeSurface;

  @NonNull
  public final TextView swipeDeleteText;

  @NonNull
  public final TextView swipeActionText;

  @Bindable
  protected LiveData<ThemeColors> data;

  @Bindable
  protected Boolean selected;

  protected FavoriteSwipeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RowFavoriteContentBinding favoriteContent,
      View view1,
      View divider,
      SwipeLayout swipeLayout,
      FrameLayout swipeActions,
      ConstraintLayout swipeSurface,
      TextView swipeDeleteText,
      TextView swipeActionText) {
    // _localFieldCount sizes the observer slots the superclass keeps, so it must cover every
    // observable the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteContent = favoriteContent;
    this.view1 = view1;
    this.divider = divider;
    this.swipeLayout = swipeLayout;
    this.swipeActions = swipeActions;
    this.swipeSurface = swipeSurface;
    this.swipeDeleteText = swipeDeleteText;
    this.swipeActionText = swipeActionText;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return data;
  }

  public abstract void setSelected(@Nullable Boolean Selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }
}
