package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ListScreenBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class PerformanceTraceRepository extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView toolbarBinding;

  @NonNull
  public final ScreenHeaderBinding view2;

  @Bindable
  protected LiveData<ThemeColors> state;

  protected PerformanceTraceRepository(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      RecyclerView toolbarBinding,
      ScreenHeaderBinding view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.toolbarBinding = toolbarBinding;
    this.view2 = view2;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
