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
  public final Guideline leftBar;

  @NonNull
  public final NowImageView rightBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view3;

  @NonNull
  public final View view1;

  @Bindable
  protected ThemeColors mItem;

  protected GuidelineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline leftBar,
      NowImageView rightBar,
      TextView titleText,
      View view3,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBar = leftBar;
    this.rightBar = rightBar;
    this.titleText = titleText;
    this.view3 = view3;
    this.view1 = view1;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }
}
