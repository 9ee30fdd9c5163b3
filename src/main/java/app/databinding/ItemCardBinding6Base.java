/*
 * Abstract data-binding base holding seven views handed in by a subclass: an icon image inside a
 * frame, a title and subtitle text, a header container, a header image and a guideline. It
 * declares two bindable variables, a LiveData of theme colors and a selected flag. Both setters
 * are abstract and both getters return the protected fields unchanged.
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
 * Binding base of item_card_header (ItemCardBinding6): a header card whose icon shows only while
 * the card is selected, coloured from the bound theme.
 */
public abstract class ItemCardBinding6Base extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * The guideline is kept as a field like the other views, though it only positions other views in
   * the ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Holds theme colors inside a LiveData, so readers call getValue() and must handle a null value.
   */
  @Bindable
  protected LiveData<ThemeColors> mState;

  /**
   * Boxed Boolean: null means unset, which is distinct from false.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * The parameters follow the field order; the superclass is built first, then each final field is
   * assigned once.
   */
  protected ItemCardBinding6Base(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage,
      FrameLayout iconFrame,
      TextView titleText,
      ConstraintLayout headerContainer,
      ImageView headerImage,
      TextView subtitleText,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.iconFrame = iconFrame;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.headerImage = headerImage;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return mState;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }
}
