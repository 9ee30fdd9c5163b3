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

  @NonNull
  public final View divider;

  @NonNull
  public final SwipeLayout row_favorite_content;

  @NonNull
  public final FrameLayout view3;

  @NonNull
  public final ConstraintLayout swipeLayout;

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
      View divider,
      SwipeLayout row_favorite_content,
      FrameLayout view3,
      ConstraintLayout swipeLayout,
      TextView swipeDeleteText,
      TextView swipeActionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteContent = favoriteContent;
    this.divider = divider;
    this.row_favorite_content = row_favorite_content;
    this.view3 = view3;
    this.swipeLayout = swipeLayout;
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
