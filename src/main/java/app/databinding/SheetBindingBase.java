/*
 * Declares the close button, the scrollable content layout and the title and subtitle texts of a
 * sheet, plus one bindable theme value. The constructor stores the given views for the binding's
 * life. Subclasses implement setState, and getState returns the field as last stored, or null
 * before any call.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of SheetHeaderBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SheetBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton closeButton;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  /**
   * Plain ThemeColors rather than LiveData, so a theme change must be passed in again through
   * setState.
   */
  @Bindable
  protected app.model.ThemeColors state;

  protected SheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageButton closeButton,
      android.widget.LinearLayout contentLayout,
      android.widget.ScrollView scrollView,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setState(@Nullable app.model.ThemeColors State);

  @Nullable
  public app.model.ThemeColors getState() {
    return state;
  }
}
