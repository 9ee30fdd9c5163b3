/*
 * Holds a card's views, each fixed once at construction, and two variables: a boxed selection flag
 * and the theme colours as a LiveData. Subclasses implement both setters; the getters return the
 * protected fields as last stored.
 */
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
  public final ImageView imageView;

  @NonNull
  public final FrameLayout r2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout C2;

  @NonNull
  public final ImageView D2;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Guideline R3;

  /**
   * Boxed, so it is null until setSelectedFlag runs; unboxing the result of getSelectedFlag before
   * then throws NullPointerException.
   */
  @Bindable
  protected Boolean selectedFlag;

  /**
   * Kept as the LiveData, not its value, so the current colours may still be null even when this
   * is set.
   */
  @Bindable
  protected LiveData<ThemeColors> item;

  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      FrameLayout r2,
      TextView titleView,
      ConstraintLayout C2,
      ImageView D2,
      TextView subtitleView,
      Guideline R3) {
    // Stores the views as passed, with no null check here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.r2 = r2;
    this.titleView = titleView;
    this.C2 = C2;
    this.D2 = D2;
    this.subtitleView = subtitleView;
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
