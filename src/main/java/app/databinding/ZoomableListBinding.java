/*
 * Abstract binding for a screen with a back button, a zoomable list, an included header binding
 * and a title view, plus one bindable theme LiveData whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ZoomableListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton backButton;
    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView listView;
    @NonNull
    public final app.databinding.ScreenHeaderBinding headerRow;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;

    /**
     * The views are resolved by the concrete subclass and assigned in declaration order; headerRow
     * is a nested binding, not a view.
     */
    protected ZoomableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton backButton
        , com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView listView
        , app.databinding.ScreenHeaderBinding headerRow
        , com.zennetec.sdk.mam.ui.views.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.listView = listView;
        this.headerRow = headerRow;
        this.titleView = titleView;
    }
    public abstract void setThemeLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ThemeLiveData);

    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeLiveData;

  /**
   * Returns the LiveData itself, not its current theme, and returns null until the subclass setter
   * writes mThemeLiveData.
   */
  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeLiveData() {
    return mThemeLiveData;
  }
}
