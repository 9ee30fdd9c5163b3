/*
 * Holds a guideline row's guideline, icon, title and two side bars as final fields, plus one theme
 * colours item. Only a subclass's setItem writes that item, and getItem returns null until then.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of ItemGuidelineBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class GuidelineBindingBase extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NowImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View leftBar;

  @NonNull
  public final View rightBar;

  @Bindable
  protected ThemeColors mItem;

  protected GuidelineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline,
      NowImageView iconView,
      TextView titleText,
      View leftBar,
      View rightBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.iconView = iconView;
    this.titleText = titleText;
    this.leftBar = leftBar;
    this.rightBar = rightBar;
  }

  /**
   * Abstract, so each concrete binding supplies how the item is stored and which views it
   * repaints.
   */
  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }
}
