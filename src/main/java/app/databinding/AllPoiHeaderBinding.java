package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of TintedLabelBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class AllPoiHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @Bindable
  protected LiveData<ThemeColors> statusData;

  protected AllPoiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView,
      TextView primaryLabel,
      TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return statusData;
  }

  /** The header's back control, as the reservation screen names it (the background view takes the tap). */
  @NonNull
  public View getBack() {
    return backgroundView;
  }

  /** The header's title, as the reservation screen names it. */
  @NonNull
  public TextView getTitleView() {
    return primaryLabel;
  }
}
