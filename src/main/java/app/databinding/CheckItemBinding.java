/*
 * Holds the views of the check_item layout (a check box, a divider, a frame container and the
 * constraint root) and a bindable ThemeColors item that concrete subclasses apply when setItem is
 * called. Callers get an instance through inflate, which hands the layout resource to the data
 * binding library and casts the result, so that resource must produce a CheckItemBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public final android.view.View divider;

    public final FrameLayout container;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    protected app.model.ThemeColors mItem;
    /**
     * Arguments arrive with rootLayout before the other views, and each is stored by position, so
     * subclasses must pass them in this order.
     */
    protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatCheckBox checkBox, View divider, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
        this.container = container;
        this.rootLayout = rootLayout;
    }
    public abstract void setItem(@Nullable app.model.ThemeColors Item);
    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CheckItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.check_item, root, attachToRoot, component);
    }

  @Nullable
  public app.model.ThemeColors getItem() {
    return mItem;
  }
}
