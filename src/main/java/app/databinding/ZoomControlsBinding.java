package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;

/**
 * Base of ButtonBarBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ZoomControlsBinding extends ViewDataBinding {
  @NonNull
  public final CardView BindingAdapters;

  @NonNull
  public final ImageButton buttonBarMaterialCardView;

  @NonNull
  public final ImageButton secondary;

  @Bindable
  protected LiveData<ThemeColors> mItem;

  protected ZoomControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView BindingAdapters,
      ImageButton buttonBarMaterialCardView,
      ImageButton secondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.buttonBarMaterialCardView = buttonBarMaterialCardView;
    this.secondary = secondary;
  }

  public abstract void setItem(@Nullable LiveData<ThemeColors> item);

  @Nullable
  public LiveData<ThemeColors> getItem() {
    return mItem;
  }
}
