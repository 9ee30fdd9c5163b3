package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * Base of the favourite row's content (layout row_favorite_content), included by
 * FavoriteSwipeBinding, which hands it the selected flag and the theme.
 */
public abstract class RowFavoriteContentBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected LiveData<ThemeColors> mData;

  protected RowFavoriteContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setData(@Nullable LiveData<ThemeColors> data);
}
