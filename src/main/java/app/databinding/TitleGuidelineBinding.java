/*
 * Declares the views of a title row, namely an icon, a title text and a subtitle text positioned
 * with a Guideline, plus a bindable ThemeColors LiveData. A subclass supplies setDataState and the
 * binding work. The getter only returns the stored field, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public abstract class TitleGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views are positioned against.
   */
  @NonNull
  public final Guideline guideline;

  @Bindable
  protected LiveData<ThemeColors> mDataState;

  protected TitleGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView titleText, ConstraintLayout rootLayout,
      ImageView iconImage, com.zennetec.sdk.mam.ui.views.TextView subtitleText,
      Guideline guideline) {
    // _localFieldCount tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
  }

  /**
   * An implementation must store the value into mDataState for getDataState to return it.
   */
  public abstract void setDataState(@Nullable LiveData<ThemeColors> dataState);

  @Nullable
  public LiveData<ThemeColors> getDataState() {
    return mDataState;
  }
}
