/*
 * Abstract data-binding base for a layout with a CoordinatorLayout and a FrameLayout, exposing
 * both views as final fields and one bindable LiveData of ThemeColors. The setter is left to a
 * subclass; getData returns whatever reference mData holds, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CoordinatorLayout coordinator;

  @Bindable
  protected LiveData<ThemeColors> mData;

  protected CoordinatorFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.coordinator = coordinator;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
