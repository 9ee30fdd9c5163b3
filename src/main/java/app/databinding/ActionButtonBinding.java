package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding for a button with icon and label, themed through a LiveData status set by a
 * subclass.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final ImageView iconImage;

  public final TextView labelText;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  /**
   * _localFieldCount is how many observable fields the subclass may register; the three views are
   * stored as given.
   */
  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setStatus(LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
