/*
 * Declares the abstract binding base for an image card. A subclass passes in the root constraint
 * layout, the card, two image views and a title, which are kept in final fields. Two bindable
 * variables, a visibility flag and a LiveData of theme colours, are held in protected fields. Only
 * the subclass setters assign them, and the getters return them.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of CardImageBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardImageBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final NowImageView iconImage;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Boxed Boolean, so it can be null as well as true or false; the getter returns it unchanged.
   */
  @Bindable
  protected Boolean visible;

  /**
   * Holds the LiveData, not a colour snapshot, so the current colours come from calling getValue
   * on it.
   */
  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected CardImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      MaterialCardView cardView,
      NowImageView iconImage,
      AppCompatImageView iconView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setVisible(@Nullable Boolean Visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
