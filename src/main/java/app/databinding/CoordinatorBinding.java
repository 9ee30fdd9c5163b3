/*
 * Abstract data-binding base for a layout where a FrameLayout container sits inside a
 * CoordinatorLayout. It holds both views and a bindable ThemeColors item that the subclass applies
 * through its setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

public abstract  class CoordinatorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoordinatorLayout coordinator;
    @Bindable
    protected ThemeColors item;

    /**
     * Views arrive already found in the inflated tree; the constructor only stores them after the
     * base class is set up.
     */
    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , CoordinatorLayout coordinator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coordinator = coordinator;
    }
    public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
