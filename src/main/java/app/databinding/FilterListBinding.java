/*
 * Holds the views of the filter list layout (a divider, an included header binding, a root
 * ConstraintLayout, a mode switcher, a label and a RecyclerView) and a bindable LiveData of
 * ThemeColors named items. A concrete subclass provides setItems.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class FilterListBinding extends ViewDataBinding {
  public final View divider;

  public final ListBinding2 header;

  public final ConstraintLayout root;

  public final FilterModeSwitcher switcher;

  public final TextView label;

  public final RecyclerView list;

  /**
   * Assigned only by a subclass's setItems. getItems returns it as is.
   */
  @Bindable
  protected LiveData<ThemeColors> mItems;

  /**
   * The views are fixed for the life of the binding. header is itself a binding for the included
   * layout and exposes that layout's views.
   */
  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ListBinding2 header, ConstraintLayout root, FilterModeSwitcher switcher,
      TextView label, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.header = header;
    this.root = root;
    this.switcher = switcher;
    this.label = label;
    this.list = list;
  }

  /**
   * Implementations are expected to store the LiveData and request a rebind.
   */
  public abstract void setItems(LiveData<ThemeColors> items);

  @Nullable
  public LiveData<ThemeColors> getItems() {
    // May be null before setItems has been called.
    return mItems;
  }
}
