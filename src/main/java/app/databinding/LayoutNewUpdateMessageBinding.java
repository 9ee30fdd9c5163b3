/*
 * Declares the message view and the two bindable variables of the update message layout; the
 * subclass sets the view through this constructor and implements both setters. The getters return
 * exactly what the setters last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

/**
 * Binding base of layout_new_update_message: the message a screen shows after a refresh found new
 * content (the refresh result's message), themed by the bound colors.
 */
public abstract class LayoutNewUpdateMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @Bindable
  protected LiveData<ThemeColors> mColors;

  @Bindable
  protected DocumentRefreshResult mRefreshResult;

  protected LayoutNewUpdateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  /**
   * Implemented by the subclass, which also registers the LiveData so later value changes trigger
   * a rebind.
   */
  public abstract void setColors(@Nullable LiveData<ThemeColors> colors);

  /**
   * Implemented by the subclass; a null result hides the message there.
   */
  public abstract void setRefreshResult(@Nullable DocumentRefreshResult refreshResult);

  @Nullable
  public LiveData<ThemeColors> getColors() {
    return mColors;
  }

  @Nullable
  public DocumentRefreshResult getRefreshResult() {
    return mRefreshResult;
  }
}
