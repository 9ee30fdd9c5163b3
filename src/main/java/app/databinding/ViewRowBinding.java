/*
 * Abstract holder for a row layout with a divider view, a constraint container and a title, all
 * fixed at construction, and one bindable LiveData of theme colors. Subclasses implement
 * setScreenState to store the protected field, which getScreenState returns as it is and which is
 * null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ViewRowBinding extends ViewDataBinding {

  protected ViewRowBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    View divider,
    ConstraintLayout container,
    TextView title
  ) {
    super(
      _bindingComponent,
      _root,
      _localFieldCount
    );
    this.divider = divider;
    this.container = container;
    this.title = title;
  }

  public abstract void setScreenState(@Nullable LiveData<ThemeColors> screenState);

  @Bindable
  protected LiveData<ThemeColors> screenState;
  public final View divider;

  public final ConstraintLayout container;

  public final TextView title;

  @Nullable
  public LiveData<ThemeColors> getScreenState() {
    return screenState;
  }
}
