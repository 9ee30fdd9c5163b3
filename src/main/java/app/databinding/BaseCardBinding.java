package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ItemCardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cardIcon;

  @NonNull
  public final android.widget.LinearLayout card;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView thirdDetailText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView firstDetailText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView secondDetailText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView cardLabel;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView view1;

  @Bindable
  protected ThemeColors item;

  @Bindable
  protected Boolean highlighted;

  protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cardIcon,
      android.widget.LinearLayout card,
      com.zennetec.sdk.mam.ui.views.TextView thirdDetailText,
      com.zennetec.sdk.mam.ui.views.TextView firstDetailText,
      com.zennetec.sdk.mam.ui.views.TextView secondDetailText,
      com.google.android.material.card.MaterialCardView view0,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView cardLabel,
      com.zennetec.sdk.mam.ui.views.TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.card = card;
    this.thirdDetailText = thirdDetailText;
    this.firstDetailText = firstDetailText;
    this.secondDetailText = secondDetailText;
    this.view0 = view0;
    this.titleText = titleText;
    this.cardLabel = cardLabel;
    this.view1 = view1;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }
}
