/*
 * Holds a header card's icon button, frame, title and subtitle texts, content layout, image and
 * guideline, fixed once by the subclass constructor. Two bindable variables, a theme colours
 * LiveData and a selected flag, are written only by the subclass's abstract setters. The getters
 * read them back and return null before any set.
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
 * Base of HeaderCardBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class HeaderCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline guideline;

  /**
   * Stores the LiveData and not the colours, so a null field and a LiveData with no value yet are
   * two different cases for a reader.
   */
  @Bindable
  protected LiveData<ThemeColors> mScreenHeader;

  /**
   * A boxed Boolean, so it can also be null. Code that unboxes it must handle null first.
   */
  @Bindable
  protected Boolean mSelectedFlag;

  protected HeaderCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconButton,
      FrameLayout frameLayout,
      TextView titleText,
      ConstraintLayout contentLayout,
      ImageView imageView,
      TextView subtitleText,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
  }

  public abstract void setScreenHeader(@Nullable LiveData<ThemeColors> ScreenHeader);

  @Nullable
  public LiveData<ThemeColors> getScreenHeader() {
    return mScreenHeader;
  }

  /**
   * Abstract, so the concrete binding decides how the flag is stored and what it changes on
   * screen.
   */
  public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);

  @Nullable
  public Boolean getSelectedFlag() {
    return mSelectedFlag;
  }
}
