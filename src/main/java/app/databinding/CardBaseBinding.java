package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of CardBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView BindingAdapters;

  @NonNull
  public final FrameLayout ButtonThemeBindings;

  @NonNull
  public final TextView imageView;

  @NonNull
  public final ConstraintLayout C2;

  @NonNull
  public final ImageView D2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline R3;

  @Bindable
  protected Boolean selectedFlag;

  @Bindable
  protected LiveData<ThemeColors> item;

  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView BindingAdapters,
      FrameLayout ButtonThemeBindings,
      TextView imageView,
      ConstraintLayout C2,
      ImageView D2,
      TextView titleView,
      Guideline R3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ButtonThemeBindings = ButtonThemeBindings;
    this.imageView = imageView;
    this.C2 = C2;
    this.D2 = D2;
    this.titleView = titleView;
    this.R3 = R3;
  }

  public abstract void setSelectedFlag(@Nullable Boolean SelectedFlag);

  @Nullable
  public Boolean getSelectedFlag() {
    return selectedFlag;
  }

  public abstract void setItem(@Nullable LiveData<ThemeColors> Item);

  @Nullable
  public LiveData<ThemeColors> getItem() {
    return item;
  }
}
