/*
 * Declares the filter header's three views and its page-state variable, leaving the setter to a
 * subclass. The constructor stores the views it is given without any lookup, so they are only as
 * non-null as the subclass passes them. getPageState returns the protected field directly, so it
 * reflects a setter's value only if the subclass assigns mPageState.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.injection.root.ItemSectionsViewModel;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of FilterHeaderBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class FilterHeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedRecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected ItemSectionsViewModel mPageState;

  protected FilterHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      NestedRecyclerView recyclerView,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  public abstract void setPageState(@Nullable ItemSectionsViewModel PageState);

  @Nullable
  public ItemSectionsViewModel getPageState() {
    return mPageState;
  }
}
