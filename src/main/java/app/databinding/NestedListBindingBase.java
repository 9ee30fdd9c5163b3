/*
 * Abstract base for a titled nested list. The constructor keeps the outer container, a
 * NestedRecyclerView and the title view that a subclass looked up. Two variables sit in protected
 * fields: a theme LiveData reached through setStatus and getStatus, and a TemplateViewModel for
 * the list. The setters are abstract and the getters return the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.cells.TemplateViewModel;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of NestedListBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class NestedListBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedRecyclerView nestedRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as LiveData of ThemeColors, although its accessors are named setStatus and getStatus.
   */
  @Bindable
  protected LiveData<ThemeColors> mStatus;

  @Bindable
  protected TemplateViewModel mListViewModel;

  /**
   * Arguments follow field order: the container, then the recycler, then the title.
   */
  protected NestedListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      NestedRecyclerView nestedRecyclerView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nestedRecyclerView = nestedRecyclerView;
    this.titleText = titleText;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }

  public abstract void setListViewModel(@Nullable TemplateViewModel ListViewModel);

  @Nullable
  public TemplateViewModel getListViewModel() {
    return mListViewModel;
  }
}
