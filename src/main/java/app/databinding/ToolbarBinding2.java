/*
 * Declares the data-binding base of a themed toolbar layout: the constructor stores the toolbar, a
 * ConstraintLayout and a text view, and one bindable LiveData of theme colors is left for a
 * subclass to set through setThemeLiveData.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ToolbarBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  /**
   * Whatever the names suggest, coordinator is typed as a ConstraintLayout and container as a text
   * view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout coordinator;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView container;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeLiveData;

  protected ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.nowviews.ThemedToolbar toolbar,
      androidx.constraintlayout.widget.ConstraintLayout coordinator,
      com.zennetec.sdk.mam.ui.views.TextView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.container = container;
  }

  public abstract void setThemeLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ThemeLiveData);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeLiveData() {
    // Returns the LiveData itself; its current value may still be null.
    return themeLiveData;
  }
}
