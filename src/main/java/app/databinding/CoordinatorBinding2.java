/*
 * Abstract holder for a coordinator screen's views (a frame root, an optional title and the
 * coordinator) and two bindable variables: a LiveData of theme colors and an action view model.
 * Subclasses implement the two setters to write the protected fields, and the getters return those
 * fields unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.viewmodel.ActionViewModel;

public abstract class CoordinatorBinding2 extends ViewDataBinding {

  protected CoordinatorBinding2(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    FrameLayout root,
    TextView title,
    CoordinatorLayout coordinator
  ) {
    super(
      _bindingComponent,
      _root,
      _localFieldCount
    );
    this.root = root;
    this.title = title;
    this.coordinator = coordinator;
  }

  public abstract void setScreenState(@Nullable LiveData<ThemeColors> screenState);
  public abstract void setSelection(@Nullable ActionViewModel selection);

  @Bindable
  protected LiveData<ThemeColors> screenState;
  @Bindable
  protected ActionViewModel selection;
  public final FrameLayout root;

  /**
   * Marked nullable, so callers must check it before use.
   */
  @Nullable
  public final TextView title;

  public final CoordinatorLayout coordinator;

  @Nullable
  public LiveData<ThemeColors> getScreenState() {
    return screenState;
  }

  @Nullable
  public ActionViewModel getSelection() {
    return selection;
  }
}
