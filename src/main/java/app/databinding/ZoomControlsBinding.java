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
  public final CardView buttonBarMaterialCardView;

  @NonNull
  public final ImageButton secondary;

  @NonNull
  public final ImageButton thumb2;

  @Bindable
  protected LiveData<ThemeColors> mItem;

  protected ZoomControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView buttonBarMaterialCardView,
      ImageButton secondary,
      ImageButton thumb2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBarMaterialCardView = buttonBarMaterialCardView;
    this.secondary = secondary;
    this.thumb2 = thumb2;
  }

  public abstract void setItem(@Nullable LiveData<ThemeColors> item);

  @Nullable
  public LiveData<ThemeColors> getItem() {
    return mItem;
  }

  /** The first of the two zoom buttons zooms in. */
  @NonNull
  public ImageButton getZoomIn() {
    return secondary;
  }

  /** The second of the two zoom buttons zooms out. */
  @NonNull
  public ImageButton getZoomOut() {
    return thumb2;
  }

  /** The card holding both zoom buttons. */
  @NonNull
  public CardView getZoomButtonsContainer() {
    return buttonBarMaterialCardView;
  }
}
