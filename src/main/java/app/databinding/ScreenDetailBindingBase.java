/*
 * Base of a detail screen binding that keeps its root and content layouts, the title and subtitle
 * text views, two included footer button bindings and an included toolbar binding. The constructor
 * fixes all seven references. The header theme is held as LiveData in mHeaderData, and
 * getHeaderData returns whatever that field holds, which is null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of screen_detail (ScreenDetailBinding): a screen with a toolbar include, a title,
 * a subtitle and two footer buttons, coloured from the bound header theme.
 */
public abstract class ScreenDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FooterButtonBinding primaryButton;

  @NonNull
  public final FooterButtonBinding secondaryButton;

  @NonNull
  public final ToolbarBinding2 toolbar;

  @Bindable
  protected LiveData<ThemeColors> mHeaderData;

  protected ScreenDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      TextView titleView,
      TextView subtitleView,
      ConstraintLayout contentLayout,
      FooterButtonBinding primaryButton,
      FooterButtonBinding secondaryButton,
      ToolbarBinding2 toolbar) {
    // The last three parameters are bindings of included layouts, not views, so the views inside
    // them are reached through those bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  public abstract void setHeaderData(@Nullable LiveData<ThemeColors> headerData);

  @Nullable
  public LiveData<ThemeColors> getHeaderData() {
    return mHeaderData;
  }
}
