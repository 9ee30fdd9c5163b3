/*
 * Declares the views of a list screen, namely a title, a RecyclerView and an included header
 * binding, plus one bindable theme variable held as a LiveData of ThemeColors. Subclasses
 * implement setState, and getState returns the field as last stored.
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
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ListScreenBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class PerformanceTraceRepository extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final ScreenHeaderBinding toolbarBinding;

  /**
   * Written by a subclass's setState and returned unchanged by getState; it is null until set.
   */
  @Bindable
  protected LiveData<ThemeColors> state;

  protected PerformanceTraceRepository(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      RecyclerView listRecyclerView,
      ScreenHeaderBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listRecyclerView = listRecyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
