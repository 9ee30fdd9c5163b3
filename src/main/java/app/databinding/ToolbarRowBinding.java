/*
 * Abstract holder for a toolbar row: a themed toolbar, a constraint container and a title, stored
 * once in the constructor, plus one bindable LiveData of theme colors. Subclasses implement
 * setScreenState to write the protected field, which getScreenState returns unchanged and which is
 * null before any set. LocationSettingsBinding nests this type as its contentPanel.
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

public abstract class ToolbarRowBinding extends ViewDataBinding {

  protected ToolbarRowBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    com.zennetec.nowviews.ThemedToolbar toolbar,
    ConstraintLayout container,
    TextView title
  ) {
    super(
      _bindingComponent,
      _root,
      _localFieldCount
    );
    this.toolbar = toolbar;
    this.container = container;
    this.title = title;
  }

  public abstract void setScreenState(@Nullable LiveData<ThemeColors> screenState);

  @Bindable
  protected LiveData<ThemeColors> screenState;
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  public final ConstraintLayout container;

  public final TextView title;

  @Nullable
  public LiveData<ThemeColors> getScreenState() {
    return screenState;
  }
}
