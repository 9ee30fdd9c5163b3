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
  public final View ChecklistHelper;

  @NonNull
  public final TextView backgroundView;

  @NonNull
  public final TextView primaryLabel;

  @Bindable
  protected LiveData<ThemeColors> statusData;

  protected AllPoiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ChecklistHelper,
      TextView backgroundView,
      TextView primaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ChecklistHelper = ChecklistHelper;
    this.backgroundView = backgroundView;
    this.primaryLabel = primaryLabel;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return statusData;
  }
}
