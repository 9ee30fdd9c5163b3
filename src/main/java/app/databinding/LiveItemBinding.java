/*
 * Abstract base for a layout with a root constraint layout, an icon and a title, whose one
 * bindable variable is a LiveData of theme colors.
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

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class LiveItemBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<ThemeColors> mData;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  protected LiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  /**
   * The setter is left to implementations. getData only returns mData, so it reflects a set value
   * only if the implementation assigns that field; before that it returns null.
   */
  public abstract void setData(@Nullable LiveData<ThemeColors> data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
