/*
 * Abstract data binding for a screen with a title text view, a ConstraintLayout, a RecyclerView
 * and a nested ScreenHeaderBinding for an included header. The constructor passes the component,
 * root and local field count to ViewDataBinding, then keeps the four references in final fields.
 * Its one bindable variable is a LiveData of ThemeColors. getLiveData returns that holder as is,
 * while setLiveData is abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of SimpleToolbarBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class NotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final RecyclerView parameterListSimpleToolbarFooter;

  /**
   * This is a binding object rather than a view, so the included header's own views are reached
   * through it.
   */
  @NonNull
  public final ScreenHeaderBinding toolbarBinding;

  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected NotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      ConstraintLayout view2,
      RecyclerView parameterListSimpleToolbarFooter,
      ScreenHeaderBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.view2 = view2;
    this.parameterListSimpleToolbarFooter = parameterListSimpleToolbarFooter;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
