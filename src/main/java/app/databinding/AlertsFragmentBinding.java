/*
 * Holds a bound layout's root, its list and its included header as final fields set once by the
 * constructor, plus one bindable LiveData of theme colours that a concrete binding sets and
 * getState reads back.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ListScreenBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class AlertsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final app.databinding.ScreenHeaderBinding header;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> state;

  /**
   * Receives views that the concrete binding has already found; the superclass constructor runs
   * first and the three fields can't change afterwards.
   */
  protected AlertsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      app.databinding.ScreenHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  /**
   * Left abstract. getState only reads the protected field, so it returns null unless an
   * implementation stores the value there.
   */
  public abstract void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return state;
  }
}
