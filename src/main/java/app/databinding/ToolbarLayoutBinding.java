/*
 * Abstract holder for a toolbar layout. It keeps the toolbar, its container, an action button, a
 * primary button and a title view passed in by a subclass constructor, and leaves theme binding to
 * the subclass's setState.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.model.ThemeColors;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ImageButton actionButton;

  public final Button primaryButton;

  public final ThemedToolbar toolbar;

  public final TextView titleView;

  /**
   * No getter is declared in this class, so only subclasses and this package can reach the stored
   * theme LiveData.
   */
  @Bindable
  protected LiveData<ThemeColors> stateData;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemedToolbar toolbar, ConstraintLayout container, ImageButton actionButton,
      Button primaryButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> stateData);
}
