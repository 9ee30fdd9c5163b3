/*
 * Holds the views of a screen with a title, a divider and a RecyclerView under an included header
 * binding, together with two bindable inputs: a review view model and a LiveData of theme colors.
 * Concrete subclasses implement the two setters, and the getters only read back the protected
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.ParamsMultiEntryReviewViewModel;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ItemListBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RecyclerView itemRecyclerView;
    /**
     * Nested binding object for the included header layout, passed in by the constructor like the
     * views.
     */
    public final ScreenHeaderBinding toolbarBinding;
    @Bindable
    protected ParamsMultiEntryReviewViewModel item;
    @Bindable
    protected LiveData<ThemeColors> status;

    protected ItemListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View dividerView
        , RecyclerView itemRecyclerView
        , ScreenHeaderBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.itemRecyclerView = itemRecyclerView;
        this.toolbarBinding = toolbarBinding;
    }
    /**
     * Both setters accept null, and the matching getters return the protected fields directly.
     */
    public abstract void setItem(@Nullable ParamsMultiEntryReviewViewModel item);
    public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public ParamsMultiEntryReviewViewModel getItem() {
    return item;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
