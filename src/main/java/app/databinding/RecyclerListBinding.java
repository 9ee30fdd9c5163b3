/*
 * Abstract binding for the recycler_list layout that holds a single RecyclerView. The static
 * inflate overloads inflate that layout and return its binding, and the first one defers to the
 * second with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsMain;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the binding created for recycler_list to be a RecyclerListBinding. Any
    // other type throws ClassCastException.
    return (RecyclerListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.recycler_list, root, attachToRoot, component);
  }

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public final RecyclerView recyclerView;
}
